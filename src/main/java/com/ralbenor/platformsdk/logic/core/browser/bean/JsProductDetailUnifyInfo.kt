package com.ralbenor.platformsdk.logic.core.browser.bean

/**
 * @Description 统一详情
 */
data class JsProductDetailUnifyInfo(
        var spuId: String?
)
