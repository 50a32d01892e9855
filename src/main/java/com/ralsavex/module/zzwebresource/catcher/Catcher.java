/*
 * Holds three process-wide sinks, for tracking events, exceptions and log lines, taken from the
 * init parameters, with logging defaults for any the host leaves null. init() must run before the
 * accessors are used, because until then the fields are empty and each accessor returns null.
 * Logger reaches its sink through logCatcher() and catches the resulting failure, so log calls
 * made before init() are lost. Calling init() again replaces all three sinks.
 */
package com.ralsavex.module.zzwebresource.catcher;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.common.interfaces.IBuryingPointCatcher;
import com.ralsavex.module.zzwebresource.common.interfaces.IExceptionCatcher;
import com.ralsavex.module.zzwebresource.common.interfaces.ILogCatcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.config.InitParams;

import java.util.Map;

public class Catcher {
    @NonNull
    public static IBuryingPointCatcher buryingPointCatcher() {
        return Singleton.sInstance.mBuryingPointCatcher;
    }

    @NonNull
    public static IExceptionCatcher exceptionCatcher() {
        return Singleton.sInstance.mExceptionCatcher;
    }

    public static void init(InitParams initParams) {
        // Host-supplied sinks are read first, and each one that is null is then replaced below by
        // a default.
        Singleton.sInstance.mBuryingPointCatcher = initParams.getBuryingPointCatcher();
        Singleton.sInstance.mExceptionCatcher = initParams.getExceptionCatcher();
        Singleton.sInstance.mLogCatcher = initParams.getLogCatcher();

        if (Singleton.sInstance.mBuryingPointCatcher == null) {
            Singleton.sInstance.mBuryingPointCatcher = new IBuryingPointCatcher() {
                @Override
                public void onCatchBuryingPoint(String pageType, String actionType, Map<String, String> params) {
                    // The default tracking sink only writes a debug line through Logger, which
                    // reaches the log sink chosen later in this same call.
                    Logger.d("pageType=%s actionType=%s params=%s", pageType, actionType, params != null ? params.toString() : "");
                }
            };
        }
        if (Singleton.sInstance.mExceptionCatcher == null) {
            Singleton.sInstance.mExceptionCatcher = new IExceptionCatcher() {
                @Override
                public void onCatchException(String msg, Throwable throwable) {
                    // Java picks Logger.w(String, Throwable) over the varargs overload here, so
                    // the throwable goes to the warn log with its stack trace instead of being
                    // used as a format argument.
                    Logger.w(msg, throwable);
                }
            };
        }
        if (Singleton.sInstance.mLogCatcher == null) {
            Singleton.sInstance.mLogCatcher = new ILogCatcher() {
                @Override
                public void onCatchDebugLog(String tag, String msg) {
                    // Debug lines are printed only when the library's debug flag is on, while the
                    // info, warn and error methods always print.
                    if (ZZWebResource.isDebug()) {
                        Log.d(tag, msg);
                    }
                }

                @Override
                public void onCatchInfoLog(String tag, String msg) {
                    Log.i(tag, msg);
                }

                @Override
                public void onCatchWarnLog(String tag, String msg) {
                    Log.w(tag, msg);
                }

                @Override
                public void onCatchWarnLog(String tag, String msg, Throwable throwable) {
                    Log.w(tag, msg, throwable);
                }

                @Override
                public void onCatchErrorLog(String tag, String msg) {
                    Log.e(tag, msg);
                }

                @Override
                public void onCatchErrorLog(String tag, String msg, Throwable throwable) {
                    Log.e(tag, msg, throwable);
                }
            };
        }
    }

    @NonNull
    public static ILogCatcher logCatcher() {
        return Singleton.sInstance.mLogCatcher;
    }

    /**
     * sInstance is created once, when Singleton is first touched, and JVM class initialization
     * makes that creation happen exactly once across threads.
     */
    public static class Singleton {
        private static final Catcher sInstance = new Catcher();

        private Singleton() {

        }
    }

    /**
     * Written only by init(); the static accessors return whatever it last stored.
     */
    private IBuryingPointCatcher mBuryingPointCatcher;
    private IExceptionCatcher mExceptionCatcher;
    private ILogCatcher mLogCatcher;
}
