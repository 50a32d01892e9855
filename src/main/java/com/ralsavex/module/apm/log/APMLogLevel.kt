/*
 * Turns APMLog action types into numeric levels for the interceptor, from 10 for info up to 40 for
 * fatal; any unknown action type counts as INFO.
 */
package com.ralsavex.module.apm.log

internal object APMLogLevel {
    val INFO: Int = 10
    val WARN: Int = 20
    val ERROR: Int = 30
    val FATAL: Int = 40
    internal fun levelFromActionType(actionType: String): Int {
        return when(actionType) {
            "apmInfo" -> INFO
            "apmWarn" -> WARN
            "apmError" -> ERROR
            "apmFatal" -> FATAL
            else -> INFO
        }
    }
}
