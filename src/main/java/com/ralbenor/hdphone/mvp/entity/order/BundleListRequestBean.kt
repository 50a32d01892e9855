/*
 * Carries a bundle-list request: a bundle type, a main item id and the chosen bundle items. Its
 * equality compares the chosen items element by element and in order.
 */
package com.ralbenor.hdphone.mvp.entity.order

import androidx.annotation.Keep

@Keep
data class BundleListRequestBean(val bundleType: String?,
                                 val mainInfoId: String?,
                                 val selectedList: List<BundleProductSelectedBean> = emptyList()) {

    override fun toString(): String {
        return "BundleListRequestBean(bundleType=$bundleType, mainInfoId=$mainInfoId, selectedList=$selectedList)"
    }

    /**
     * Folds each field's hash as result = 31 * result + h, counting null as 0. An empty
     * selectedList adds the List hash of 1.
     */
    override fun hashCode(): Int {
        var result = bundleType?.hashCode() ?: 0
        result = 31 * result + (mainInfoId?.hashCode() ?: 0)
        result = 31 * result + selectedList.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BundleListRequestBean) {
            return false
        }
        if (bundleType != other.bundleType) return false
        if (mainInfoId != other.mainInfoId) return false
        // Lists are equal only when they hold equal BundleProductSelectedBean items in the same
        // order.
        if (selectedList != other.selectedList) return false
        return true
    }
}
