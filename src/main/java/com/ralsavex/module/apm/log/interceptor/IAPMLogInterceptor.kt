package com.ralsavex.module.apm.log.interceptor

/**
 * Sees each APM log before it is written; returning true drops it.
 */
interface IAPMLogInterceptor {
    /**
     * @param level one of APMLogLevel's INFO, WARN, ERROR, FATAL
     */
    fun intercept(level: Int, pageType: String, event: String, parameters: Map<String, String?>?): Boolean
}
