/*
 * Holds the state of one repeating timer: its id, interval, loop limit, loop count and the
 * ICallback it forwards events to. SchedulerProxy calls onTimeUp on each tick, which notifies the
 * callback and then counts the loop. SchedulerProxy then checks isFinished to decide whether to
 * schedule another tick.
 */
package com.ralsavex.scheduler;

import android.os.Bundle;

public class SchedulerTask implements ICallback {

    /**
     * id生成使用的序列
     */
    private static int idSequence = 1;

    private String id;
    private boolean finished = false;
    private long interval;
    private long lastTimeUp = 0;
    private int loopCount = 0;
    private int maxLoop;

    private ICallback callback;
    private Bundle extras;

    /**
     * @param id 任务id
     * @param interval 定时间隔
     * @param maxLoop 最大定时次数
     * @param callback 定时处理回調
     */
    public SchedulerTask(String id, long interval, int maxLoop, ICallback callback) {
        setId(id)
                .setInterval(interval)
                .setMaxLoop(maxLoop)
                .setCallback(callback);
    }

    /**
     * 返回任務id
     * @return 任務id
     */
    public String getId() {
        return id;
    }

    /**
     * 返回定时间隔
     * @return 定时间隔
     */
    public long getInterval() {
        return interval;
    }

    /**
     * 最大循环次数
     * @return 次数
     */
    public int getMaxLoop() {
        return maxLoop;
    }

    /**
     * 任务是否结束
     * @return true结束，false未结束
     */
    public boolean isFinished() {
        // maxLoop -1 means unlimited, so such a task never finishes on its own; maxLoop 0 counts
        // as finished at once.
        return loopCount >= maxLoop && maxLoop != -1;
    }

    /**
     * 重置任务数据，但是id不变
     */
    public void reset() {
        lastTimeUp = 0;
        loopCount = 0;
        if (null != extras) {
            extras.clear();
        }
    }

    public SchedulerTask setCallback(ICallback callback) {
        this.callback = callback;
        return this;
    }

    public SchedulerTask setId(String id) {
        if (id == null || id.isEmpty()) {
            // A null or empty id is replaced by a generated one: ACTION_ALARM_, the current time
            // in milliseconds, an underscore and the next sequence number.
            this.id = "ACTION_ALARM_" + System.currentTimeMillis() + "_" + idSequence++;
        }else {
            this.id = id;
        }
        return this;
    }

    public SchedulerTask setInterval(long interval) {
        // A non-positive interval becomes 60000 ms, which is one minute.
        this.interval = interval <= 0 ? 60 * 1000 : interval;
        return this;
    }

    public SchedulerTask setMaxLoop(int maxLoop) {
        // Only -1 stays negative; any other negative value clamps to 0. For example,
        // setMaxLoop(-5) makes a task that is already finished before its first tick.
        if (maxLoop == -1) {
            this.maxLoop = -1;
        }else if (maxLoop > 0){
            this.maxLoop = maxLoop;
        }else{
            this.maxLoop = 0;
        }
        return this;
    }

    @Override
    public void onCancel(SchedulerTask schedulerTask) {
        if (null != callback) {
            callback.onCancel(this);
        }
    }

    @Override
    public void onFinish(SchedulerTask schedulerTask) {
        if (null != callback) {
            callback.onFinish(this);
        }
    }

    @Override
    public void onTimeUp(SchedulerTask schedulerTask) {
        if (null != callback) {
            callback.onTimeUp(this);
        }
        // Counting after the callback means the callback still runs on the tick that makes the
        // task finished.
        loopCount++;
        lastTimeUp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return super.toString() + " id=" + id + " currentLoop=" + loopCount + " maxLoop=" + maxLoop ;
    }
}
