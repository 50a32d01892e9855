package com.lanmetra.module_repair.entity

/**
 * 进入提交维修订单界面时返回的数据样式
 */
data class SendRepairInfo(
    var count: String? = null,//可维修数量
    var href: String? = null//家电详情地址
)
