/*
 * Keeps one process-wide FIFO of deferred Runnables. Callers enqueue with addTask, and an idle
 * handler later calls runPendingTasks, which polls and runs the tasks in insertion order and then
 * calls the CompleteListener if nothing is left. The listener sits behind a WeakReference, so
 * registering an activity does not keep it alive. The single instance is built when SingleHolder
 * is first touched, normally through getInstance.
 */
package com.ralbenor.hdphone.mvp.view.idle.product.services;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class ProductTrackIdleServices {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkedList<Runnable> taskQueue = new LinkedList<>();
    private WeakReference<CompleteListener> completeListener;

    public static ProductTrackIdleServices getInstance() {
        return SingleHolder.instance;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        if (PatchProxy.proxy(new Object[]{completeListener}, this, changeQuickRedirect, false, 13363, new Class[]{CompleteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call replaces the earlier listener; passing null leaves a reference whose get() is
        // null, so onComplete is skipped.
        this.completeListener = new WeakReference<>(completeListener);
    }

    public void addTask(Runnable task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 13361, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        taskQueue.add(task);
    }

    public void runPendingTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(taskQueue)) {
            Logger2.log("ProductTrackIdleServices", "暂时没有埋点任务需要跑");
            return;
        }
        // The count is fixed before looping, so a task that calls addTask is run in a later pass:
        // with three tasks where the first adds one, three run and one stays queued.
        for (int i = 0, size = taskQueue.size(); i < size; i++) {
            Runnable poll = taskQueue.poll();
            if (null != poll) {
                poll.run();
            }
        }
        // In that example the queue still holds one task, so onComplete is not called on this
        // pass.
        if (BeanUtils.isEmpty(taskQueue) && null != completeListener && completeListener.get() != null) {
            completeListener.get().onComplete();
        }
    }

    public static class SingleHolder {
        public static ProductTrackIdleServices instance = new ProductTrackIdleServices();

        private SingleHolder() {
        }
    }

    public interface CompleteListener {
        void onComplete();
    }
}
