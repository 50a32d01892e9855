/*
 * Models a single-choice button. Its menuName, which is empty when missing, also serves as its
 * origin name and labels the text entries it reports.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestTextItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

/**
 * 单选按钮
 */
@Keep
class FilterRadioButtonVo(jsonObject: JsonObject) : FilterViewVo(jsonObject), FilterViewVo.SelectedKeyValueCmdProvider, FilterViewVo.OriginNameProvider {
    val menuName: String

    init {
        menuName = jsonObject.getJsonStringOrDefault("menuName", "")
    }

    override val originName: String
        get() = menuName

    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        super.loadSelectedKeyValueCmd(set)
    }

    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        // Builds the same text entry in both cases. A selected button adds it to the set, and an
        // unselected one passes it to addDelete, so the set learns of deselection as well.
        if (isSelected) {
            set.add(SearchFilterRequestTextItemVo.Builder(menuName, text, value, selectType, stateChangeTimestamp).build())
        } else {
            set.addDelete(SearchFilterRequestTextItemVo.Builder(menuName, text, value, selectType, stateChangeTimestamp).build())
        }
    }

    override fun refreshSelectType(set: Set<String>) {
        super.refreshSelectType(set)
    }
}
