/*
 * Base button item for filter menus that reads subText and the refresh and disabled flags from
 * JSON. It exposes subText and an enabled state to TwoLineButton. It routes the request, text,
 * select-type and reset members to the interface defaults. It is open and publicly cloneable, so
 * subclasses such as FilterCoreRangeButtonVo build their clone on this one.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.CallSuper
import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.view.TwoLineButton
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.SearchFilterDefaultable
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo.SelectedKeyValueCmdProvider

@Keep
open class FilterMenuButtonItemVo(jsonObject: JsonObject) :
    FilterViewVo(jsonObject),
    Cloneable,
    SelectedKeyValueCmdProvider,
    SearchFilterDefaultable,
    TwoLineButton.TwoLineButtonDataProvider {

    final override val subText: String?
    private val refresh: String?
    private val disabled: String?

    init {
        subText = jsonObject.getJsonStringOrNull("subText")
        refresh = jsonObject.getJsonStringOrNull("refresh")
        disabled = jsonObject.getJsonStringOrNull("disabled")
    }

    @CallSuper
    override fun doUnselected() {
        super<SearchFilterDefaultable>.doUnselected()
    }

    /**
     * Only the exact string "1" disables the button; a missing flag, "0" or any other value leaves
     * it enabled.
     */
    override val isEnabled: Boolean
        get() = "1" != disabled

    override fun loadSelectedKeyValueCmd(requestSet: SearchFilterRequestSet) {
        super<SelectedKeyValueCmdProvider>.loadSelectedKeyValueCmd(requestSet)
    }

    override fun loadSelectedText(groupName: String?, selectedTextSet: SearchFilterTextHashSet) {
        super<SelectedKeyValueCmdProvider>.loadSelectedText(groupName, selectedTextSet)
    }

    /**
     * Uses the same rule as isEnabled: true only for "1", so a missing refresh flag means no
     * refresh.
     */
    fun needRefresh(): Boolean {
        return "1" == refresh
    }

    override fun refreshSelectType(selectedTypeSet: Set<String>) {
        super<SelectedKeyValueCmdProvider>.refreshSelectType(selectedTypeSet)
    }

    override fun setToUnselected(selectedTypeSet: Set<String>?) {
        super<SearchFilterDefaultable>.setToUnselected(selectedTypeSet)
    }

    /**
     * The cast relies on the parent clone keeping the runtime class, which lets subclasses cast
     * the result again.
     */
    public override fun clone(): FilterMenuButtonItemVo {
        return super.clone() as FilterMenuButtonItemVo
    }
}
