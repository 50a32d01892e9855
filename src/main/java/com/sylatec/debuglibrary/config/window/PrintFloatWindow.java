/*
 * Wraps an optional content view in a frame that floats as its own window, handing show, hide,
 * full-screen and drag calls to a PrintWindowHelper it owns. Each touch first passes the helper's
 * intercept test, so a gesture that moves far enough is taken from the child views and then moves
 * the window.
 */
package com.sylatec.debuglibrary.config.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 悬浮窗
 */
@SuppressLint("ViewConstructor")
public class PrintFloatWindow extends FrameLayout implements IWindow {

    private PrintWindowHelper windowHelper;

    public PrintFloatWindow(Context context, View view, FloatWindowParams params) {
        super(context);

        if (view != null) {
            super.addView(view);
        }

        windowHelper = new PrintWindowHelper(context, this, params);
        // The helper holds a fixed proxy rather than the outer listener. Because of this,
        // setOnWindowListener can be called at any time, including after construction, and a null
        // listener is simply skipped.
        windowHelper.setOnWindowListener(windowListenerProxy);
    }

    public void hide() {
        windowHelper.hide();
    }

    public boolean isShowing() {
        return windowHelper.isShowing();
    }

    public boolean show() {
        return windowHelper.show();
    }

    public void setFullScreen(boolean fullScreen) {
        windowHelper.setFullScreen(fullScreen);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return windowHelper.shouldIntercept(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDrag always returns false, so the frame's own touch handling still runs after the
        // window has moved.
        return windowHelper.onDrag(event) || super.onTouchEvent(event);
    }

    public void setDragEnable(boolean dragEnable) {
        windowHelper.setDragEnable(dragEnable);
    }

    private OnWindowListener listener;

    @Override
    public void setOnWindowListener(OnWindowListener listener) {
        this.listener = listener;
    }

    private OnWindowListener windowListenerProxy = new OnWindowListener() {
        @Override
        public void onClose() {
            if (listener != null)
                listener.onClose();
        }

        @Override
        public void onShow() {
            if (listener != null)
                listener.onShow();
        }
    };

}
