/*
 * Describes one coupon entry; every field is a nullable string defaulting to null, so money,
 * percent and count stay unparsed text.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class NewUserCouponInfoItemV3(
        val custom_id: String? = null,
        val type: String? = null,
        val incr_money: String? = null,
        val percent: String? = null,
        val expiry_date: String? = null,
        val use_condition: String? = null,
        val count: String? = null
)
