/*
 * Groups height recommendation controls under a title read from the JSON. Only style-229 children
 * are accepted, each becoming a height ruler, and the title doubles as the group name.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty

@Keep
class FilterAllHeightRecommendationsGroupVo(jsonObject: JsonObject) : FilterViewGroupVo<FilterViewVo>(jsonObject) {
    val title = jsonObject.getJsonStringOrEmpty("title")
    override val groupName: String
        get() {
            return title
        }

    protected override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        when (style) {
            FilterViewVo.STYLE_229 -> child.add(FilterAllHeightRulerVo(childJsonObject))
        }
    }
    
    /**
     * Falls back to an empty string when title is null.
     */
    fun getOriginName(): String {
        return title ?: ""
    }
}
