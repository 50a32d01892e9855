package com.ralsavex.scheduler;

/**
 * Events of a {@link SchedulerTask}: each interval that elapses, the end of its loops, and its
 * cancellation.
 */
public interface ICallback {

    void onCancel(SchedulerTask task);

    void onFinish(SchedulerTask task);

    void onTimeUp(SchedulerTask task);
}
