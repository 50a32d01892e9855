/*
 * Provides a static reporting hook whose body is empty, so a call sends nothing.
 */
package com.ralsavex.module.zzwebresource.common.utils

class SentryUtils {
    companion object {
        @JvmStatic
        fun sendToSentry(message: String, extras: Map<String, Any>) {
            //空实现，不做上报
        }
    }
}
