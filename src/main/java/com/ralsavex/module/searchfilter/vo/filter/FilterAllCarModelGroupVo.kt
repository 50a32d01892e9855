/*
 * Groups titled subgroups of buttons and collects which of their buttons are selected. Only
 * children with style "214" become FilterAllGroupTitleSubgroupVo entries; other styles are
 * dropped.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty

/**
 * 超级全局筛选大框中的车型结构
 *
 */
@Keep
class FilterAllCarModelGroupVo(
    jsonObject: JsonObject
) : FilterViewGroupVo<FilterAllGroupTitleSubgroupVo>(jsonObject) {

    /**
     * 车型结构的title
     */
    val title: String = jsonObject.getJsonStringOrEmpty("title")

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        if ("214" == style) {
            child.add(FilterAllGroupTitleSubgroupVo(childJsonObject))
        }
    }

    override val groupName: String
        get() = title

    /**
     * Flattens two levels, keeping subgroup order and then button order, and returns an empty list
     * when nothing is selected.
     */
    fun getSelectedButtons(): List<FilterAllButtonVo> {
        val list = mutableListOf<FilterAllButtonVo>()
        child.forEach {
            it.childBtnList.forEach { button ->
                if (button.isSelected) {
                    list.add(button)
                }
            }
        }
        return list
    }

}
