/*
 * Hides the soft keyboard for the window identified by a token, using the application context's
 * InputMethodManager.
 */
package com.ralsavex.util.impl;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.ralsavex.util.interf.KeyboardUtil;

/**
 * 键盘的相关操作
 *
 */
@Deprecated
public final class KeyboardUtilImpl implements KeyboardUtil {
    KeyboardUtilImpl() {
    }

    @Override
    public void closeKeyBoard(IBinder binder) {
        // A null token is ignored; flags of 0 set neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
        if (binder != null) {
            InputMethodManager imm = (InputMethodManager) UtilGetter.getAppUtil().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binder, 0);
        }
    }
}
