/*
 * Returns the current call stack as text when AppCommonConfig.isPrintStack() is on, and an empty
 * string otherwise or when any exception occurs; a PatchProxy redirect may answer first.
 */
package com.ralbenor.platformsdk.util;

import android.util.Log;

import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>Description  获取当前调用堆栈，未开启时返回空字符串。</p>
 *
 */
public class StackTraceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;


    public static String getStackTrace() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34735, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            if (AppCommonConfig.isPrintStack()) {
                // A new Throwable records the stack at this point, so the text begins with
                // java.lang.Throwable, followed by the frames of getStackTrace and its callers.
                return Log.getStackTraceString(new Throwable());
            }
            return "";
        } catch (Exception ignored) {
            return "";
        }
    }
}
