/*
 * Immutable data class holding two strings that can never be null; its equality and copy use both
 * fields.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

data class JsExchangeOrderPayInfo(
    val order_no: String,
    val source    : String
)
