/*
 * Carries a recycle order's customer-service contact and pickup countdown; every field is a
 * nullable String defaulting to null, so each may be absent.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class RecVipServeInfo(
        // 客服昵称
        val name: String? = null,
        // 客服描述
        val tip: String? = null,
        // 客服头像
        val kf_img: String? = null,
        val kf_url: String? = null,
        // 上门倒计时
        val surplus_time: String? = null,
        val type: String? = null,
        val title: String? = null,
        // 流程单号
        val re_order_no: String? = null
)
