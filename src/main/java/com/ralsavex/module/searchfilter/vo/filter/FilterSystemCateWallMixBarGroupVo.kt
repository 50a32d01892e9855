/*
 * Models the mix bar inside the brand wall. It keeps children of style 503 as tab groups, reads
 * the hideTab flag and has no group name. Equality and hash are based on hideTab and the child
 * list.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull

/**
 * 系统Top：品牌墙里面的混合合并栏。
 * 里面是 FilterSystemCateWallMixBarTabGroupVo 内容。
 */
@Keep
class FilterSystemCateWallMixBarGroupVo(jsonObject: JsonObject) : FilterViewGroupVo<FilterSystemCateWallMixBarTabGroupVo>(jsonObject, false) {
    override val groupName: String?
        get() = null

    /**
     * 是否隐藏tab：1-隐藏
     */
    private val hideTab = jsonObject.getJsonStringOrNull("hideTab")

    init {
        processJsonChild(jsonObject)
    }

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        if ("503" == style) {
            child.add(FilterSystemCateWallMixBarTabGroupVo(childJsonObject))
        }
    }

    /**
     * Only the exact string "1" hides the tab; a missing value or any other string shows it.
     */
    val isHideTab: Boolean
        get() = "1" == hideTab

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterSystemCateWallMixBarGroupVo

        if (hideTab != other.hideTab) return false
        if (child != other.child) return false
        return true
    }

    override fun hashCode(): Int {
        // Matches equals. For example, with hideTab absent the result is 31 * 0 +
        // child.hashCode(), which is the list's hash alone.
        var result = hideTab?.hashCode() ?: 0
        result = 31 * result + child.hashCode()
        return result
    }
}
