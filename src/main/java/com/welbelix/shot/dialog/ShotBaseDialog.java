/*
 * Serves as the base for dialogs that build their window from subclass hooks. The constructor
 * stores the context and data. onCreate then runs a debug-only null check, followed by
 * setupWindow, initView and initData in that order. setupWindow sets the content, cancel
 * behaviour, animation, background, padding, position, size and gravity from the abstract getters.
 * show and dismiss run only when an Activity can be found from the stored context.
 */
package com.welbelix.shot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welbelix.shot.R;
import com.welbelix.shot.util.ShotConfigHelp;

public abstract class ShotBaseDialog<T> extends Dialog {
    protected String tag;
    protected Context context;
    protected T data;
    protected Window window;

    /**
     * Uses the R.style.Theme_Centre_Transparent theme when the caller does not pass one.
     */
    public ShotBaseDialog(Context context, T data) {
        this(context, data, R.style.Theme_Centre_Transparent);
    }

    public ShotBaseDialog(Context context, T data, int themeResId) {
        super(context, themeResId);
        tag = getClass().getSimpleName();
        this.context = context;
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The exception is thrown only when ShotConfigHelp reports debug. In other builds a null
        // data or context passes through to the subclass hooks.
        if (ShotConfigHelp.getInstance().isDebug() && (data == null || context == null)) {
            throw new IllegalArgumentException("data or context is null");
        }
        // The content view must be set before initView so that findView can locate the views, and
        // initData runs after initView, once those views are bound.
        setupWindow();
        initView();
        initData();
    }

    private void setupWindow() {
        int layoutId = getLayoutId();
        // A non-null custom view takes precedence over the layout id, although getLayoutId is
        // still called.
        if (getCustomView() != null) setContentView(getCustomView());
        else setContentView(layoutId);
        setCancelable(true);
        setCanceledOnTouchOutside(shouldCancelOnTouchOutside());
        window = getWindow();

        int animId = getAnimationStyle();
        window.setWindowAnimations(animId);

        int backgroundResId = getBackgroundResId();
        window.setBackgroundDrawableResource(backgroundResId);

        // Clearing the decor padding lets the width and height from getWidth and getHeight apply
        // to the content without theme insets around it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = getX();
        layoutParams.y = getY();
        layoutParams.width = getWidth();
        layoutParams.height = getHeight();
        layoutParams.gravity = getGravity();
        window.setAttributes(layoutParams);
    }

    public abstract int getLayoutId();

    public View getCustomView() {
        return null;
    }

    public abstract int getX();

    public abstract int getY();

    public abstract int getAnimationStyle();

    public abstract int getGravity();

    public int getBackgroundColor() {
        return R.color.transparent;
    }

    public abstract int getBackgroundResId();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract boolean shouldCancelOnTouchOutside();

    public int getDefaultSize() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public abstract void initView();

    public abstract void initData();

    public int getExtraX() {
        return 0;
    }

    public int getExtraY() {
        return 0;
    }

    /**
     * This T is the method's own type parameter and shadows the class's T. The unchecked cast
     * means a wrong view type fails with ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * Only one ContextWrapper level is unwrapped. A context wrapped twice yields null, and then
     * show and dismiss do nothing.
     */
    private Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        return null;
    }

    /**
     * Skipped whenever no Activity can be found from the context, and when the host Activity is
     * gone or finishing and the dialog window is no longer attached.
     */
    @Override
    public void dismiss() {
        Activity activity = getActivity(context);
        View decor = getWindow() != null ? getWindow().peekDecorView() : null;
        boolean attached = decor != null && decor.getWindowToken() != null;
        // If the Activity is finishing but the dialog is still attached, dismiss proceeds and
        // removes the window. If the Activity is finishing and the window is detached, dismiss is
        // skipped.
        if (activity != null && (!(activity.isFinishing() || activity.isDestroyed()) || attached)) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        Activity activity = getActivity(context);
        // Showing against a finishing or destroyed Activity would fail on its window token, so
        // show quietly does nothing in that case.
        if (activity != null && !(activity.isFinishing() || activity.isDestroyed())) {
            super.show();
        }
    }
}
