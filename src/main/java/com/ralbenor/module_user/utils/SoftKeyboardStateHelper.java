/*
 * Detects the soft keyboard opening and closing by watching a root view's global layouts and
 * comparing the root's full height with the window's visible frame, then passes each change to the
 * registered listeners. The constructor registers the helper as the layout listener. keyboardOpen
 * makes sure each transition fires once rather than on every layout.
 */
package com.ralbenor.module_user.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener{
    public  interface SoftKeyboardStateListener {
        void onKeyboardOpened(int keyboardHeightInPx);

        void onKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private View rootView;

    private int lastSoftKeyboardHeightInPx;

    private boolean keyboardOpen;

    public SoftKeyboardStateHelper(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    /**
      * 布局变化的回调
      */
    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // Hidden height: a 2000 px root with a visible frame from 0 to 1200 gives 800, which is
        // read as an open keyboard 800 px tall.
        int height = rootView.getRootView().getHeight() - (rect.bottom - rect.top);

        //若不可视区域高度大于200，则键盘显示
        if (!keyboardOpen && height > 200) {
            // A height of exactly 200 matches neither test, so the current state is kept until the
            // height moves past that value.
            keyboardOpen = true;
            onKeyboardOpened(height);
        } else if (keyboardOpen && height < 200) {
            keyboardOpen = false;
            onKeyboardClosed();
        }
    }

    private void onKeyboardOpened(int keyboardHeight) {
        this.lastSoftKeyboardHeightInPx = keyboardHeight;

        for (final SoftKeyboardStateListener listener : listeners) {
            // Null entries in the listener list are skipped rather than called.
            if (listener != null) {
                listener.onKeyboardOpened(keyboardHeight);
            }
        }
    }

    private void onKeyboardClosed() {
        for (final SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardClosed();
            }
        }
    }


}
