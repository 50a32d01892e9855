/*
 * Holds orderId and mOrderNo as nullable, mutable strings, with no defaults.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

data class JsCombinationPayInfo(
        var orderId: String?,
    var mOrderNo: String?
)
