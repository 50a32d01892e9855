/*
 * Holds registered tasks by id for SchedulerProxy. Every method locks the queue, and putting a
 * task whose id is already present replaces the old task.
 */
package com.ralsavex.scheduler;

import java.util.HashMap;
import java.util.Map;

/**
 * 定时器任务队列
 *  1. 任务入队列
 *  2. 任务出队列
 *  3. 任务查询
 */
public class SchedulerQueue {

    /** 定时器任务列表 */
    private Map<String, SchedulerTask> tasks = new HashMap<>();

    private static SchedulerQueue instance = new SchedulerQueue();

    static SchedulerQueue getInstance() {
        return instance;
    }

    synchronized void put(SchedulerTask task){
        // A task with a null id is not stored.
        if (null == task || null == task.getId()) {
            return;
        }
        tasks.put(task.getId(), task);
    }

    synchronized boolean contains(String id) {
        return tasks.containsKey(id);
    }

    synchronized SchedulerTask remove(String id) {
        return tasks.remove(id);
    }

}
