/*
 * Describes one assignable property value as string fields that default to empty, with ban_choose
 * defaulting to "1" and only img_url nullable, plus a mutable SubPropertyState holding its
 * selection, image and enabled flags.
 */
package com.ralbenor.module_recycle.bean.entity

/**
 * Because subState is declared in the body, equals, hashCode, toString and copy ignore it, and a
 * copy starts with a fresh default state.
 */
data class SubPropertyItem(
        /**属性值ID**/
        val pf_id: String = "",
		/**属性值赋值类型。1=后补，2=前置**/
        val ps_id: String = "",
        /**属性值赋值**/
        val ps_name: String = "",
        /**赋值方式:1=手工录入;2=单选图片;3=多选图片**/
        val attr_type: String = "",
        /**图片地址**/
        var img_url: String? = "",
		/**赋值系数**/
        var sub_proportion: String = "",
        /**ToolTip**/
        val text_tip: String = "",
		/**ps_id 属性赋值类型。1=后补，2=前置**/
        val pf_id_ps_id: String = "",
        /**禁选作用。1=不禁用，2=禁用。property_factor_list->property_set_list->ban_choose**/
        val ban_choose: String = "1"
) {
    /*是否选择；是否是图片；是否可用*/
    var subState: SubPropertyState = SubPropertyState()
}
