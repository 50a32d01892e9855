package com.dortefen.ralsavex.support.zlog.executor;

import android.util.Log;

import com.dortefen.ralsavex.support.zlog.collector.IStackInfo;
import com.dortefen.ralsavex.support.zlog.main.ZLogLevel;

/**
 * Writes leveled messages to logcat under the tag "ZLog", the level's name and the caller first.
 */
public class LogcatExecutor implements ILogExecutor {
    static final String TAG = "ZLog";

    @Override
    public void execute(int level, IStackInfo stackInfo, String message) {
        String text = ZLogLevel.levelName(level) + " " + (stackInfo == null ? "" : stackInfo.describe()) + message;
        if (level >= 30) {
            Log.w(TAG, text);
        } else if (level >= 20) {
            Log.i(TAG, text);
        } else {
            Log.v(TAG, text);
        }
    }
}
