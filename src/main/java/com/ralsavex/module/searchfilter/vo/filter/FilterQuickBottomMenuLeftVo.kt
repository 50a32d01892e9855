/*
 * Models one left-side panel of a bottom menu. It keeps only children of style "116", each as a
 * FilterQuickItemGroupVo, and reports whether an index bar should be shown.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull

@Keep
class FilterQuickBottomMenuLeftVo(
    jsonObject: JsonObject
) : FilterViewGroupVo<FilterQuickItemGroupVo>(jsonObject),
    FilterViewVo.SelectedKeyValueCmdProvider {

    val showIndexBar: String? = jsonObject.getJsonStringOrNull("showIndexBar")

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        when (style) {
            "116" -> {
                child.add(FilterQuickItemGroupVo(childJsonObject))
            }
        }
    }

    /**
     * True only for the exact string "1"; a missing value or any other value hides the bar.
     */
    fun shouldShowIndexBar() = "1" == showIndexBar

    override val groupName: String
        get() = ""
}
