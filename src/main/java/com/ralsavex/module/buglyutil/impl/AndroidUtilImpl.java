/*
 * Forwards caught errors to APMLog under fixed "bugly"/"customError"/"throwable" keys, but only
 * after enablePostCatchException(true). Both overloads ignore tag and swallow any failure of the
 * logging call itself.
 */
package com.ralsavex.module.buglyutil.impl;

import androidx.annotation.NonNull;

import com.ralsavex.module.apm.log.APMLog;
import com.ralsavex.module.buglyutil.interf.AndroidUtil;

public final class AndroidUtilImpl implements AndroidUtil {
    /**
     * Starts false, so nothing is logged until it is enabled.
     */
    boolean enable = false;

    AndroidUtilImpl() {
    }

    @Override
    public void enablePostCatchException(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void postCatchException(@NonNull String tag, String message) {
        try {
            if (enable) {
                APMLog.info("bugly", "customError", "throwable", message);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void postCatchException(@NonNull String tag, final Throwable throwable) {
        try {
            if (enable) {
                // String.valueOf turns a null throwable into "null" instead of failing.
                APMLog.info("bugly", "customError", "throwable", String.valueOf(throwable));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
