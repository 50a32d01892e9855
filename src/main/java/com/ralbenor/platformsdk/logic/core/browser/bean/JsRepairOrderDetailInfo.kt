package com.ralbenor.platformsdk.logic.core.browser.bean

/**
 * 维修详情
 */
data class JsRepairOrderDetailInfo(
        val order_no: String?
)
