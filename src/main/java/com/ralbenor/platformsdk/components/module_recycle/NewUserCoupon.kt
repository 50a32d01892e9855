/*
 * Holds one coupon's id, name and expiry interval as nullable strings.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class NewUserCoupon(
    val coupon_id: String? = null,
    val coupon_name: String? = null,
    val expire_interval: String? = null
)
