package com.ralbenor.module_recycle.bean.entity

// 按钮；同以下参数。
data class ButtonItem(
    // 按钮ID
    val button_id: String? = "",
    // 按钮文案
    val button_txt: String? = "",
    // 按钮边框颜色
    val border_color: String? = "",
    // 按钮文本颜色
    val txt_color: String? = "",
    // 按钮跳转地址
    var url: String? = "",
    val bg_color: String? = null
)
