/*
 * Validates and writes APM client log events. Callers use info, warn, error or fatal with either
 * alternating key/value strings or a map, and the vararg form is first folded into an ordered map.
 * Every call then goes through log, which needs init to have run, checks pageType and event, and
 * lets an optional interceptor swallow the event; otherwise it writes the event with LegoClientLog
 * under its action type. In debug mode bad input throws AssertionError instead of being dropped
 * silently, and each written event is echoed to logcat.
 */
package com.ralsavex.module.apm.log

import android.app.Application
import android.content.Context
import android.util.Log
import com.ralsavex.module.apm.log.interceptor.IAPMLogInterceptor
import com.ralsavex.module.lego4apm.clientlog.LegoClientLog

/**
 * 目前支持的Action有4种
 * - apmInfo (默认)
 * - apmWarn
 * - apmError
 * - apmFatal
 *
 * parametersToMap(value == null) 时，自动转成""
 */
object APMLog {

    private const val TAG = ""

    const val apmInfo = "apmInfo"
    const val apmWarn = "apmWarn"
    const val apmError = "apmError"
    const val apmFatal = "apmFatal"

    /**
     * Stays null until init runs; checkParameters treats null as uninitialized and drops every
     * event.
     */
    private var application: Application? = null
    private var debug: Boolean = false

    fun init(application: Application, debug: Boolean) {
        this.application = application
        this.debug = debug
    }

    private var interceptor: IAPMLogInterceptor? = null

    @JvmStatic
    fun setInterceptor(interceptor: IAPMLogInterceptor?) {
        this.interceptor = interceptor
    }

    /**
     * Accepts only non-empty keys made of ASCII letters, digits and underscores, so home_page
     * passes while home-page fails.
     */
    private fun isValidKey(key: String): Boolean {
        if (key.isEmpty()) return false
        for (char in key) {
            if (!(char in 'a'..'z' || char in 'A'..'Z' || char in '0'..'9' || char == '_')) {
                return false
            }
        }
        return true
    }

    private fun checkParameters(context: Context?, pageType: String, event: String): Boolean {
        if (context == null) {
            if (debug) throw AssertionError("[APMLog] uninitialized")
            return false
        }
        if (!isValidKey(pageType)) {
            if (debug) throw AssertionError("[APMLog] invalid pageType: $pageType")
            return false
        }
        if (!isValidKey(event)) {
            if (debug) throw AssertionError("[APMLog] invalid event: $event")
            return false
        }
        return true
    }

    /**
     * Reads the array as key/value pairs: (a, 1, b, null, "", x) becomes {a=1, b=} because null
     * values turn into empty text and pairs with a null or empty key are skipped. A repeated key
     * keeps its last value, and an odd count yields null.
     */
    private fun parametersToMap(parameters: Array<out String?>?): Map<String, String>? {
        if (parameters == null || parameters.isEmpty()) return null
        if (parameters.size % 2 != 0) {
            if (debug) throw AssertionError("[APMLog] invalid parameters size: ${parameters.size}")
            return null
        }
        val result = LinkedHashMap<String, String>()
        var index = 0
        while (index < parameters.size) {
            val key = parameters[index]
            if (key != null && key.isNotEmpty()) {
                val value = parameters[index + 1] ?: ""
                result[key] = value
            }
            index += 2
        }
        return result
    }

    internal fun log(pageType: String, actionType: String, event: String, parameters: Array<out String?>?) {
        log(pageType, actionType, event, parametersToMap(parameters))
    }

    internal fun log(pageType: String, actionType: String, event: String, parameters: Map<String, String?>?) {
        if (!checkParameters(application, pageType, event)) return

        // The interceptor sees the raw parameters, null values included, together with the numeric
        // level; returning true stops the event before it is written.
        val interceptor = this.interceptor
        if (interceptor != null &&
                interceptor.intercept(APMLogLevel.levelFromActionType(actionType), pageType, event, parameters)) {
            return
        }

        val eventMap = mutableMapOf<String, String>()
        // Written first, so a parameter named _event_ overwrites it.
        eventMap["_event_"] = event
        parameters?.entries?.forEach {
            if (it.key.isNotEmpty()) eventMap[it.key] = (it.value ?: "")
        }
        LegoClientLog.writeClientLog(application, pageType, actionType, eventMap)
        if (debug) {
            var logParameter = ""
            // The echo uses the raw map, so null values print as null rather than as the empty
            // text written to the log.
            parameters?.entries?.forEach {
                logParameter += "${it.key}=${it.value} "
            }
            Log.d(TAG, "[$actionType][${pageType}_${event}] $logParameter")
        }
    }

    @JvmStatic
    fun create(pageType: String): APMLogger = APMLogger.create(pageType)

    @JvmStatic
    fun info(pageType: String, event: String, vararg parameters: String?) {
        log(pageType, apmInfo, event, parameters)
    }

    @JvmStatic
    fun warn(pageType: String, event: String, vararg parameters: String?) {
        log(pageType, apmWarn, event, parameters)
    }

    @JvmStatic
    fun error(pageType: String, event: String, vararg parameters: String?) {
        log(pageType, apmError, event, parameters)
    }

    @JvmStatic
    fun fatal(pageType: String, event: String, vararg parameters: String?) {
        log(pageType, apmFatal, event, parameters)
    }

    @JvmStatic
    fun info(pageType: String, event: String, parameters: Map<String, String?>?) {
        log(pageType, apmInfo, event, parameters)
    }

    @JvmStatic
    fun warn(pageType: String, event: String, parameters: Map<String, String?>?) {
        log(pageType, apmWarn, event, parameters)
    }

    @JvmStatic
    fun error(pageType: String, event: String, parameters: Map<String, String?>?) {
        log(pageType, apmError, event, parameters)
    }

    @JvmStatic
    fun fatal(pageType: String, event: String, parameters: Map<String, String?>?) {
        log(pageType, apmFatal, event, parameters)
    }

}
