package com.ralsavex.module.coreutils.interf;

import android.os.IBinder;
import android.view.View;

/**
 * The members of KeyboardUtil that the code calls.
 */
public interface KeyboardUtil {
    void closeKeyBoard(IBinder windowToken);
    void closeKeyboard(View view);
    void showKeyBoard(View view);
}
