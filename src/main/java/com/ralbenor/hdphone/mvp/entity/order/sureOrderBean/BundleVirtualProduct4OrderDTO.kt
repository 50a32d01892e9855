/*
 * Carries one bundled virtual product offered with an order, with flags kept as strings where "1"
 * means yes; helper methods read the multi-select and selected flags as booleans and toggle
 * selected, the only mutable field.
 */
package com.ralbenor.hdphone.mvp.entity.order.sureOrderBean

import androidx.annotation.Keep

@Keep
data class BundleVirtualProduct4OrderDTO(
        val activityId: String?,
        val infoId: String?,
        val pics: String?,
        val bundleTitle: String?,
        val bundlePrice: String?,
        val nowprice: String?,
        val recommend: String?,
        var selected: String?,
        val payType: String?,
        val infoNum: String?,
        val metric: String?,
        val descUrl: String?,
        val multiSelect: String?,
        val sort: String?,
        val benefitPoint: String?,
        val iconContent: String?
) {
    /**
     * Null or any value other than "1" reads as false.
     */
    fun isMultiSelect(): Boolean {
        return multiSelect == "1"
    }

    fun isSelected(): Boolean {
        return selected == "1"
    }

    fun setSelected(selected: Boolean) {
        this.selected = if (selected) "1" else "0"
    }
}
