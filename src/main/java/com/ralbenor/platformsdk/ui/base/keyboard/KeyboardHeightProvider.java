package com.ralbenor.platformsdk.ui.base.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: after {@link #start} every layout of the
 * window compares the visible part with the whole and hands the covered height to the observer.
 */
public class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private KeyboardHeightObserver observer;
    private View rootView;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    public void start() {
        if (rootView == null && activity.getWindow() != null) {
            rootView = activity.getWindow().getDecorView();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void close() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            rootView = null;
        }
        observer = null;
    }

    @Override
    public void onGlobalLayout() {
        if (rootView == null || observer == null) {
            return;
        }
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = Math.max(0, rootView.getRootView().getHeight() - visible.bottom);
        observer.onKeyboardHeightChanged(height);
    }
}
