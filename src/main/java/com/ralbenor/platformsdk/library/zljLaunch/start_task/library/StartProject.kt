/*
 * Runs a sorted graph of startup tasks. Builder sorts the tasks, splits them into main-thread and
 * pool lists, and sizes a project-wide latch. start runs the main tasks one after another on the
 * calling thread, then submits the rest to the pool. As each task finishes, setNotifyChildren
 * counts down its children's latches and the project latch, reports the task to listeners, and
 * after the last one posts onProjectFinish to the UI thread. Listeners must be set before start to
 * see onProjectStart.
 */
package com.ralbenor.platformsdk.library.zljLaunch.start_task.library

import android.util.Log
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.monitor.ExecuteMonitor
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance
import com.ralbenor.platformsdk.util.ConfigInfoHelper
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ThreadUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

/**
 * 启动项目
 */
class StartProject private constructor(private val builder: Builder) {
    /**任务中心*/
    private val taskExecutorManager: ThreadPoolExecutor = TaskExecutorManager.instance.getExecutor()

    /**任务的名称和任务对象的Map映射*/
    private val taskMap = builder.getTaskMap()

    /**
     * Reads monitor, which is declared further down; this is only a problem if it is called during
     * construction.
     */
    fun recordTaskTime(taskName: String, time: Long) {
        monitor.putTaskTime(taskName, time)
    }

    /**任务的名称和任务所依赖的子任务集合Map映射*/
    private val taskChildMap = builder.getTaskChildMap()

    /**线程阻塞计算器*/
    private val countDownLatch: CountDownLatch = builder.mCountDownLatch

    /**运行在主线程的任务列表*/
    private val mainList: MutableList<IStartTask> = builder.getMainList()

    /**运行在子线程的任务列表*/
    private val threadList: MutableList<IStartTask> = builder.getThreadList()

    /**事件的总数*/
    private val taskCount = builder.getTasks().size

    /**完成的任务个数*/
    private val finishedCount = AtomicInteger()

    /**任务结束监听*/
    private val listeners: CopyOnWriteArrayList<OnProjectExecuteListener> = CopyOnWriteArrayList()

    /**
     * Volatile, so that a pool thread sees a write from another thread.
     */
    @Volatile
    private var notified: Boolean = false

    private val monitor: ExecuteMonitor = ExecuteMonitor()

    /** 当前任务
     * @param baseStartTask
     * @param taskName
     * 当某一个任务结束后，对依赖于当前任务的其他任务的依赖计数器进行更新（依赖的任务数目减1）
     */
    fun setNotifyChildren(baseStartTask: BaseStartTask, taskName: String) {
        // 处理当前任务依赖的任务计数器更新
        taskChildMap[taskName]?.forEach {
            // The child is looked up by name, so the countDown reaches the instance registered in
            // taskMap. Each dependency entry lowers the count by one.
            taskMap[it.taskName]?.countDown()

        }

        // 整个项目的任务计数器减1
        countDownLatch.countDown()

        // onTaskFinish runs on whichever thread finished the task; it is not posted to the UI
        // thread.
        listeners.forEach {
            it.onTaskFinish(baseStartTask.taskName)

        }

        // The increment returns the new count in one step, so only the task that brings it to the
        // total goes on; the notified flag below also limits onProjectFinish to one round of calls.
        val finished = finishedCount.incrementAndGet()
        // 当完成了整个项目的所有任务后，再触发回调
        if (finished == taskCount) {
            // 打印处理任务总耗时日志
            monitor.printTotalTime()
            if (notified) {
                //如果已经执行完了，我们就可以直接返回了
                Log.d("StartTaskAnnotationMgr", "任务已经执行完了")
                return
            }
            notified = true
            // Each listener gets its own UI-thread post.
            for (listener in listeners) {
                ThreadUtils.runOnUiThread {
                    listener.onProjectFinish()

                }
            }

        }
    }

    fun start() {

        monitor.markStartTime()
        for (listener in listeners) {
            listener.onProjectStart()

        }
        // Main tasks run inline in sorted order, so any main-thread dependency has already run by
        // the time its child is reached. Tasks whose hasRan flag is set are skipped.
        val mainListIterator = mainList.iterator()
        while (mainListIterator.hasNext()) {
            val task = mainListIterator.next()
            if (task.hasRan) {
                Log.d("StartTaskAnnotationMgr", "MainList ${task.taskName} hasRun")
                continue
            }
            val runnable = StartTaskRunnable(mainListIterator, this, task)
            runnable.run()
            Log.d("StartTaskAnnotationMgr", "value in mainList ${task.taskName}")

        }

        // 表示主线程已经全部执行完成了
        for (listener in listeners) {
            listener.onMainThreadTasksFinish()

        }

        // Without privacy consent the thread list is left unsubmitted and stays in place, so
        // onProjectFinish comes only in browse mode and finishedCount never reaches taskCount here.
        if (!ConfigInfoHelper.isChatEnabled) {
            Log.d("StartTaskAnnotationMgr", "尚未同意隐私协议")
            // onProjectFinish is sent only in browse mode.
            if (BrowseModeEntrance.getInstance().isBrowseMode2) {
                for (listener in listeners) {
                    ThreadUtils.runOnUiThread {
                        listener.onProjectFinish()

                    }
                }
            }

            return
        }

        // Each submitted task is removed from threadList, so a later start call does not submit it
        // again. Order between pool tasks that run at the same time depends on each task's own
        // latch.
        val threadListIterator = threadList.iterator()
        while (threadListIterator.hasNext()) {
            val task = threadListIterator.next()
            if (task.hasRan) {
                Log.d("StartTaskAnnotationMgr", "ThreadList ${task.taskName} hasRun")
                continue
            }
            taskExecutorManager.execute(StartTaskBackgroundRun(this, task))
            Log.d("StartTaskAnnotationMgr", "value in threadList ${task.taskName}")
            threadListIterator.remove()
        }


    }

    /**设置监听*/
    fun setListener(onProjectExecuteListener: OnProjectExecuteListener) {
        // Replaces every registered listener with this one.
        listeners.clear()
        listeners.add(onProjectExecuteListener)
    }

    /**移除监听*/
    fun removeListener(onProjectExecuteListener: OnProjectExecuteListener) {

        listeners.remove(onProjectExecuteListener)
    }

    class Builder {

        private val tasks: MutableList<IStartTask> = ArrayList()

        /**任务的Map映射*/
        private val taskMap: MutableMap<String, IStartTask> = HashMap()

        val taskNames: MutableList<String> = ArrayList()

        /**任务的孩子Map映射*/
        private val taskChildMap: MutableMap<String, ArrayList<IStartTask>> = HashMap()

        /**运行在主线程的任务列表*/
        private val mainList: MutableList<IStartTask> = ArrayList()

        /**项目的任务数量*/
        private val taskCount: AtomicInteger = AtomicInteger()

        /**运行在子线程的任务列表*/
        private val threadList: MutableList<IStartTask> = ArrayList()

        /**
         * The task that dependsOn attaches names to. It must be set first, or dependsOn throws.
         */
        var currentTask: BaseStartTask? = null

        lateinit var mCountDownLatch: CountDownLatch

        /**
         * 对任务进行分类
         * 子任务（Task2）依赖父任务（Task1），首先将其进行拓扑排序，然后执行
         */
        fun sortTasks(): Builder {
            // Sorting fills taskMap and taskChildMap, which the StartProject constructor reads.
            val sortResults: List<IStartTask> = DirectedGraphSort.sort(tasks, taskMap, taskChildMap)

            Logger2.debug("StartTaskAnnotationMgr", "start: sortResult is $sortResults")

            for (task in sortResults) {
                if (task.threadDispatcher == ThreadDispatcher.MAIN) {
                    mainList.add(task)

                } else {
                    threadList.add(task)

                }
            }
            // 注意：需要掌握重点代码构建计数器
            mCountDownLatch = CountDownLatch(taskCount.get())
            // The project latch is sized from addCount calls, while StartProject compares
            // finishedCount against tasks.size. The two match only if addCount is called once per
            // task.
            return this
        }

        fun addCount() {
            taskCount.incrementAndGet()
        }

        /**
         * 建立任务之间的依赖关系,依赖于传入的name
         * @param name
         * @return
         */
        fun dependsOn(vararg name: String): Builder {

            currentTask?.also {
                for (sTaskName in name) {
                    // Each name must already be in taskMap, so the task it names has to be
                    // registered before this call.
                    if (null == taskMap[sTaskName]) {
                        throw RuntimeException("could not find StartTask, taskName is $sTaskName")
                    }
                    it.addDepend(sTaskName)
                }
            } ?: run {
                throw RuntimeException("should be call addTask first")
            }

            return this
        }

        /**
         * Call sortTasks first: the constructor reads mCountDownLatch, and an uninitialized
         * lateinit property throws.
         */
        fun build(): StartProject {
            return StartProject(this)
        }


        /**
         * These getters return the live collections, so StartProject shares them with the builder.
         */
        fun getTasks(): MutableList<IStartTask> {
            return tasks
        }

        fun getTaskMap(): MutableMap<String, IStartTask> {
            return taskMap
        }

        fun getTaskChildMap(): Map<String, ArrayList<IStartTask>> {
            return taskChildMap
        }

        fun getMainList(): MutableList<IStartTask> {
            return mainList
        }

        fun getThreadList(): MutableList<IStartTask> {
            return threadList
        }
    }

}
