/*
 * Inner group inside a top-level tab on the all-filters page. It holds plain buttons (style "224")
 * and image buttons (style "225") and ignores other styles. It reports a width from JSON and can
 * say whether any child is selected.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.IFilterWidth
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

/**
 * 全部页面 - 一级分组下的内分组（带子分组名称）
 */
@Keep
class FilterAllTabInnerGroupVo(jsonObject: JsonObject) : FilterViewGroupVo<FilterAllButtonVo>(jsonObject),
        FilterViewVo.SelectedKeyValueCmdProvider, IFilterWidth {
    /**
     * Falls back to "2", the default passed to getJsonStringOrDefault, when selectionType is
     * absent.
     */
    val selectionType: String = jsonObject.getJsonStringOrDefault("selectionType", "2")

    override val width = jsonObject.getJsonStringOrNull("width")

    fun hasSelectedChild(): Boolean {
        return child.any { it.isSelected }
    }

    fun hasSelectedRefreshChild(): Boolean {
        return child.any { it.needRefresh() && it.isSelected }
    }

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        when (style) {
            "224" -> child.add(FilterAllButtonVo(childJsonObject))
            "225" -> child.add(FilterAllImgButtonVo(childJsonObject))
            else -> Unit
        }
    }

    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        // Ignores the caller's groupName and labels selected texts with this group's own text
        // instead.
        super<FilterViewGroupVo>.loadSelectedText(this.groupName, set)
    }

    override val groupName: String
        get() = text
}
