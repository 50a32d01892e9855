/*
 * Wraps one child button read from JSON and adds an enabled flag and a refresh flag to
 * FilterViewVo. Its selection, text, select-type and unselect overrides only forward to the
 * superclass, so they add no behaviour of their own. clone() returns the superclass copy, typed as
 * this class.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.CallSuper
import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.view.ImgListButton
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

@Keep
class FilterQuickChildBtnVo(jsonObject: JsonObject) : FilterViewVo(jsonObject),
    FilterViewVo.SelectedKeyValueCmdProvider,
    Cloneable, ImgListButton.ImgListChildButtonDataProvider, FilterViewVo.SearchFilterDefaultable {

    /**
     * Defaults to "0" when absent, which isEnabled treats as enabled.
     */
    private val disabled: String = jsonObject.getJsonStringOrDefault("disabled", "0")

    // 是否需要刷新，"1"表示需要
    private val refresh: String? = jsonObject.getJsonStringOrNull("refresh")

    @CallSuper
    override fun doUnselected() {
        super.doUnselected()
    }

    override fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
        super.loadSelectedKeyValueCmd(set)
    }

    override fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
        super.loadSelectedText(groupName, set)
    }

    override fun refreshSelectType(types: Set<String>) {
        super.refreshSelectType(types)
    }

    /**
     * Only the exact value "1" disables the button; a missing value, "0" or any other string
     * leaves it enabled.
     */
    override val isEnabled: Boolean
        get() = "1" != disabled

    fun needRefresh() = "1" == refresh

    override fun setToUnselected(subTypeSet: Set<String>?) {
        super.setToUnselected(subTypeSet)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FilterQuickChildBtnVo {
        return super.clone() as FilterQuickChildBtnVo
    }
}
