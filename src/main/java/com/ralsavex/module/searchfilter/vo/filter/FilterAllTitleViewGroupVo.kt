/*
 * Models a titled filter group whose children are converted from JSON by
 * `SearchFilterJsonDataHelper.convertAllChild`, and it exposes the title as the group name.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.manager.SearchFilterJsonDataHelper
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty

/**
 * 标题分组
 */
@Keep
class FilterAllTitleViewGroupVo(jsonObject: JsonObject) : FilterViewGroupVo<FilterViewVo>(jsonObject) {
    val title: String = jsonObject.getJsonStringOrEmpty("title")

    override val groupName: String
        get() = title

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        // A child that cannot be converted (null result) is skipped, not added.
        val child = SearchFilterJsonDataHelper.convertAllChild(childJsonObject) ?: return
        this.child.add(child)
    }
}
