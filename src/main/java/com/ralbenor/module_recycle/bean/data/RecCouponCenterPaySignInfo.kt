/*
 * Pairs a payment type with its channel data: a nested RecCouponCenterWeixinInfo object or a plain
 * alipay_info string.
 */
package com.ralbenor.module_recycle.bean.data

data class RecCouponCenterPaySignInfo(
        val pay_type: String? = null,
        val pay_name: String? = null,
        val weixin_info: RecCouponCenterWeixinInfo? = null,
        val alipay_info: String? = null
)
