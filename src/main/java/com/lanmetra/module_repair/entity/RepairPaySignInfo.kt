/*
 * Nullable payment fields, with a structured WeChat object and the Alipay data kept as a plain
 * string.
 */
package com.lanmetra.module_repair.entity

data class RepairPaySignInfo(
    val pay_type: String? = null,
    val pay_name: String? = null,
    val weixin_info: RepairWeixinInfo? = null,
    val alipay_info: String? = null
)
