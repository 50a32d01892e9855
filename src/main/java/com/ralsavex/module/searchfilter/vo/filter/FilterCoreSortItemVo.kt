/*
 * Single option inside a sort group that adds no data and routes each shared member to a chosen
 * default. Request building, text loading and select-type refresh use the
 * SelectedKeyValueCmdProvider versions. Unselecting and reset use the SearchFilterDefaultable
 * versions.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.CallSuper
import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.SearchFilterDefaultable
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.SelectedKeyValueCmdProvider

/**
 * 核心筛选排序组的项目vo
 *
 */
@Keep
class FilterCoreSortItemVo(jsonObject: JsonObject)
    : FilterViewVo(jsonObject)
    , FilterViewVo.SelectedKeyValueCmdProvider
    , SearchFilterDefaultable {

    @CallSuper
    override fun doUnselected() {
        super<SearchFilterDefaultable>.doUnselected()
    }

    // The explicit super<> target chooses which inherited implementation runs, since the class
    // inherits same-named members from more than one supertype.
    override fun loadSelectedKeyValueCmd(requestSet: SearchFilterRequestSet) {
        super<SelectedKeyValueCmdProvider>.loadSelectedKeyValueCmd(requestSet)
    }

    override fun loadSelectedText(groupName: String?, selectedTextSet: SearchFilterTextHashSet) {
        super<SelectedKeyValueCmdProvider>.loadSelectedText(groupName, selectedTextSet)
    }

    override fun refreshSelectType(selectedTypeSet: Set<String>) {
        super<SelectedKeyValueCmdProvider>.refreshSelectType(selectedTypeSet)
    }

    override fun setToUnselected(selectedTypeSet: Set<String>?) {
        super<SearchFilterDefaultable>.setToUnselected(selectedTypeSet)
    }
}
