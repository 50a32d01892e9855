/*
 * Sends prerender log lines, prefixed as "[tag] msg", to ZLog, and when WebContainer.isDebug is
 * set it also keeps each entry as a LogInfo in a pool sized at 2000 and passes it to registered
 * listeners. All four level methods follow that same flow. queryCacheLogs and clearCacheLogs read
 * and reset the pool. Listeners are called synchronously on the thread that logged the entry.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import java.util.concurrent.CopyOnWriteArraySet

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object PrerenderLogger {

    /**
     * These level values go into LogInfo.level and equal the android.util.Log priorities DEBUG 3,
     * INFO 4, WARN 5 and ERROR 6.
     */
    const val DEBUG = 3

    const val INFO = 4

    const val WARN = 5

    const val ERROR = 6

    private const val MAX_CACHE_LOG_COUNT = 2000

    /**
     * The pool is built on first use, and the synchronized lazy ensures that threads racing on
     * that first use all share one pool.
     */
    private val cacheLogs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SynchronizedPool<LogInfo>(MAX_CACHE_LOG_COUNT) }

    /**
     * A copy-on-write set: listeners may be added or removed from any thread, even while a
     * dispatch is iterating.
     */
    private val callbacks by lazy { CopyOnWriteArraySet<ILogChangeListener>() }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    data class LogInfo(
        val timestamp: Long,
        val level: Int,
        val tag: String,
        val msg: String,
        val throwable: Throwable? = null
    )

    /**
     * For example, d("Pool", "hit") sends "[Pool] hit" to ZLog, while the cached LogInfo keeps tag
     * "Pool" and msg "hit" as separate fields.
     */
    fun d(tag: String, msg: String, throwable: Throwable? = null) {
        val text = "[$tag] $msg"
        if (throwable == null) {
            ZLog.log(text)
        } else {
            ZLog.logThrowable(text, throwable)
        }
        /**
         * Caching and dispatch happen only in debug mode; otherwise the call ends after writing to
         * ZLog.
         */
        if (WebContainer.isDebug) {
            val target = LogInfo(System.currentTimeMillis(), DEBUG, tag, msg, throwable)
            cacheLogs.push(target)
            dispatchLogAdded(target)
        }
    }

    fun i(tag: String, msg: String, throwable: Throwable? = null) {
        val text = "[$tag] $msg"
        if (throwable == null) {
            ZLog.info(text)
        } else {
            ZLog.infoThrowable(text, throwable)
        }
        if (WebContainer.isDebug) {
            val target = LogInfo(System.currentTimeMillis(), INFO, tag, msg, throwable)
            cacheLogs.push(target)
            dispatchLogAdded(target)
        }
    }

    fun w(tag: String, msg: String, throwable: Throwable? = null) {
        val text = "[$tag] $msg"
        if (throwable == null) {
            ZLog.warn(text)
        } else {
            ZLog.warnThrowable(text, throwable)
        }
        if (WebContainer.isDebug) {
            val target = LogInfo(System.currentTimeMillis(), WARN, tag, msg, throwable)
            cacheLogs.push(target)
            dispatchLogAdded(target)
        }
    }

    /**
     * The cached entry is tagged with level ERROR.
     */
    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        val text = "[$tag] $msg"
        if (throwable == null) {
            ZLog.warn(text)
        } else {
            ZLog.warnThrowable(text, throwable)
        }
        if (WebContainer.isDebug) {
            val target = LogInfo(System.currentTimeMillis(), ERROR, tag, msg, throwable)
            cacheLogs.push(target)
            dispatchLogAdded(target)
        }
    }

    /**
     * The filter runs against cached entries only, so nothing matches unless logging happened
     * while debug mode was on.
     */
    fun queryCacheLogs(filter: (LogInfo) -> Boolean) = cacheLogs.find(filter)

    fun clearCacheLogs() = cacheLogs.clear()

    fun addLogChangeListener(listener: ILogChangeListener) {
        callbacks.add(listener)
    }

    fun removeLogChangeListener(listener: ILogChangeListener) {
        callbacks.remove(listener)
    }

    /**
     * Each listener's exception is caught and printed, so one failing listener neither skips later
     * listeners nor throws back into the caller that logged.
     */
    private fun dispatchLogAdded(logInfo: LogInfo) {
        callbacks.forEach {
            try {
                it.onLogAdded(logInfo)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    interface ILogChangeListener {
        fun onLogAdded(logInfo: PrerenderLogger.LogInfo)
    }
}
