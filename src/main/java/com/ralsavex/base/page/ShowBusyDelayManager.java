/*
 * Holds a main-thread Handler and one runnable that, when run, asks the activity to show a busy
 * loading dialog; busyShowing marks a pending run, and cancel() removes the runnable from the
 * queue only while that flag is set.
 */
package com.ralsavex.base.page;

import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 延迟显示对话框管理
 */
public class ShowBusyDelayManager {
    // activity
    private final BaseActivity activity;
    // posting Handler
    private final Handler handler;
    // task that shows the busy dialog
    private final DelayedShowRunnable delayedRunnable;
    // whether a delayed show is pending
    private boolean busyShowing;

    ShowBusyDelayManager(BaseActivity activity) {
        // Bound to the main Looper, so the dialog is shown on the UI thread whichever thread
        // creates the manager.
        this.handler = new Handler(Looper.getMainLooper());
        this.delayedRunnable = new DelayedShowRunnable();
        this.activity = activity;
        this.busyShowing = false;
    }

    private void cancelDelayed() {
        if (busyShowing) {
            busyShowing = false;
            handler.removeCallbacks(delayedRunnable);
        }
    }

    void cancel() {
        cancelDelayed();
    }

    @NBSInstrumented
    public class DelayedShowRunnable implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        /**
         * Defaults to true and is passed to the activity as the dialog's cancelable flag.
         */
        private boolean cancelable = true;

        private DelayedShowRunnable() {
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Clearing the flag before showing means a later cancel() does not try to remove a
            // task that already ran.
            busyShowing = false;
            activity.showLoadingDialog(true, cancelable);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }
    }
}
