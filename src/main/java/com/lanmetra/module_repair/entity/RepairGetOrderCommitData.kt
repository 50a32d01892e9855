/*
 * Carries the data needed to commit a repair order: address, repair type, model, hitch list, total
 * price, tip texts, links, mail and visit options, and the chosen time.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean

/**
 * Every property is a nullable var that defaults to null, so an instance can be built from any
 * subset of fields and changed later. Readers must null-check each one, including the can_send and
 * can_visit flags, which are held as strings.
 */
data class RepairGetOrderCommitData(
    //预处理返回的id
    var pre_handout_merchant_id: String? = null,

    // 地址信息
    var address_info: UserAddressDataBean? = null,

    //维修类型对象
    var repairtype_info: RepairGetOrderCommitType? = null,

    //型号对象
    var model_Info: RepairGetOrderCommitModelInfo? = null,

    //维修问题批量列表
    var hitch_map: List<RepairGetOrderCommitHitchMap>? = null,

    //总价
    var total_price: String? = null,

    //合计栏提示
    var order_tip: String? = null,

    //协议链接
    var agreement_url: String? = null,

    //调整想要返回的话题提示
    var return_tip: String? = null,

    //调整想要返回的标题
    var return_title: String? = null,

    //对比类型
    var compare_type: String? = null,

    //对比类型 文字
    var compare_type_text: String? = null,

    //客服链接
    var custom_service_url: String? = null,

    //维修邮寄默认提示
    var send_repair_tip: String? = null,

    //上门维修默认提示
    var visit_repair_tip: String? = null,

    //上门维修 上门费
    var visit_pay_tip: String? = null,

    //邮寄维修 费用提示
    var send_pay_tip: String? = null,

    //是否可以邮寄
    var can_send: String? = null,

    //是否可以上门
    var can_visit: String? = null,

    //预约时间对象
    var selectedtime: RepairOrderDoorTimeConstracts.RepairOrderDoorTimeSelected? = null,
    var repair_type: String? = null  //维修类型

)
