/*
 * The left-hand list of the type filter. It reads its title, category, display flags and width
 * mode from JSON. Every child the base class passes to processChildJsonObject becomes a
 * FilterCoreModelItemVo, whatever its style.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.utils.getSearchFilterPgCateOrNull
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate

/**
 * Label: 筛选-类型组左侧列表
 *
 * @see FilterCoreModelGroupVo
 * @see FilterCoreModelItemVo
 * @see FilterCoreModelItemRightVo
 */
@Keep
class FilterCoreModelLeftGroupVo : FilterViewGroupVo<FilterCoreModelItemVo> {

    val title: String?
    val pgCate: SearchFilterPgCate?
    val cateName: String?
    private val showIndexBar: String?
    private val showAll: String?

    /**
     * 左侧显示模式方式[wide]:宽模式
     */
    private val width: String?
    val isWide: Boolean

    constructor(jsonObject: JsonObject) : super(jsonObject) {
        title = jsonObject.getJsonStringOrNull("title")
        pgCate = jsonObject.getSearchFilterPgCateOrNull()
        cateName = jsonObject.getJsonStringOrNull("cateName")
        showIndexBar = jsonObject.getJsonStringOrNull("showIndexBar")
        showAll = jsonObject.getJsonStringOrNull("showAll")
        width = jsonObject.getJsonStringOrNull("width")
        // Only the exact string "wide" enables wide mode. Null or any other value gives false.
        isWide = "wide" == width
    }

    override val groupName: String?
        get() = null

    /**
     * The style is ignored, so every child object becomes a left-list item.
     */
    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        child.add(FilterCoreModelItemVo(childJsonObject))
    }

    /**
     * Defaults to true. It is false only when showAll is exactly "0".
     */
    fun showAll(): Boolean {
        return "0" != showAll
    }

    /**
     * Defaults to false. It is true only when showIndexBar is exactly "1".
     */
    fun showIndexBar(): Boolean {
        return "1" == showIndexBar
    }
}
