package com.ralbenor.platformsdk.logic.core.browser.bean

/**
 * 选择故障
 */
data class JsRepairSelFaultInfo(
        //机型id
        val model_id: String?,
        //机型名称
        val model_name: String?,
        //二级id
        val hitch_attr_id: String?,
        //三级id
        val hitch_val_id: String?
)
