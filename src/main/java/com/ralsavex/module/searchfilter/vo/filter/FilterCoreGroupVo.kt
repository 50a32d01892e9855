/*
 * Builds the top-level core filter group from JSON. The base class hands each child object to
 * processChildJsonObject with its style code, and that method picks the view object to create. The
 * searchFilterCoreModelGroupVo getter then scans the built children for the type-filter group.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject

/**
 * Label: 筛选-核心筛选组
 *
 * @see FilterCoreModelGroupVo
 */
@Keep
class FilterCoreGroupVo : FilterViewGroupVo<FilterViewVo> {
    constructor(jsonObject: JsonObject) : super(jsonObject)

    override val groupName: String?
        get() = null

    override fun processChildJsonObject(style: String, childJsonObject: JsonObject) {
        // Styles "303" and any unknown style add nothing, so those JSON children are dropped
        // silently. Each of the other listed styles appends one matching child in JSON order.
        when (style) {
            "301" -> child.add(FilterCoreSortGroupVo(childJsonObject))
            "302" -> child.add(FilterCoreRangeGroupVo(childJsonObject))
            "303" -> {
            }
            "304" -> child.add(FilterCoreAreaVo(childJsonObject))
            "305" -> child.add(FilterCoreOpenAllVo(childJsonObject))
            "307" -> child.add(FilterCoreModelGroupVo(childJsonObject))
            "308" -> child.add(FilterRadioButtonVo(childJsonObject))
            "309" -> child.add(FilterCorePriceRadioVo(childJsonObject))
            else -> {
            }
        }
    }

    /**
     * 获取类型筛选组
     */
    val searchFilterCoreModelGroupVo: FilterCoreModelGroupVo?
        get() {
            // The first FilterCoreModelGroupVo in child order wins. Null means no style "307"
            // child was present.
            for (filterViewVo in child) {
                if (filterViewVo is FilterCoreModelGroupVo) {
                    return filterViewVo
                }
            }
            return null
        }
}
