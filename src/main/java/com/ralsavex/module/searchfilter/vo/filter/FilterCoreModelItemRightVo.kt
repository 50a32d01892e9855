/*
 * One right-hand item in the type filter. It is built either from JSON or as a synthesized "all"
 * entry derived from a left-list item or left group. Equality and hashing use only pgCate, so sets
 * and lists treat items with the same category as duplicates.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.utils.getSearchFilterPgCateOrNull
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate

/**
 * Label: 筛选-类型组右侧列表(子项)
 *
 * @see FilterCoreModelLeftGroupVo
 * @see FilterCoreModelItemVo
 */
@Keep
class FilterCoreModelItemRightVo : FilterViewVo {

    val pgCate: SearchFilterPgCate?

    /****************右侧组合机型*****************/
    /**
     * 系列名
     */
    val seriesName: String?

    /**
     * 系列名描述
     */
    val seriesDesc: String?

    var cateName: String?
        private set

    @Keep
    val rtImgCornerMark: String?

    constructor(jsonObject: JsonObject) : super(jsonObject) {
        pgCate = jsonObject.getSearchFilterPgCateOrNull()
        seriesName = jsonObject.getJsonStringOrNull("seriesName")
        seriesDesc = jsonObject.getJsonStringOrNull("seriesDesc")
        cateName = jsonObject.getJsonStringOrNull("cateName")
        // The JSON key is spelled "rtImgCornermark" with a lowercase m, unlike the property name.
        rtImgCornerMark = jsonObject.getJsonStringOrNull("rtImgCornermark")
    }

    /**
     * equals hashCode 重写
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (null != other && FilterCoreModelItemRightVo::class.java == other.javaClass) {
            val otherVo = other as FilterCoreModelItemRightVo
            // equals 和 hashCode 目前只比较 pgCate
            return pgCate == otherVo.pgCate
        }
        return false
    }

    /**
     * 如果 equals 重写，则 hashCode 也必须要重写
     */
    override fun hashCode(): Int {
        // equals 和 hashCode 目前只比较 pgCate
        return pgCate?.hashCode() ?: 0
    }


    /**
     * Builds an "all" entry from a left-list item, copying its type, key, value, cmd and pt. A
     * null pgCate becomes SearchFilterPgCate.makeAll().
     */
    constructor(
        parentVo: FilterCoreModelItemVo,
        style: String
    ) : super(style, parentVo.type, "", parentVo.key, parentVo.value, parentVo.cmd, "0", parentVo.pt) {
        pgCate = parentVo.pgCate ?: SearchFilterPgCate.makeAll()
        seriesName = null
        seriesDesc = null
        rtImgCornerMark = null
        // An empty cateName falls back to "全部". For example, "" gives "全部" and "A" stays "A".
        cateName = parentVo.cateName.takeIf { it.isNotEmpty() } ?: "全部"
    }

    constructor(
        parentVo: FilterCoreModelLeftGroupVo,
        style: String
    ) : super(style, parentVo.type, "", parentVo.key, parentVo.value, parentVo.cmd, "0", parentVo.pt) {
        pgCate = parentVo.pgCate ?: SearchFilterPgCate.makeAll()
        seriesName = null
        seriesDesc = null
        rtImgCornerMark = null
        // Unlike the other constructor, only a null cateName falls back to "全部". An empty string
        // is kept as it is.
        cateName = parentVo.cateName ?: "全部"
    }

}
