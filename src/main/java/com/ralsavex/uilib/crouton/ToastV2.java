/*
 * Shows a view as a timed overlay by adding it directly to a WindowManager and removing it after a
 * delay. Callers chain setters for window manager, position, duration and view, then call show().
 * show() adds the view, records this toast as its owner in the static SHOWN_BY map, and posts
 * release() on its handler after duration milliseconds. release() removes the view only when this
 * toast still owns it, then clears every field, so an instance shows once and any later show()
 * call does nothing.
 */
package com.ralsavex.uilib.crouton;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.apm.log.APMLog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 自定义 Toast
 */
public class ToastV2 {

    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private View view;
    /**
     * In milliseconds; passed to postDelayed as the time before release() runs.
     */
    private int duration = 2000;
    private Handler handler;
    private String tag = getClass().getSimpleName();
    /**
     * The toast that last added each view. A later toast showing the same view takes it over, so
     * an earlier toast's delayed release leaves it in place.
     */
    private static final Map<View, ToastV2> SHOWN_BY = new WeakHashMap<>();

    public ToastV2(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        // Bound to the looper of the constructing thread, so the constructor must run on a thread
        // that has a looper; the delayed release also runs there.
        handler = new Handler();
    }

    private void removeView() {
        if (windowManager == null) {
            return;
        }
        try {
            windowManager.removeView(view);
        } catch (Exception e) {
            ZLog.warnThrowable(tag, e);
        }
    }

    public void release() {
        // When view is null there is no owner entry to check, so removal is attempted anyway and
        // any failure is logged by removeView().
        if (view == null || SHOWN_BY.get(view) == this) {
            SHOWN_BY.remove(view);
            removeView();
        }
        // Nulling these makes the guard in any later show() on this instance fail, and drops the
        // references to the window manager and view.
        params = null;
        windowManager = null;
        view = null;
        handler = null;
    }

    /**
     * 设置显示时长
     *
     * @param duration 显示时长
     */
    public ToastV2 setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * 设置位置
     *
     * @param gravity Gravity.CENTER, Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM...
     * @param x       横向偏移量
     * @param y       纵向偏移量
     * @return Toast
     */
    public ToastV2 setPosition(int gravity, int x, int y) {
        params.gravity = gravity;
        params.x = x;
        params.y = y;
        return this;
    }

    /**
     * 设置要显示的视图
     */
    public ToastV2 setView(View view) {
        this.view = view;
        return this;
    }

    public ToastV2 setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
        return this;
    }

    /**
     * 显示视图
     */
    public void show() {
        if (this.view != null && windowManager != null && handler != null) {
            // A view that is still attached, for example by an earlier toast, is detached through
            // this toast's window manager before being added again, since addView rejects a view
            // that already has a parent.
            if (view.getParent() != null) {
                removeView();
                ZLog.logFormat(tag, "toast removeView");
            }

            try {
                windowManager.addView(this.view, params);
                SHOWN_BY.put(view, this);
            } catch (Exception e) {
                APMLog.warn("zzCrouton", "addViewErr", "error", e.toString());
            }

            // The release is scheduled even if addView failed; it removes the view only if this
            // toast was the last to add it.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    release();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, duration);
        }
    }
}
