/*
 * Data class with three mutable strings, each of which may be null; its equality compares all
 * three fields.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

data class JsDialogPayInfo(
        var orderId: String?,
        var mOrderNo: String?,
        var source: String?
)
