package com.ralbenor.module_recycle.bean.entity

/**
 * Only title may be null; the other fields are non-null Strings and must be present.
 */
data class RecycleAssessmentModelInfo(
    // 回收价格文案
    val money_text: String,
    // 回收价格 示例：¥5500（赎回时间拍摄的机型）
    val evaluate_money: String,
    // 回收价格下标题
    val title: String?,
    // 回收型号
    val model_name: String,
    // 手机图片
    val resource_pic_url: String
)
