/*
 * Detects the soft keyboard from global layout changes and shifts the root view so the focused
 * EditText stays visible. onGlobalLayout compares the window's visible height with the last
 * recorded one; a drop of more than 200 px counts as shown and a rise of more than 200 px as
 * hidden. Each case notifies the optional listener before translateContent moves or resets the
 * root view, and the focused EditText is re-read from the activity on every pass.
 */
package com.ralbenor.liveplayermodule.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

/**
 * 说明：键盘的顶起弹出或者收起
 */

public class KeyboardChangeHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private View rootView;
    private int lastVisibleHeight;
    private EditText focusedEditText;
    private int offset;
    private OnKeyboardShowListener keyboardListener;

    /**
     * The root view's context must be an Activity or the cast throws. It returns false only for a
     * null context, and it keeps the previous EditText when focus is on some other view.
     */
    private boolean updateFocusedEditText() {
        Activity context = (Activity) rootView.getContext();
        if (context != null) {
            View currentFocus = context.getCurrentFocus();
            if (currentFocus instanceof EditText) {
                focusedEditText = (EditText) currentFocus;
            }
            return true;
        }
        return false;
    }

    /**
     * Shift = focused field bottom + offset − visible bottom; with a bottom of 1500, offset 0 and
     * visible bottom 1200 the root moves up 300. A negative value means the field is already
     * visible, so nothing changes.
     */
    private void translateContent(boolean show, int visbileBottom) {
        Rect rect = new Rect();
        int mTranslationY = 0;
        EditText et = focusedEditText;
        if (et != null) {
            et.getGlobalVisibleRect(rect);
            mTranslationY = rect.bottom + offset - visbileBottom;
        }

        // On hide, visibleBottom is 0, so the value is normally non-negative and the reset below
        // runs; with no focused field it is 0 and the reset still runs.
        if (mTranslationY < 0) {
            return;
        }
        if (show) {
            //show输入框被遮挡，上移,mTranslationY正数
            rootView.setTranslationY(-mTranslationY);
        } else {
            //hide恢复原位置
            rootView.setTranslationY(0);
        }
    }

    public void addOnKeyboardShowListener(OnKeyboardShowListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void onGlobalLayout() {
        if (!updateFocusedEditText()) {
            return;
        }
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();
        // The first pass only records a baseline, so no show or hide can fire until a second
        // layout.
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = visibleHeight;
            return;
        }
        if (lastVisibleHeight == visibleHeight) {
            return;
        }
        // For example 1920 → 1100 is a drop of 820, so it counts as shown; small changes of 200 px
        // or less leave the baseline untouched.
        if ((lastVisibleHeight - visibleHeight) > 200) {
            lastVisibleHeight = visibleHeight;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardShow();
            }
            translateContent(true, rect.bottom);
            return;
        }
        if ((visibleHeight - lastVisibleHeight) > 200) {
            lastVisibleHeight = visibleHeight;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardHide();
            }
            translateContent(false, 0);
            return;
        }
    }

    public interface OnKeyboardShowListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
