package com.ralsavex.util.interf;

import android.os.IBinder;

/**
 * The keyboard helpers of the util library; KeyboardUtilImpl implements them and UtilGetter hands it out.
 */
public interface KeyboardUtil {
    void closeKeyBoard(IBinder binder);
}
