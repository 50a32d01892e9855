package com.ralsavex.module.buglyutil.interf;

import androidx.annotation.NonNull;

/**
 * The members of AndroidUtil that the code calls.
 */
public interface AndroidUtil {
    void enablePostCatchException(boolean enable);
    void postCatchException(@NonNull String tag, String message);
    void postCatchException(@NonNull String tag, Throwable throwable);
}
