/*
 * Hides or shows the soft keyboard through the input method service, which is fetched on each call
 * from UtilExport.APP's application context. Each method returns silently when its argument is
 * null.
 */
package com.ralsavex.module.coreutils.impl;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralsavex.module.coreutils.interf.KeyboardUtil;

/**
 * 描述：The implementation of KeyboardUtil
 */
public final class KeyboardUtilImpl implements KeyboardUtil {
    KeyboardUtilImpl() {
    }

    /**
     * Hides the keyboard for the window with this token; flag 0 applies neither HIDE_IMPLICIT_ONLY
     * nor HIDE_NOT_ALWAYS.
     */
    @Override
    public void closeKeyBoard(IBinder windowToken) {
        if (windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) (UtilExport.APP.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Same as closeKeyBoard, but takes the token from the view; a view not attached to a window
     * has a null token.
     */
    @Override
    public void closeKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) (UtilExport.APP.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Requests the keyboard for the view with SHOW_FORCED, then calls toggleSoftInput with
     * SHOW_FORCED and HIDE_IMPLICIT_ONLY, always in that order.
     */
    @Override
    public void showKeyBoard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) (UtilExport.APP.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
