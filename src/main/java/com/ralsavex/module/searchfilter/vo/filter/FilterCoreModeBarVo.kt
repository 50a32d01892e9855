/*
 * A horizontally scrolling bar of type categories. It builds its children directly from the JSON
 * "child" array and supports deep cloning, so a copy can be changed without touching the original
 * items.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep
import com.google.gson.JsonObject

/**
 * Label: 筛选-类型组横向可滑动列表
 *
 * @see FilterCoreModelGroupVo
 * @see FilterCoreModelCateItemVo
 */
@Keep
class FilterCoreModeBarVo : FilterViewGroupVo<FilterCoreModelCateItemVo>, Cloneable {
    /**
     * Every element of "child" becomes a FilterCoreModelCateItemVo whatever its style. A missing
     * array leaves the bar empty.
     */
    constructor(jsonObject: JsonObject) : super(jsonObject, false) {
        val arrayChild = jsonObject.getAsJsonArray("child")
        if (arrayChild != null) {
            for (childJson in arrayChild) {
                val childJasonObject = childJson.asJsonObject
                if (childJasonObject != null) {
                    child.add(FilterCoreModelCateItemVo(childJasonObject))
                }
            }
        }
    }

    override val groupName: String?
        get() = null

    /**
     * super.clone() is a shallow copy whose child list is the same object as the original's, so a
     * fresh list of cloned items replaces it. After this, adding, removing or changing items in
     * either bar leaves the other unaffected.
     */
    public override fun clone(): FilterCoreModeBarVo {
        val copy = super.clone() as FilterCoreModeBarVo
        val child = ArrayList<FilterCoreModelCateItemVo>(this.child.size)
        for (cateItemVo in this.child) {
            child.add(cateItemVo.clone())
        }
        copy.child = child
        return copy
    }
}
