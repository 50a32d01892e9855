/*
 * Detects the soft keyboard opening and closing by measuring how much of a root view's height lies
 * outside the visible window frame on every global layout pass. One boolean holds the last
 * reported state, so listeners get one opened call each time the gap rises above the threshold and
 * one closed call each time it falls below it.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface SoftKeyboardStateListener {
        void onKeyboardClosed();

        void onKeyboardOpened(int i);
    }

    private boolean keyboardShowing;
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View rootView;
    private int keyboardHeight;

    public SoftKeyboardStateHelper(View view) {
        this(view, false);
    }

    /**
     * Registers as a global layout listener right away, so every layout after construction is
     * measured; isOpen seeds the state, and with true the first pass under 100 reports closed
     * instead of opened.
     */
    public SoftKeyboardStateHelper(View view, boolean isOpen) {
        rootView = view;
        keyboardShowing = isOpen;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(SoftKeyboardStateListener softKeyboardStateListener) {
        // When a patch is loaded through changeQuickRedirect, PatchProxy runs it and reports
        // supported, and the body is skipped; the same guard opens each method below.
        if (PatchProxy.proxy(new Object[]{softKeyboardStateListener}, this, changeQuickRedirect, false, 8782, new Class[]{SoftKeyboardStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        listeners.add(softKeyboardStateListener);
    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Rect rect = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(rect);
        // Height hidden by the soft keyboard: root view height minus the visible frame and the
        // stable system bar insets
        int height = this.rootView.getRootView().getHeight() - (rect.bottom - rect.top);
        // getRootWindowInsets exists only from API 23, and the insets are null while the view is
        // detached; in either case the system bars stay inside the measured height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = this.rootView.getRootWindowInsets();
            if (insets != null) {
                height -= insets.getStableInsetTop() + insets.getStableInsetBottom();
            }
        }
        boolean wasShowing = this.keyboardShowing;
        // Example: a 2000 root, a visible frame from 0 to 1100 and stable insets of 60 and 40 give
        // 800, which reports opened. A value of exactly 100 changes nothing, and size changes
        // while the keyboard is already open are not reported again.
        if (!wasShowing && height > 100) {
            this.keyboardShowing = true;
            notifyKeyboardOpened(height);
        } else if (wasShowing && height < 100) {
            this.keyboardShowing = false;
            notifyKeyboardClosed();
        }
    }

    private void notifyKeyboardClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Null entries are skipped; a listener added twice is called twice.
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardClosed();
            }
        }
    }

    private void notifyKeyboardOpened(int keyboardHeight2) {
        if (PatchProxy.proxy(new Object[]{keyboardHeight2}, this, changeQuickRedirect, false, 8784, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the height from the latest open transition.
        this.keyboardHeight = keyboardHeight2;
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardOpened(keyboardHeight2);
            }
        }
    }
}
