/*
 * Maps numeric log levels to bracketed labels: 10, 20 and 30 for verbose, info and warning, and
 * the two int extremes for disabled and enabled.
 */
package com.dortefen.ralsavex.support.zlog.main;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * log level in zlog
 * @see ZLog#isLevelEnabled(int)
 */

public class ZLogLevel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Any other value, such as the level 0 that ZLog's plain methods send, yields "[UNDEFINE]".
     */
    public static String levelName(int level) {
        switch (level) {
            case Integer.MAX_VALUE:
                return "[DISABLE]";
            case 20:
                return "[  INFO ]";
            case 10:
                return "[VERBOSE]";
            case 30:
                return "[WARNING]";
            case Integer.MIN_VALUE:
                return "[ ENABLE]";
            default:
                return "[UNDEFINE]";
        }
    }
}
