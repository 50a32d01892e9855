/*
 * Runs repeating timed tasks on the main thread. register resets a task, stores it in
 * SchedulerQueue and posts a delayed message. Each time that message arrives, the handler fires
 * the task's onTimeUp and posts the next message while the task stays registered. Once a task has
 * used up its loops it is unregistered. Unregistering drops its pending message and calls onFinish
 * or onCancel.
 */
package com.ralsavex.scheduler;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * 定时器代理
 *  任务调度：将需要定时器的任务按照一定的频率进行调度
 */
public class SchedulerProxy {

    private static SchedulerProxy instance;

    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 124578 is the code that scheduleNextLoop posts with the task as obj; any other
            // message is left unhandled by returning false.
            if (124578 == msg.what && null != msg.obj) {
                SchedulerTask self = (SchedulerTask) msg.obj;
                self.onTimeUp(self);
                synchronized (SchedulerProxy.this) {
                    // The registration check stops a task that was unregistered inside onTimeUp
                    // from being rescheduled. The pending-message check stops a register call made
                    // inside onTimeUp from leaving two loops running.
                    if (isRegistered(self) && !handler.hasMessages(124578, self)) {
                        scheduleNextLoop(self);
                    }
                }
                return true;
            }
            return false;
        }
    });


    private SchedulerProxy() {
    }

    public static SchedulerProxy getInstance() {
        if (null == instance) {
            synchronized (SchedulerProxy.class){
                if (null == instance) {
                    instance = new SchedulerProxy();
                }
            }
        }
        return instance;
    }


    /**
     * 判断任务有没有注册
     * @param task 任务
     * @return 是否注册过
     */
    public boolean isRegistered(SchedulerTask task) {
        return null != task && SchedulerQueue.getInstance().contains(task.getId());
    }


    /**
     * 注册启动任务
     * @param task 任务
     */
    public synchronized void register(SchedulerTask task) {
        if (null == task) {
            return;
        }
        ZLog.infoFormat("SchedulerProxy register id=%s", task.getId());

        // Re-registering a known id unregisters it first, which fires its onCancel or onFinish
        // before the restart.
        if (isRegistered(task)) {
            ZLog.infoFormat("SchedulerProxy id=%s has registered and unregister first", task.getId());
            unregister(task);
        }
        // reset clears the loop count, so a reused task gets its full number of loops again.
        task.reset();

        //入队列，开启任务定时循环
        SchedulerQueue.getInstance().put(task);
        scheduleNextLoop(task);
    }

    /**
     * 解注册任务
     * @param task 任务
     */
    public synchronized void unregister(SchedulerTask task) {
        if (null != task) {
            unregisterById(task.getId());
        }
    }

    /**
     * 通过id解注册任务
     * @param id 注册的時候設置的id
     */
    public synchronized void unregisterById(String id) {

        ZLog.infoFormat("SchedulerProxy unregister id=%s", id);

        if (null == id) {
            return;
        }

        SchedulerTask task = SchedulerQueue.getInstance().remove(id);
        if (task != null) {
            // Messages are posted with the task as their obj, so this drops the task's pending
            // tick.
            handler.removeCallbacksAndMessages(task);
            //定时任务已经正常关闭
            if (task.isFinished()) {
                task.onFinish(task);
            } else {
                task.onCancel(task);
            }
        }
    }


    /**
     * 设定下一个循环任务
     * @param task 任务
     */
    @TargetApi(19)
    public void scheduleNextLoop(SchedulerTask task) {
        if (task == null) {
            return;
        }

        // A finished task is unregistered, which then reports onFinish. For example, maxLoop 3
        // finishes after the third tick, and maxLoop 0 finishes at register without ever firing.
        if (task.isFinished()) {
            ZLog.infoFormat("SchedulerProxysetNextLoopTime id=%s loopFinish", task.getId());
            unregister(task);
        } else {
            ZLog.verboseFormat("SchedulerProxysetNextLoopTime id=%s continue", task.getId());
            Message message = Message.obtain(handler, 124578, task);
            // The first tick comes one interval after register, not immediately.
            handler.sendMessageDelayed(message, task.getInterval());
        }
    }
}
