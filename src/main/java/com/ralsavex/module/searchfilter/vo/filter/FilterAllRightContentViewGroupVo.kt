/*
 * Right-hand content group on the all-filters page that converts each JSON child with
 * convertAllChild and keeps only the children whose style passes isChildValid.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.manager.SearchFilterJsonDataHelper

/**
 * 全部页面 - 右侧分组
 */
@Keep
class FilterAllRightContentViewGroupVo(jsonObject: JsonObject)
    : FilterBaseAllRightContentViewGroupVo<FilterViewVo>(jsonObject), FilterViewVo.SearchFilterDefaultable {
    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        val child = SearchFilterJsonDataHelper.convertAllChild(childJsonObject) ?: return
        if (isChildValid(child)) {
            this.child.add(child)
        }
    }

    /**
     * 视图是否需要显示的规则。
     */
    private fun isChildValid(child: FilterViewVo): Boolean {
        // Only styles "201" and "224" are kept; for example, a style "225" child is converted but
        // then dropped.
        return when (child.style) {
            "201", "224" -> true
            else -> false
        }
    }
}
