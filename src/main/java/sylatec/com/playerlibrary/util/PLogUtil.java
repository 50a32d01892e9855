/*
 * Logging wrappers that print only while the static debugEnabled flag is true; logDebug and
 * logError use a fixed tag, and logDebugWithTag takes the tag from its caller.
 */
package sylatec.com.playerlibrary.util;

import android.util.Log;

public class PLogUtil {

    private static boolean debugEnabled;

    /**
     * debug标签打印
     */
    public static void logDebug(String msg) {
        if (!debugEnabled)
            return;
        Log.d("ZLjPlayerTAG", msg);
    }

    /**
     * debug标签打印
     */
    public static void logDebugWithTag(String tag, String msg) {
        if (!debugEnabled)
            return;
        Log.d(tag, msg);
    }

    /**
     * error标签打印
     */
    public static void logError(String msg) {
        if (!debugEnabled)
            return;
        Log.e("ZLjPlayerTAG", msg);
    }
}
