/*
 * Builds the root group of a quick-filter screen. It maps each child's style code to a concrete
 * view object and adds that object to child. Children whose style is not listed are dropped
 * without an error.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject

/**
 * 快筛界面最基础的GroupVo
 *
 */
@Keep
class FilterQuickGroupVo(jsonObject: JsonObject) : FilterViewGroupVo<FilterViewVo>(jsonObject) {

    /**
     * Always null, because the root group has no group name of its own.
     */
    override val groupName: String?
        get() {
            return null
        }

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        when (style) {
            "101" -> {
                child.add(FilterQuickRadioButtonVo(childJsonObject))
            }
            "115" -> {
                child.add(FilterQuickImgRadioButtonVo(childJsonObject))
            }
            "102" -> {
                // The menu button is added only when its construction produced at least one child,
                // so an empty menu button never reaches the list.
                val vo = FilterQuickMenuButtonVo(childJsonObject)
                if (vo.child.isNotEmpty()) {
                    child.add(vo)
                }
            }
            "108" -> {
                child.add(FilterQuickMenuGroupVo(childJsonObject))
            }
            "107" -> {
                // The same rule applies here: a range group with no children is skipped.
                val vo = FilterQuickRangeGroupVo(childJsonObject)
                if (vo.child.isNotEmpty()) {
                    child.add(vo)
                }
            }
            "123" -> {
                child.add(FilterQuickHeightRecommendationsGroupVo(childJsonObject))
            }
            "109" -> {
                child.add(FilterQuickBottomMenuButtonVo(childJsonObject))
            }
            "125" -> {
                child.add(FilterQuickAddressButtonVo(childJsonObject))
            }
        }
    }
}
