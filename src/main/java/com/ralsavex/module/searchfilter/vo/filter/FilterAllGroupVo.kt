/*
 * Models the top-level filter group by turning each child JSON object into a typed child view
 * object chosen by its style. Style 231 is kept apart as addressBarVo instead of joining child,
 * and unknown styles are dropped. The category helpers each scan child for the first style-209
 * entry that is a FilterAllCateLineVo and forward to it, returning null or doing nothing when
 * there is none. getCurrentRequestMap passes the whole group to FilterData to build the request
 * map.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.manager.FilterData
import com.ralsavex.module.searchfilter.module.cateview.SearchCateInfoModelWrapper
import com.ralsavex.module.searchfilter.vo.SearchFilterCate
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestMap

@Keep
class FilterAllGroupVo(
    jsonObject: JsonObject
) : FilterViewGroupVo<FilterViewVo>(jsonObject) {
    /**
     * Stays null unless a style-231 child was parsed. A later 231 child replaces an earlier one.
     */
    var addressBarVo: FilterAllAddressBarVo? = null
        private set

    protected override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        when (style) {
            FilterViewVo.STYLE_209 -> {
                child.add(FilterAllCateLineVo(childJsonObject))
            }
            // Styles 210 and 212 produce the same group type.
            FilterViewVo.STYLE_210, FilterViewVo.STYLE_212 -> {
                child.add(FilterAllTitleViewGroupVo(childJsonObject))
            }
            FilterViewVo.STYLE_211 -> {
                child.add(FilterAllRightContentViewGroupVo(childJsonObject))
            }
            FilterViewVo.STYLE_213 -> {
                child.add(FilterAllGroupTitleGroupVo(childJsonObject))
            }
            FilterViewVo.STYLE_215 -> {
                child.add(FilterAllTitleMultiSelectViewGroupVo(childJsonObject))
            }
            FilterViewVo.STYLE_230 -> {
                child.add(FilterViewVo(childJsonObject))
            }
            FilterViewVo.STYLE_221 -> {
                child.add(FilterAllRangeViewGroupVo(childJsonObject))
            }
            FilterViewVo.STYLE_232 -> {
                child.add(FilterAllCarModelGroupVo(childJsonObject))
            }
            FilterViewVo.STYLE_228 -> {
                child.add(FilterAllHeightRecommendationsGroupVo(childJsonObject))
            }
            FilterViewVo.STYLE_231 -> {
                addressBarVo = FilterAllAddressBarVo(childJsonObject)
            }
        }
    }

    /**
     * Forwards the selection to the first style-209 category line and stops there. A 209 child of
     * a different type is skipped, and if no category line exists the call does nothing.
     */
    fun setCate(
        searchFilterManager: SearchFilterManager,
        vo: FilterCoreModelItemRightVo?, selectedCateWrapper: SearchCateInfoModelWrapper?
    ) {
        for (subVo in child) {
            if (subVo.style == FilterViewVo.STYLE_209) {
                val cateLineVo = subVo as? FilterAllCateLineVo ?: continue
                cateLineVo.setSelectedPgCate(searchFilterManager, vo, selectedCateWrapper)
                break
            }
        }
    }

    /**
     * Returns that category line's selectedPgCate, or null when no such line is found.
     */
    fun get209SelectedRightVo(): FilterCoreModelItemRightVo? {
        for (subVo in child) {
            if (subVo.style == FilterViewVo.STYLE_209) {
                val cateLineVo = subVo as? FilterAllCateLineVo ?: continue
                return cateLineVo.selectedPgCate
            }
        }
        return null
    }

    /**
     * Calls FilterData with this group each time it is invoked. Nothing is stored in this class.
     */
    fun getCurrentRequestMap(): SearchFilterRequestMap {
        return FilterData.getSearchFilterRequestMap(this)
    }

    val selectedPgCate: SearchFilterPgCate?
        get() {
            for (subVo in child) {
                if (subVo.style == FilterViewVo.STYLE_209) {
                    val cateLineVo = subVo as? FilterAllCateLineVo ?: continue
                    return cateLineVo.getSelectedPgCate_2()
                }
            }
            return null
        }

    val selectedSearchFilterCate: SearchFilterCate?
        get() {
            // Returns null when there is no category line or it has no selected category. A
            // missing cateName becomes an empty string in the result.
            val current = child.firstOrNull {
                it.style == FilterViewVo.STYLE_209 && it is FilterAllCateLineVo
            } as? FilterAllCateLineVo ?: return null
            val selectedCate = current.getSelectedPgCate_2() ?: return null
            return SearchFilterCate(current.cateName ?: "", selectedCate)
        }

    /**
     * Always null for this top-level group.
     */
    override val groupName: String?
        get() {
            return null
        }
}
