/*
 * Detects the soft keyboard opening and closing by watching global layout passes of one view, and
 * reports each change to registered listeners. The constructor attaches the helper to the view's
 * tree observer, so every layout pass runs onGlobalLayout. That method measures how much of the
 * root view is covered and compares it with the keyboardShown flag. It calls notifyKeyboardOpened
 * or notifyKeyboardClosed only when the state flips, so listeners hear transitions rather than
 * every layout pass.
 */
package com.ralbenor.liveplayermodule.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener{

    /**
     * Patch hook passed to each PatchProxy guard; when a patch supplies a replacement, the guard
     * reports it as supported and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept in registration order and accepts duplicates and nulls; a listener added twice is
     * called twice per event, and remove drops only its first occurrence.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
    private final View observedView;
    private boolean keyboardShown;
    /**
     * Height sent with the most recent opened event; it keeps that value after a close.
     */
    private int keyboardHeight;

    /**
     * 暴露给外部使用，监听键盘状态
     */
    public interface SoftKeyboardStateListener{
        void onSoftKeyboardOpened(int keyboardHeightInPx);
        void onSoftKeyboardClosed();
    }




    /**
     * Starts from the closed state, so the first covered height above 100 px is reported as an
     * opened event.
     */
    public SoftKeyboardStateHelper(View observedView) {
        this(observedView, false);
    }
    public SoftKeyboardStateHelper(View observedView, boolean isSoftKeyboardOpened) {
        this.observedView = observedView;
        this.keyboardShown = isSoftKeyboardOpened;
        // Registration happens during construction, so events can fire before any listener is
        // added; those events reach nobody and are not replayed later.
        observedView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    /**
     * 暴露给外部添加监听事件
     */
    public void addListener(SoftKeyboardStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect,
                false, 22921, new Class[]{SoftKeyboardStateListener.class}, Void.TYPE).isSupported) {
            return;
        }

        listeners.add(listener);
    }

    /**
     * 移除监听事件
     */
    public void removeListener(SoftKeyboardStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect,
                false, 22922, new Class[]{SoftKeyboardStateListener.class}, Void.TYPE).isSupported) {
            return;
        }

        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 22920, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        final Rect r = new Rect();

        //r will be populated with the coordinates of your view that area still visible.
        observedView.getWindowVisibleDisplayFrame(r);

        // Root height minus the visible frame height and the stable system bar insets is the
        // covered part, which is taken as the keyboard height.
        int heightDiff = observedView.getRootView().getHeight() - (r.bottom - r.top);
        // Stable insets are subtracted only on API 23 and later, and only when the root insets are
        // available; otherwise the system bars stay in the difference.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final WindowInsets insets = observedView.getRootWindowInsets();
            if (insets != null) {
                heightDiff -= insets.getStableInsetTop() + insets.getStableInsetBottom();
            }
        }
        // The 100 px threshold separates a keyboard from smaller leftover insets; a difference of
        // exactly 100 changes neither state, so repeated layouts
        // near the edge do not flip the state.
        if (!keyboardShown && heightDiff > 100) {
            keyboardShown = true;
            notifyKeyboardOpened(heightDiff);
        } else if (keyboardShown && heightDiff < 100) {
            keyboardShown = false;
            notifyKeyboardClosed();
        }
    }

    /**
     * 软键盘打开了
     */
    private void notifyKeyboardOpened(int heightDiff){
        if (PatchProxy.proxy(new Object[]{heightDiff}, this, changeQuickRedirect,
                false, 22923, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        keyboardHeight = heightDiff;
        for (SoftKeyboardStateListener listener : listeners) {
            // Null entries, which addListener does not reject, are skipped rather than called.
            if (null != listener){
                listener.onSoftKeyboardOpened(heightDiff);
            }
        }
    }

    /**
     * 软件盘关闭了
     */
    private void notifyKeyboardClosed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 22924, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        for (SoftKeyboardStateListener listener : listeners) {
            if (null != listener){
                listener.onSoftKeyboardClosed();
            }
        }
    }


}
