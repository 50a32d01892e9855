/*
 * A selectable filter button that builds every field from its JSON object and resets its selection
 * through the default behaviour supplied by SearchFilterDefaultable.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.CallSuper
import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.SearchFilterDefaultable
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.SelectedKeyValueCmdProvider

/**
 * Label: 筛选-按钮
 */
@Keep
open class FilterCoreButtonItemVo : FilterViewVo,
    SelectedKeyValueCmdProvider,
    SearchFilterDefaultable {
    constructor(jsonObject: JsonObject) : super(jsonObject)

    @CallSuper
    override fun doUnselected() {
        // The qualified super picks SearchFilterDefaultable's doUnselected. @CallSuper requires
        // subclass overrides to call this method.
        super<SearchFilterDefaultable>.doUnselected()
    }
}
