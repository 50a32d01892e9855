/*
 * Pairs a nullable list of RecClassifyCategoryItemInfo with an optional RecycleCouponPopupBean;
 * both default to null, so either can be missing.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.module_recycle.bean.entity.RecycleCouponPopupBean

data class RecClassifyCategoryInfo(
        val category_list: List<RecClassifyCategoryItemInfo>? = null,
        val coupon_popup : RecycleCouponPopupBean? = null
) {
}
