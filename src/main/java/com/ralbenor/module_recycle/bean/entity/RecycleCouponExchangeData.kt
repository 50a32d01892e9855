/*
 * Holds a coupon's id and name; both fields default to null.
 */
package com.ralbenor.module_recycle.bean.entity

data class RecycleCouponExchangeData(
    var coupon_id: String? = null,
    var coupon_name: String? = null
)
