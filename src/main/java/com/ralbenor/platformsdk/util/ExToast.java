/*
 * Wraps one Toast so callers can set its view, gravity and how long it stays. show displays it
 * once and posts hideRunnable on a Handler to cancel it after duration milliseconds. The showing
 * flag turns repeat show or cancel calls into no-ops until the state flips.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class ExToast {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private Toast toast;
    private int duration = 2;
    private int cancelDelay = -1;
    /**
     * True from show until cancel; it blocks a second show and a cancel of a toast that is not
     * showing.
     */
    private boolean showing = false;

    /**
     * A Toast built with its constructor has no view, so setView has to be called before show.
     */
    public ExToast(Context context) {
        this.context = context;
        if (toast == null) {
            toast = new Toast(this.context);
        }
    }

    /**
     * Created during field initialization, so it is bound to the Looper of the thread that
     * constructs the ExToast.
     */
    private Handler handler = new Handler();

    private Runnable hideRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            // The pre and suf instrumentation calls bracket both the patched early return and the
            // normal cancel.
            NBSRunnableInstrumentation.preRunMethod(this);
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33908, new Class[0], Void.TYPE).isSupported) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            cancel();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33893, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!showing)
            return;
        toast.cancel();
        showing = false;
    }

    /**
     * Milliseconds before show's automatic cancel; zero or negative leaves the toast up until
     * cancel is called.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (PatchProxy.proxy(new Object[]{new Integer(gravity), new Integer(xOffset), new Integer(yOffset)}, this, changeQuickRedirect, false, 33899, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void setView(View inflate) {
        if (PatchProxy.proxy(new Object[]{inflate}, this, changeQuickRedirect, false, 33894, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        toast.setView(inflate);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33892, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (showing) return;

        toast.show();
        showing = true;

        // Example: after setDuration(3000), cancel runs 3000 ms after show.
        int delay = duration;
        if (delay > 0)
            handler.postDelayed(hideRunnable, delay);
    }

}
