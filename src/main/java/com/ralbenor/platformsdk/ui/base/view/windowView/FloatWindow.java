package com.ralbenor.platformsdk.ui.base.view.windowView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A floating window over the screens (the live players' small window): a frame holding the given
 * view that {@link WindowHelper} adds to the window manager, shows, removes and moves by dragging.
 */
@SuppressLint("ViewConstructor")
public class FloatWindow extends FrameLayout implements IWindow {

    private final WindowHelper windowHelper;

    public FloatWindow(Context context, View view, FloatWindowParams params) {
        super(context);
        if (view != null) {
            addView(view);
        }
        windowHelper = new WindowHelper(context, this, params);
    }

    /**
     * The window manager is the one of the context's window, which the helper looks up itself.
     */
    public FloatWindow(WindowManager windowManager, Context context, View view, FloatWindowParams params) {
        this(context, view, params);
    }

    public boolean show() {
        return windowHelper.show();
    }

    public void dismiss() {
        windowHelper.hide();
    }

    public boolean isShowing() {
        return windowHelper.isAdded();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return windowHelper.isDragging(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return windowHelper.handleDrag(event) || super.onTouchEvent(event);
    }

    @Override
    public void setOnWindowListener(OnWindowListener listener) {
        windowHelper.setOnWindowListener(listener);
    }
}
