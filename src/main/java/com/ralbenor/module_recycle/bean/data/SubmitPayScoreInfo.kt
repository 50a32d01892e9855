/*
 * Bundles four strings, two SubmitPriceItem lists, a SubmitScorePopupInfo list and one
 * SubmitPopContentInfo; every field is nullable and defaults to null.
 */
package com.ralbenor.module_recycle.bean.data

data class SubmitPayScoreInfo(
        val eva_type_limit: String? = null,
        val limit_order_desc: String? = null,
        val is_pay_score: String? = null,
        val title: String? = null,
        val disable_list: List<SubmitPriceItem>? = null,
        val usable_list: List<SubmitPriceItem>? = null,
        val pop_list: List<SubmitScorePopupInfo>? = null,
        val pop_content: SubmitPopContentInfo? = null
)
