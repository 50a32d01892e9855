/*
 * Models one category tile in a brand-wall filter, with images, corner marks, a jump tab and a
 * category. Its displayed name and category depend on `type`: "standardProperties" items use
 * `text` and carry no category, while other items use the JSON category or `makeAll()` as a
 * fallback. Equality and hashing use these derived values plus `tabName`, so two tiles match when
 * they look and act the same, whatever their selection state.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.utils.getSearchFilterPgCateOrNull
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate

/**
 * 品牌墙分类
 */
@Keep
class FilterCateWallCateItemVo(jsonObject: JsonObject) : FilterViewVo(jsonObject),
    FilterViewVo.SelectedKeyValueCmdProvider {

    companion object {
        const val CATE_WALL_GROUP_NAME = "品牌墙"
    }

    /**
     * Not read from JSON; it is set after construction and takes part in `equals` and `hashCode`.
     */
    var tabName: String? = null

    private val cateNameRaw = jsonObject.getJsonStringOrNull("cateName")

    val imgUrl = jsonObject.getJsonStringOrNull("imgUrl")

    val rtImgCornerMark = jsonObject.getJsonStringOrNull("rtImgCornermark")

    val lbImgCornermark = jsonObject.getJsonStringOrNull("lbImgCornermark")

    val jumpTab = jsonObject.getJsonStringOrNull("jumpTab")

    private val pgCateRaw = jsonObject.getSearchFilterPgCateOrNull()

    /**
     * For "standardProperties" items the name is the base `text` and the JSON "cateName" is
     * ignored.
     */
    val cateName: String?
        get() = if ("standardProperties" == type) {
            text
        } else {
            cateNameRaw
        }

    /**
     * Never null for other types: a missing category falls back to `SearchFilterPgCate.makeAll()`.
     */
    val pgCate: SearchFilterPgCate?
        get() = if ("standardProperties" == type) {
            null
        } else {
            pgCateRaw ?: SearchFilterPgCate.makeAll()
        }

    /**
     * 注：不比较selectType、type、cmd
     */
    override fun equals(other: Any?): Boolean {
        // Compares the derived `cateName` and `pgCate` getters rather than the raw JSON fields;
        // `lbImgCornermark` is not part of equality.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterCateWallCateItemVo

        if (cateName != other.cateName) return false
        if (imgUrl != other.imgUrl) return false
        if (rtImgCornerMark != other.rtImgCornerMark) return false
        if (jumpTab != other.jumpTab) return false
        if (pgCate != other.pgCate) return false
        if (tabName != other.tabName) return false

        return true
    }

    /**
     * Built from the same six values that `equals` compares, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = cateName?.hashCode() ?: 0
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + (rtImgCornerMark?.hashCode() ?: 0)
        result = 31 * result + (jumpTab?.hashCode() ?: 0)
        result = 31 * result + (pgCate?.hashCode() ?: 0)
        result = 31 * result + (tabName?.hashCode() ?: 0)
        return result
    }
}
