/*
 * The three hooks here do nothing, so a subclass overrides only the events it needs.
 */
package com.ralsavex.scheduler;

public class Callback implements ICallback {
    @Override
    public void onCancel(SchedulerTask schedulerTask) {

    }

    @Override
    public void onFinish(SchedulerTask schedulerTask) {

    }

    @Override
    public void onTimeUp(SchedulerTask schedulerTask) {

    }
}
