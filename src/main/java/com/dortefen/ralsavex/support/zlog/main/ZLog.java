/*
 * Routes log messages from static calls to the executors held in one shared ZLogConfig. The
 * leveled calls (verbose, info and warn, with their Throwable and format variants) pass a fixed
 * level of 10, 20 or 30 to logLeveled*. That method drops the message unless the level reaches
 * config.level and at least one executor exists, may collect stack info once, and hands the same
 * text to every executor in list order. The plain calls (log, logThrowable, logFormat) skip the
 * level check and go only to the config's debug executor, with level 0. setConfig must run first;
 * until then zLogConfig is null and every logging method does nothing.
 */
package com.dortefen.ralsavex.support.zlog.main;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.collector.IStackInfo;
import com.dortefen.ralsavex.support.zlog.executor.ILogExecutor;

import java.util.List;

/**
 * log operator
 * <p>
 * <p>static log methods; configure them with {@link #setConfig(ZLogConfig)}.
 *
 */
public class ZLog {


    /**
     * Null until setConfig runs, then a shallow copy of the caller's config: later setter calls on
     * the caller's instance do not reach it, but the executors list object is shared.
     */
    private static ZLogConfig zLogConfig;
    /**
     * Handed to every PatchProxy.proxy call in this class together with the method's arguments and
     * their types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Send a verbose message.
     *
     * @param msg The message you would like logged.
     */

    public static void verbose(String msg) {
        // When the proxy result isSupported, the call counts as handled and the logging path below
        // is skipped; the same guard opens every method here.
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 37689, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Level 10 is the lowest leveled value, so it is logged only when config.level is 10 or
        // lower.
        logLeveled(10, msg);
    }

    /**
     * The format string and args are passed on unformatted, so no formatting work happens when
     * level 10 is filtered out.
     */
    public static void verboseFormat(String format, Object... args) {
        if (PatchProxy.proxy(new Object[]{format, args}, null, changeQuickRedirect, true, 37691, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        logLeveledFormat(10, format, args);
    }

    /**
     * Send a info message.
     *
     * @param msg The message you would like logged.
     */

    public static void info(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 37692, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        logLeveled(20, msg);
    }

    /**
     * The throwable's stack trace is appended to msg after a newline inside logLeveledThrowable.
     */
    public static void infoThrowable(String msg, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{msg, throwable}, null, changeQuickRedirect, true, 37693, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        logLeveledThrowable(20, msg, throwable);
    }

    public static void infoFormat(String format, Object... args) {
        if (PatchProxy.proxy(new Object[]{format, args}, null, changeQuickRedirect, true, 37694, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        logLeveledFormat(20, format, args);
    }

    /**
     * Send a warning message.
     *
     * @param msg The message you would like logged.
     */

    public static void warn(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 37695, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Level 30 is the highest leveled value, so warnings pass whenever config.level is 30 or
        // lower.
        logLeveled(30, msg);
    }

    public static void warnThrowable(String msg, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{msg, throwable}, null, changeQuickRedirect, true, 37696, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        logLeveledThrowable(30, msg, throwable);
    }

    public static void warnFormat(String format, Object... args) {
        if (PatchProxy.proxy(new Object[]{format, args}, null, changeQuickRedirect, true, 37697, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        logLeveledFormat(30, format, args);
    }

    /**
     * Logs through the debug executor, ignoring the configured levels.
     *
     * @param message you want to log.
     */

    public static void log(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 37686, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the debug executor matters here; config.level and the executors list play no part,
        // so this outputs nothing unless the config was built with setDebug(true).
        logPlain(message);
    }

    public static void logThrowable(String msg, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{msg, throwable}, null, changeQuickRedirect, true, 37687, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        logPlainThrowable(msg, throwable);
    }

    /**
     * Logs through the debug executor, ignoring the configured levels.
     *
     * @param format you want to log.
     * @param args   of format.
     */

    public static void logFormat(String format, Object... args) {
        if (PatchProxy.proxy(new Object[]{format, args}, null, changeQuickRedirect, true, 37688, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        logPlainFormat(format, args);
    }

    /**
     * Set configuration of ZLog.
     * <p>
     * A copy of the given config is stored.
     *
     * @param config a executor of configuration
     * @throws NullPointerException if config == null
     */
    public synchronized static void setConfig(ZLogConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 37684, new Class[]{ZLogConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // The check comes before any assignment, so a rejected call leaves the previous config in
        // place.
        if (config == null) {
            throw new NullPointerException("ZLog needs a valid ZLogConfig, current is null!");
        }
        // copy() uses Object.clone, so the stored config shares the executors list and collectors
        // with the argument; an executor added to that list later through the same Builder also
        // reaches ZLog.
        zLogConfig = config.copy();
    }

    /**
     * Inspector enabled.
     *
     * @return true or false
     */
    public static boolean isEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37685, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // False both before setConfig and when the config never got setDebug(true), because
        // debugExecutor then stays null.
        return isInitialized() && zLogConfig.getDebugExecutor() != null;
    }

    /**
     * Inspector initialized or not.
     *
     * @return true or false
     */
    public synchronized static boolean isInitialized() {
        // Synchronized on the class like setConfig, so it sees a config that setConfig stored on
        // another thread.
        return zLogConfig != null;
    }

    /**
     * Inspector loggable
     *
     * @param level see {@link ZLogLevel}
     * @return true or false
     */
    public static boolean isLevelEnabled(int level) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(level)}, null, changeQuickRedirect, true, 37704, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Goes through isLoggable, so this is false when the config is missing or has no
        // executors, even if the level itself reaches config.level.
        return isLoggable(level, zLogConfig);
    }

    public static void logPlain(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 37698, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isEnabled()) {
            // The debug collector is optional; without one the executor receives a null stack
            // info. It is queried with level 0, the same level the message is sent with.
            IStackInfo stackInfo = zLogConfig.getDebugCollector() == null ? null : zLogConfig.getDebugCollector().getStackInfo(0, 3);
            ILogExecutor iLogExecutor = zLogConfig.getDebugExecutor();
            iLogExecutor.execute(0, stackInfo, message);
        }
    }

    public static void logPlainThrowable(String message, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{message, throwable}, null, changeQuickRedirect, true, 37699, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isEnabled()) {
            IStackInfo stackInfo = zLogConfig.getDebugCollector() == null ? null : zLogConfig.getDebugCollector().getStackInfo(0, 3);
            // A null message is written as the text null by %s.
            String logInfo = String.format("%s\n%s", message, Log.getStackTraceString(throwable));
            ILogExecutor iLogExecutor = zLogConfig.getDebugExecutor();
            iLogExecutor.execute(0, stackInfo, logInfo);
        }
    }

    public static void logPlainFormat(String format, Object... args) {
        if (PatchProxy.proxy(new Object[]{format, args}, null, changeQuickRedirect, true, 37700, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (isEnabled()) {
            IStackInfo stackInfo = zLogConfig.getDebugCollector() == null ? null : zLogConfig.getDebugCollector().getStackInfo(0, 3);
            // Formatting happens only after isEnabled passes; a format string that does not fit
            // args throws from String.format here.
            String logInfo = String.format(format, args);
            ILogExecutor iLogExecutor = zLogConfig.getDebugExecutor();
            iLogExecutor.execute(0, stackInfo, logInfo);
        }
    }

    public static void logLeveled(int level, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(level), message}, null, changeQuickRedirect, true, 37701, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: with config.level 20, logLeveled(10, ...) stops here while 20 and 30 go on;
        // with the Builder's default of Integer.MAX_VALUE, all three levels stop here.
        if (isLoggable(level, zLogConfig)) {
            // needsStackInfo also checks that a stack collector is set, so getStackCollector() is
            // non-null when called. Example: with stackLevel 30, info (20) gets null stack info
            // and warn (30) gets a collected one.
            IStackInfo stackInfo = needsStackInfo(level, zLogConfig) ? zLogConfig.getStackCollector().getStackInfo(level, 3) : null;
            List<ILogExecutor> executors = zLogConfig.getExecutors();
            // isLoggable already ensured the list is non-null and non-empty. The single stack info
            // and message go to each executor in list order, and an exception from one executor
            // ends the loop for the rest.
            for (ILogExecutor iLogExecutor : executors) {
                iLogExecutor.execute(level, stackInfo, message);
            }
        }
    }

    public static void logLeveledThrowable(int level, String message, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{new Integer(level), message, throwable}, null, changeQuickRedirect, true, 37702, new Class[]{Integer.TYPE, String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isLoggable(level, zLogConfig)) {
            IStackInfo stackInfo = needsStackInfo(level, zLogConfig) ? zLogConfig.getStackCollector().getStackInfo(level, 3) : null;
            // The stack trace string is built only after the level check, so filtered calls do no
            // string work.
            String logInfo = String.format("%s\n%s", message, Log.getStackTraceString(throwable));
            List<ILogExecutor> executors = zLogConfig.getExecutors();
            for (ILogExecutor iLogExecutor : executors) {
                iLogExecutor.execute(level, stackInfo, logInfo);
            }
        }
    }

    public static void logLeveledFormat(int level, String format, Object... args) {
        if (PatchProxy.proxy(new Object[]{new Integer(level), format, args}, null, changeQuickRedirect, true, 37703, new Class[]{Integer.TYPE, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (isLoggable(level, zLogConfig)) {
            IStackInfo stackInfo = needsStackInfo(level, zLogConfig) ? zLogConfig.getStackCollector().getStackInfo(level, 3) : null;
            // The text is formatted once and the same string goes to every executor.
            String logInfo = String.format(format, args);
            List<ILogExecutor> executors = zLogConfig.getExecutors();
            for (ILogExecutor iLogExecutor : executors) {
                iLogExecutor.execute(level, stackInfo, logInfo);
            }
        }
    }

    /**
     * Whether a message of the given level reaches at least one executor of the config.
     */
    private static boolean isLoggable(int level, ZLogConfig config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(level), config}, null, changeQuickRedirect, true, 37705, new Class[]{Integer.TYPE, ZLogConfig.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // config.level is read directly as a package-private field. The test is inclusive, so
        // level 20 against config.level 20 passes.
        return config != null
                && level >= config.level
                && config.getExecutors() != null && !config.getExecutors().isEmpty();
    }

    private static boolean needsStackInfo(int level, ZLogConfig config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(level), config}, null, changeQuickRedirect, true, 37706, new Class[]{Integer.TYPE, ZLogConfig.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Reached from logLeveled* only after isLoggable passed, so stack info is collected only
        // for messages that are actually logged.
        return config != null && level >= config.stackLevel && config.getStackCollector() != null;
    }
}
