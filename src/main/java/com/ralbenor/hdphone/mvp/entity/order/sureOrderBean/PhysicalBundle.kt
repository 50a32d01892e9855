/*
 * Holds one physical bundle offer as nullable strings, with the selection flag kept as a string
 * that isSelected reads and setSelected writes as "1" or "0".
 */
package com.ralbenor.hdphone.mvp.entity.order.sureOrderBean

import androidx.annotation.Keep

@Keep
data class PhysicalBundle(
    val activityId: String?,
    val infoId: String?,
    val pics: String?,
    val bundleTitle: String?,
    val sellingPoint: String?,
    val bundlePrice: String?,
    val nowprice: String?,
    val recommend: String?,
    var selected: String?,
    val detailUrl: String?,
    val payType: String?,
    val infoNum: String?,
    val metric: String?,
    val labelInfoVO: LabelInfoVO?,
    val sort: String?,
    val iconContent: String?,
) {
    /**
     * Only "1" counts as selected, so null, "0" or any other value reads as false.
     */
    fun isSelected(): Boolean {
        return selected == "1"
    }

    fun setSelected(isSelected: Boolean) {
        // Writing "0" rather than null keeps the field non-null after any call.
        selected = if (isSelected) "1" else "0"
    }
}
