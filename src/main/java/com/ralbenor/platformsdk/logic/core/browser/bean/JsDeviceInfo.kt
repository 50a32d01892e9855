package com.ralbenor.platformsdk.logic.core.browser.bean

/**
 * @Description 兼容h5获取oaid
 */
data class JsDeviceInfo(
    val oaid: String
)
