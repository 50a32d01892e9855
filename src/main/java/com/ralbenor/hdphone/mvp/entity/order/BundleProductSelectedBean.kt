/*
 * Identifies one selected bundle item by its bundle activity id and item id. BundleListRequestBean
 * uses it as the element type of selectedList.
 */
package com.ralbenor.hdphone.mvp.entity.order

import androidx.annotation.Keep

@Keep
data class BundleProductSelectedBean(val bundleActivityId: String?, val infoId: String?) {

    override fun toString(): String {
        return "BundleProductSelectedBean(bundleActivityId=$bundleActivityId, infoId=$infoId)"
    }

    /**
     * For example, a null bundleActivityId with infoId "a" gives 31 * 0 + 97 = 97.
     */
    override fun hashCode(): Int {
        var result = bundleActivityId?.hashCode() ?: 0
        result = 31 * result + (infoId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BundleProductSelectedBean) {
            return false
        }
        if (bundleActivityId != other.bundleActivityId) return false
        if (infoId != other.infoId) return false
        return true
    }
}
