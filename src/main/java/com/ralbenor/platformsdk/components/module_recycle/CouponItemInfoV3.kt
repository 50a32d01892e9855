/*
 * Carries one coupon's display and action fields as strings, all defaulting to null, so any
 * missing value stays null.
 */
package com.ralbenor.platformsdk.components.module_recycle

import com.meituan.robust.ChangeQuickRedirect

data class CouponItemInfoV3(
    val coupon_name:String?=null,
    val coupon_id:String?=null,
    val incr_type:String?=null,
    val incr_percent:String?=null,
    val incr_money:String?=null,
    val use_limit_time:String?=null,
    val beyond_money_use_text:String?=null,
    val button_text:String?=null,
    val jump_url:String?=null
) {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
