/*
 * Holds nullable button text, button URL and title for a coupon.
 */
package com.ralbenor.module_recycle.bean.entity

data class RecycleHomeUserCouponBean(
    var btn_text: String? = null,
    var btn_url: String? = null,
    var title: String? = null
)
