/*
 * Holds one repair order row with all nullable fields, plus helpers that turn its attribute and
 * hitch lists into display text.
 */
package com.lanmetra.module_repair.entity

data class RepairOrderItemInfo(val pre_order_amount: String? = null, //预折旧后估价
                               val order_status: String? = null,
                               val order_status_text: String? = null,
                               val order_no: String? = null,
                               val model_id: String? = null,
                               val model_name: String? = null,
                               val model_image: String? = null,
                               val show_order_amount_name: String? = null,
                               val show_order_amount_value: String? = null,
                               val attribute_map: List<String>? = null,
                               val hitch_map: List<RepairHitchItemInfo>? = null, val btns: List<RepairButtonInfo>? = null, val engineer_info: RepairEngineerInfo? = null) {
    /**
     * Joins attributes with single spaces, so ["A","B"] gives "A B"; a null list gives "".
     */
    fun getAttrStr(): String {
        return attribute_map?.joinToString(" ") ?: ""
    }

    fun getHitchMapStr(): String {
        // A null or empty hitch list gives "", and three hitches give "维修项  x3".
        return if (hitch_map == null || hitch_map.size == 0) ""
        else "维修项  x" + hitch_map.size
    }
}
