/*
 * Data class with one nullable string that defaults to null, so it can be built with no arguments.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

data class JsQrCodeRespInfo(
        val qrCode: String? = null
)
