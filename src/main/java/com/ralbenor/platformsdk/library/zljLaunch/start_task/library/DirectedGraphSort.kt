/*
 * Orders startup tasks so that each one comes after every task it names as a dependency, using
 * Kahn's algorithm. Each task's in-degree is its dependency count, and tasks with none seed a
 * queue. When a task is emitted, each of its children has its count lowered, and a child is queued
 * once its count reaches zero. As a side effect, the caller's taskMap and taskChildMap are filled,
 * and StartProject later reads them to notify children.
 */
package com.ralbenor.platformsdk.library.zljLaunch.start_task.library

import com.ralbenor.platformsdk.util.Logger2
import java.util.ArrayDeque

/**
 * 有向图排序算法
 */
object  DirectedGraphSort {
    @JvmStatic
    fun sort(list: List<IStartTask>, taskMap: MutableMap<String, IStartTask>, taskChildMap: MutableMap<String, ArrayList<IStartTask>>):
        List<IStartTask> {

        //入度为0的队列
        val zeroQueue: ArrayDeque<IStartTask> = ArrayDeque()

        // 记录每一个顶点的入度
        val inDegreeMap = HashMap<String, Int>()
        Logger2.debug("StartTaskAnnotationMgr", "getSortResult")
        for (task in list) {
            Logger2.debug("StartTaskAnnotationMgr","task : $task")
            val taskName = task.taskName

            // Task names are the graph keys, so a second task with the same name throws rather
            // than overwriting the first.
            if (inDegreeMap.containsKey(taskName)) {
                throw RuntimeException("IStartTask is repeat, IStartTask is $task, list is $list")
            }

            // Duplicate names in a dependency list are counted twice here, and they also appear
            // twice in the parent's child list, so the two stay in step.
            val inDegree: Int = task.getDepends()?.size ?: 0
            inDegreeMap[taskName] = inDegree
            taskMap[taskName] = task


            if (inDegree == 0) {
                zeroQueue.offer(task)

            }

        }

        for (task in list) {
            task.getDepends()?.forEach {
                // A dependency name that matches no task still gets an entry here, but that entry
                // is never popped, so its child never reaches zero and the size check below
                // throws.
                val childList = taskChildMap[it] ?: ArrayList()
                childList.add(task)
                taskChildMap[it] = childList
            }

        }


        val result = ArrayList<IStartTask>()

        while (!zeroQueue.isEmpty()) {

            // pop takes from the head and offer adds to the tail, so ready tasks keep input order.
            // For example, A, B (depends on A), C sorts to A, C, B.
            val zeroDegreeTask = zeroQueue.pop()

            result.add(zeroDegreeTask)

            val children = taskChildMap[zeroDegreeTask.taskName]
            if (children != null) {
                for (child in children) {
                    val pInDegreeNum = (inDegreeMap[child.taskName] ?: 0) - 1
                    if (pInDegreeNum == 0) {
                        zeroQueue.offer(child)
                    }
                    inDegreeMap[child.taskName] = pInDegreeNum
                }
            }

        }

        // Tasks left out are in a cycle or depend on a name that is not in the list.
        if (list.size != result.size) {
            throw RuntimeException("Ring appeared，Please check.list is $list, result is $result")
        }

        return result

    }

}
