/*
 * Holds a titled coupon list with optional "more" and "all" link texts and URLs; only coupon_list
 * can be reassigned.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class CouponListInfo(
    val title: String? = null,
    val more_text: String? = null,
    val more_url: String? = null,
    val all_url: String? = null,
    val all_text: String? = null,
    var coupon_list: List<CouponItemInfoV3>? = null
)
