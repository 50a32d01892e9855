package com.ralbenor.module_recycle.bean.entity

/**
 * 功能: 属性项
 */
data class PropertyItem(
        val pf_id: String,
        val pf_name: String,
        val attr_type: String,
        val is_single_select: String,
        var img_url: String?,
        var text_tip: String?,
        val is_sub_img: String,
        var sublist: MutableList<SubPropertyItem>,
        val proportion: String,
        val serial_number: String,
        var is_combination: String?,
) {
    // 可选属性状态
    var properState = PropertyState()
}
