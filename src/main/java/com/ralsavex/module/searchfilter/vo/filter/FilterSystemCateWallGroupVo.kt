/*
 * Models the system brand wall. The only children it keeps are mix bars of style 502, and
 * wallPosition defaults to the tab placement when the JSON has none.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault

/**
 * 系统的品牌墙。
 */
@Keep
class FilterSystemCateWallGroupVo(jsonObject: JsonObject) : FilterViewGroupVo<FilterViewVo>(jsonObject) {
    override val groupName: String
        get() = "品牌墙"

    /**
     * 品牌墙，在tab上的位置。
     */
    val wallPosition: String = jsonObject.getJsonStringOrDefault("wallPosition", WALL_POSITION_TAB)

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        if ("502" == style) {
            // 品牌墙混合合并栏。
            child.add(FilterSystemCateWallMixBarGroupVo(childJsonObject))
        }
    }

    /**
     * Returns the first child of style 502. If that child is not a mix bar, the safe cast yields
     * null without looking further; an empty child list also gives null.
     */
    fun getSearchFilterSystemCateWallMixBarGroupVo(): FilterSystemCateWallMixBarGroupVo? {
        for (filterViewVo in child) {
            if ("502" == filterViewVo.style) {
                return filterViewVo as? FilterSystemCateWallMixBarGroupVo
            }
        }
        return null
    }

    companion object {
        /**
         * 品牌墙在 tab上的展示位置。
         */
        const val WALL_POSITION_TAB = "1"

        /**
         * 品牌墙在 page上的展示位置。
         */
        const val WALL_POSITION_PAGE = "2"
    }
}
