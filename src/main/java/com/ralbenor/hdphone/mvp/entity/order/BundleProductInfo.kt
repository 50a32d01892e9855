/*
 * Describes one bundled product by linking a main item id, a bundle activity id and an item id. It
 * also holds three mutable flags for selection, scene and type, plus a metric string. The class is
 * Serializable so it can pass through Java serialization. Its equality and hash both cover all
 * seven fields.
 */
package com.ralbenor.hdphone.mvp.entity.order

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The three var flags default to "0", "2" and "1". Because metric comes after them and has no
 * default, a caller that relies on those defaults must pass metric by name.
 */
@Keep
data class BundleProductInfo(val mainInfoId: String?,
                             val bundleActivityId: String?,
                             val infoId: String?,
                             var bundleSelected: String? = "0",
                             var bundleScene: String? = "2",
                             var bundleType: String? = "1",
                             val metric: String?) : Serializable {

    override fun toString(): String {
        return "BundleProductInfo(mainInfoId=$mainInfoId, bundleActivityId=$bundleActivityId, infoId=$infoId, bundleSelected=$bundleSelected, bundleScene=$bundleScene, bundleType=$bundleType, metric=$metric)"
    }

    /**
     * The three var flags feed this hash, so changing one while the object sits in a HashSet or
     * serves as a HashMap key leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = mainInfoId?.hashCode() ?: 0
        result = 31 * result + (bundleActivityId?.hashCode() ?: 0)
        result = 31 * result + (infoId?.hashCode() ?: 0)
        result = 31 * result + (bundleSelected?.hashCode() ?: 0)
        result = 31 * result + (bundleScene?.hashCode() ?: 0)
        result = 31 * result + (bundleType?.hashCode() ?: 0)
        result = 31 * result + (metric?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields compare with ==, so two nulls match and a null never matches a non-null string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BundleProductInfo) {
            return false
        }
        if (mainInfoId != other.mainInfoId) return false
        if (bundleActivityId != other.bundleActivityId) return false
        if (infoId != other.infoId) return false
        if (bundleSelected != other.bundleSelected) return false
        if (bundleScene != other.bundleScene) return false
        if (bundleType != other.bundleType) return false
        if (metric != other.metric) return false
        return true
    }
}
