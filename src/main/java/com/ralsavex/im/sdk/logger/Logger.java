/*
 * Formats a source and destination as "from -> to" and passes it to ZLog, plainly or at level 30
 * with an optional throwable; each method returns -1.
 */
package com.ralsavex.im.sdk.logger;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.sdk.config.SDKConfig;

public class Logger {

    /**
     * Read once when the class is loaded, so later changes to the SDK config do not update it.
     */
    public static boolean enabled = SDKConfig.isCacheEnabled();
    
    private static String tag = "imSDK";

    public static int logInfo(String from, String to) {
        ZLog.logPlainFormat("%s -> %s", from, to);
        return -1;
    }
    
    public static int logWarn(String from, String to) {
        ZLog.logLeveled(30, String.format("%s -> %s", from, to));
        return -1;
    }
    
    public static int logWarnWithThrowable(String from, String to, Throwable tr) {
        ZLog.logLeveledThrowable(30, String.format("%s -> %s", from, to), tr);
        return -1;
    }
    
}
