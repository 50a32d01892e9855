/*
 * Wraps coupon entries with end and server time strings; only jump_url is mutable and defaulted.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class NewUserCouponInfoV3(
    val end_time: String?,

    val server_time: String?,

    val coupon_list: List<NewUserCouponInfoItemV3>,
    var jump_url: String? = null
)
