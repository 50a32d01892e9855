/*
 * Range-type group on the all-filters page whose group name is the title read from its JSON.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.manager.SearchFilterJsonDataHelper
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty

/**
 * 全部页面 - 范围型分组
 */
@Keep
class FilterAllRangeViewGroupVo(jsonObject: JsonObject)
    : FilterViewGroupVo<FilterViewVo>(jsonObject) {
    val title: String = jsonObject.getJsonStringOrEmpty("title")

    override val groupName: String
        get() = title

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        // A child that convertAllChild returns as null is skipped instead of added.
        child.add(SearchFilterJsonDataHelper.convertAllChild(childJsonObject) ?: return)
    }
}
