/*
 * Forwards library log messages under the fixed tag "zzhotfix" to the log delegate from ZZHotfix's
 * config, so ZZHotfix.init must have run.
 */
package com.ralsavex.lib.zzhotfix.common

import com.ralsavex.lib.zzhotfix.ZZHotfix

object LogUtils {
    fun debug(msg: String) {
        ZZHotfix.delegateSet.logDelegate.onLogDebug("zzhotfix", msg)
    }

    fun info(msg: String) {
        ZZHotfix.delegateSet.logDelegate.onLogInfo("zzhotfix", msg)
    }

    fun warn(msg: String) {
        ZZHotfix.delegateSet.logDelegate.onLogWarn("zzhotfix", msg)
    }

    /**
     * Appends the throwable's full stack trace after a newline when one is given.
     */
    fun debugWithError(msg: String, throwable: Throwable?) {
        ZZHotfix.delegateSet.logDelegate.onLogDebug(
            "zzhotfix",
            if (throwable == null) msg else msg + "\n" + throwable.stackTraceToString()
        )
    }
}
