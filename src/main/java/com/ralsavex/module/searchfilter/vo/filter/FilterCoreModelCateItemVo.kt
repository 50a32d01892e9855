/*
 * One category entry in the scrolling type bar. It holds a category reference and an image URL
 * read from JSON, resets its selection through SearchFilterDefaultable, and supports shallow
 * cloning for FilterCoreModeBarVo.clone.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.CallSuper
import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.utils.getSearchFilterPgCateOrNull
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.SearchFilterDefaultable

/**
 * Label: 筛选-类型组横向可滑动列表(子项)
 *
 * @see FilterCoreModeBarVo
 */
@Keep
class FilterCoreModelCateItemVo(jsonObject: JsonObject) : FilterViewVo(jsonObject),
    SearchFilterDefaultable,
    Cloneable {

    /**
     * This is null when the JSON has no category data. Callers must handle an item without pgCate.
     */
    val pgCate: SearchFilterPgCate? = jsonObject.getSearchFilterPgCateOrNull()

    /**
     * 图片Url
     */
    val imgUrl: String? = jsonObject.getJsonStringOrNull("imgUrl")

    @CallSuper
    override fun doUnselected() {
        super<SearchFilterDefaultable>.doUnselected()
    }

    /**
     * Object.clone copies the fields by reference, so the clone shares its pgCate instance with
     * the original. That is enough because both vals are fixed at construction.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FilterCoreModelCateItemVo {
        return super.clone() as FilterCoreModelCateItemVo
    }
}
