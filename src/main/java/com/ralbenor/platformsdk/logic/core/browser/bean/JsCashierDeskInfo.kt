/*
 * Holds two nullable, mutable order identifiers and a source string, with no defaults.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

data class JsCashierDeskInfo(
    var orderId: String?,
    var mOrderNo: String?,
    var source: String?
)
