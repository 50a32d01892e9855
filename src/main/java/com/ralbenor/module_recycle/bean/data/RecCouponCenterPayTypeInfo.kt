/*
 * Describes one payment option shown to the user.
 */
package com.ralbenor.module_recycle.bean.data

/**
 * All fields are nullable strings defaulting to null, so callers must handle any of them being
 * absent.
 */
data class RecCouponCenterPayTypeInfo(
        val pay_type: String? = null,
        val name: String? = null,
        val mid_pay_type_id: String? = null,
        val alisa_name: String? = null,
        val image: String? = null
)
