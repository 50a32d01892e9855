/*
 * Default exception delegate that passes each reported message and its optional throwable on to
 * LogUtils.debugWithError.
 */
package com.ralsavex.lib.zzhotfix.delegate

import com.ralsavex.lib.zzhotfix.common.LogUtils

/**
 * 异常代理
 *
 */
internal class DefaultExceptionDelegate : ZZHotfixExceptionDelegate {

    override fun onException(message: String, throwable: Throwable?) {
        LogUtils.debugWithError(message, throwable)
    }
}
