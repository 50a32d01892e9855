/*
 * Holds one repair order as nullable fields, all defaulting to null so absent keys are allowed,
 * and builds two display strings from them: the attribute list and the pickup address.
 */
package com.lanmetra.module_repair.entity

data class RepairOrderInfo(
    val order_no: String? = null,//	商家关联号
    val order_status: String? = null,//	商家订单状态
    val order_status_text: String? = null,//	商家订单状态中文
    val order_status_title: String? = null,//	订单状态标题
    val order_status_subtitle: String? = null,//	订单状态子标题
    val rep_time: String? = null,//	预约时间
    val province: String? = null,//	取货省
    val city: String? = null,//	取货市
    val area: String? = null,//	取货区
    val street: String? = null,//	街道
    val address: String? = null,//	取货地址
    val pre_order_amount: String? = null,//	支付金额
    val created_at: String? = null,//	创建时间
    val repair_type: String? = null,//	维修类型
    val repair_type_txt: String? = null,//	维修类型文本
    val complaint_tel: String? = null,//	投诉电话
    val real_order_amount: String? = null,//	实付金额
    val pay_type: String? = null,// 	支付类型
    val pay_alisa_name: String? = null,//	支付方式
    val pay_timed_at: String? = null,//	支付时间

    val engineer_info: RepairEngineerInfo? = null,//工程师信息
    val rep_start_time: String? = null,//上门开始时间
    val rep_end_time: String? = null,//上门结束时间
    val model_name: String? = null,//型号


    val model_image: String? = null,//型号图片

    val hitch_map: List<RepairHitchItemInfo>? = null,//故障描述

    val toolbar: List<RepairToolBarItemInfo>? = null,//工具条

    val btns: List<RepairButtonInfo>? = null,//按钮

    val attribute_map: List<String>? = null,//属性
    val kf_url: String? = null,//客服链接
    val has_hitch_modify: String? = null,// 是否修改过故障

    val comment_url: String? = null,
) {
    // Joins attribute_map with single spaces, so ["8GB", "Black"] gives "8GB Black"; a null list
    // and an empty list both give "".
    fun getAttrStr(): String {
        return attribute_map?.joinToString(" ") ?: ""
    }

    // Always puts exactly one space between the five parts, in broad-to-narrow order, even when a
    // part is empty.
    fun getFullAddress(): String {
        // A string template prints a null part as the text null, so province "A" with every other
        // part null gives "A null null null null".
        return "$province $city $area $street $address"
    }
}
