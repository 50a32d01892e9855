package com.ralsavex.module.processutil.interf;

import android.content.Context;

/**
 * The current process.
 */
public interface ProcessUtil {
    String getCurrentProcessName(Context context);

    /**
     * @return whether the current process is the app's main one (its name is the package name)
     */
    boolean isMainProcess(Context context);
}
