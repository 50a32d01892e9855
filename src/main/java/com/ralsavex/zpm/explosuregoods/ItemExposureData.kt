/*
 * Holds an item's exposure record. Equality and hashCode use sectionId, infoId and metric, but
 * ignore position and extra, so the same item seen at different positions collapses to one entry
 * in hash sets.
 */
package com.ralsavex.zpm.explosuregoods

/**
 * @description item 曝光数据
 */
class ItemExposureData {
    var sectionId: String = ""

    /** 商品的 infoId */
    var infoId: String = ""
    var metric: String? = null
    var extra: String? = null

    /** 商品在列表中的位置 */
    var position = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ItemExposureData) {
            return false
        }
        if (this.sectionId != other.sectionId) {
            return false
        }
        if (this.infoId != other.infoId) {
            return false
        }
        return if (this.metric != other.metric) {
            false
        } else true
    }

    /**
     * Hashes exactly the fields equals compares, with a null metric counting as 0, which keeps
     * equal records in the same hash bucket.
     */
    override fun hashCode(): Int {
        var result = sectionId.hashCode()
        result = 31 * result + infoId.hashCode()
        result = 31 * result + (metric?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "sectionId='$sectionId', infoId='$infoId', metric=$metric, position=$position"
    }
}
