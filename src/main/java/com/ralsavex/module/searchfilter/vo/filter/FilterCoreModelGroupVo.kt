/*
 * The type-filter group within the core filters. It keeps only the style "327" child as its fixed
 * bar, adds that bar to child after parsing, and uses menuName as both group and origin name. It
 * contributes no selected text and no request parameters of its own.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.OriginNameProvider

/**
 * Label: 筛选-类型筛选组
 *
 * @see FilterCoreGroupVo
 * @see FilterCoreModelLeftGroupVo
 * @see FilterCoreModelItemVo
 * @see FilterCoreModelItemRightVo
 */
@Keep
class FilterCoreModelGroupVo(jsonObject: JsonObject) : FilterViewGroupVo<FilterViewVo>(jsonObject, false),
    OriginNameProvider {

    /**
     * 筛选模块标题
     */
    val menuName: String = jsonObject.getJsonStringOrDefault("menuName", "")

    /**
     * [FilterCoreModelGroupVo]中固定搜索栏
     */
    var bar: FilterCoreModeBarVo? = null
        private set


    override val groupName: String
        get() = menuName

    override val originName: String
        get() = menuName

    /**
     * Property initializers and init blocks run in declaration order, so bar is already null here.
     * Setting it inside processJsonChild is therefore not overwritten, and the bar is appended
     * only when "child" is a JSON array.
     */
    init {
        val arrayChild = jsonObject.get("child")
        if (arrayChild != null && arrayChild.isJsonArray) {
            processJsonChild(jsonObject)
            bar?.let { child.add(it) }
        }
    }

    /**
     * Only style "327" is kept and every other child is ignored. If several "327" children exist,
     * the last one replaces the earlier ones.
     */
    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        if ("327" == style) {
            bar = FilterCoreModeBarVo(childJsonObject)
        }
    }

    /**
     * This is intentionally empty. The group adds no text to the selected-text set.
     */
    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
    }

    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
    }
}
