/*
 * A subgroup container that parses its own children in init, keeps only style "214" children as
 * FilterAllGroupTitleSubgroupVo, and always reports a null group name.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject

/**
 * 超级全局筛选子组
 *
 */
@Keep
class FilterAllGroupTitleGroupVo(jsonObject: JsonObject) :
    FilterBaseAllRightContentViewGroupVo<FilterAllGroupTitleSubgroupVo>(jsonObject, false),
    FilterViewVo.SearchFilterDefaultable {

    init {
        processJsonChild(jsonObject)
    }

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        if ("214" == style) {
            child.add(FilterAllGroupTitleSubgroupVo(childJsonObject))
        }
    }

    override val groupName: String?
        get() = null
}
