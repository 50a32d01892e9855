package com.dortefen.ralsavex.support.zlog.executor;

import android.util.Log;

import com.dortefen.ralsavex.support.zlog.collector.IStackInfo;

/**
 * The executor of plain (unleveled) messages in debug builds: writes them to logcat as debug lines.
 */
public class DebugExecutor implements ILogExecutor {
    static final String TAG = "ZLog";

    @Override
    public void execute(int level, IStackInfo stackInfo, String message) {
        Log.d(TAG, (stackInfo == null ? "" : stackInfo.describe()) + message);
    }
}
