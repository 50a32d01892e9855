package com.ralsavex.module.webview.container.buz.bridge

import androidx.annotation.Keep

/**
 * Parameters of a call that must name the page callback to answer on.
 */
@Keep
open class CallbackParam : InvokeParam() {
    /**
     * @return true when the callback is missing or empty
     */
    @Suppress("OverridingDeprecatedMember")
    override fun isCallbackInvalid(): Boolean {
        return callback.isNullOrEmpty()
    }
}
