/*
 * Wraps an optional data payload and a string status code, both null by default.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

data class JsChooseModelAndSkuBean(
    var data: JsChooseModelAndSkuDataBean? = null,
    var statusCode: String? = null,
)
