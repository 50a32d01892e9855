/*
 * Models an inner group of a quick tab that holds only buttons. Children of styles 112 and 117
 * become button objects appended to the inherited child list, and other styles are dropped.
 * selectionType reads the single- or multi-choice type and falls back to "2" when absent; the
 * selection checks scan child. clone gives a copy whose child list is rebuilt from each button's
 * clone.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

/**
 * 快捷tab筛选项次级内容（非筛选项次级内容，子筛选项）
 */
@Keep
class FilterQuickTabInnerGroupVo(jsonObject: JsonObject) : FilterViewGroupVo<FilterMenuButtonItemVo>(jsonObject), FilterViewVo.SelectedKeyValueCmdProvider, Cloneable {
    override val groupName: String
        get() = text
    /**
     * 多选单选的类型
     */
    val selectionType: String

    init {
        selectionType = jsonObject.getJsonStringOrDefault("selectionType", "2")
    }

    fun hasSelectedChild(): Boolean {
        return child.any { it.isSelected }
    }

    fun hasSelectedRefreshChild() : Boolean {
        return child.any { it.needRefresh() && it.isSelected}
    }

    /**
     * Uses this group's text in place of the group name the caller passes.
     */
    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        super<FilterViewGroupVo>.loadSelectedText(this.groupName, set)
    }

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        when (style) {
            "112" -> {
                child.add(FilterMenuButtonItemVo(childJsonObject))
            }
            "117" -> {
                child.add(FilterQuickMenuImgButtonVo(childJsonObject))
            }
        }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FilterQuickTabInnerGroupVo {
        // super.clone copies fields shallowly, so the copy would share child with the original
        // until child is replaced here.
        return (super.clone() as FilterQuickTabInnerGroupVo).apply {
            this.child = deepCloneChildList()
        }
    }

    private fun deepCloneChildList(): MutableList<FilterMenuButtonItemVo> {
        // The new list is pre-sized to the source size. The image-button branch is tested first
        // because that type is also a FilterMenuButtonItemVo.
        return child
                .fold(ArrayList<FilterMenuButtonItemVo>(child.size)) { acc, filterViewVo ->
                    when (filterViewVo) {
                        is FilterQuickMenuImgButtonVo -> {
                            acc.add(filterViewVo.clone())
                        }
                        is FilterMenuButtonItemVo -> {
                            acc.add(filterViewVo.clone())
                        }
                    }
                    acc
                }
    }

}
