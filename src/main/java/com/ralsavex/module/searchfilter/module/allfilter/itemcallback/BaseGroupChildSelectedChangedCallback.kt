/*
 * Base callback for child buttons in the all-filter groups: it records a single-click event when a
 * button becomes selected, and it gives subclasses a way to clear the view state of every button
 * in a flex layout. Subclass overrides must call super first, as @CallSuper requires, or the
 * tracking is lost.
 */
package com.ralsavex.module.searchfilter.module.allfilter.itemcallback

import androidx.annotation.CallSuper
import com.google.android.flexbox.FlexboxLayout
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo

/**
 * 所有界面 base group 的子item选中变化CallBack
 */
open class BaseGroupChildSelectedChangedCallback<T : FilterAllButtonVo>(
    private val searchFilterManager: SearchFilterManager,
    private val groupName: String,
) : OnGroupChildSelectedChangedCallback<T> {

    @CallSuper
    override fun onGroupChildSelectChanged(
        buttonVo: T,
        selectButton: StateButton,
        isSelected: Boolean,
        positionInGroup: Int
    ) {
        // Only a selection is tracked; a deselect reports nothing.
        if (isSelected) {
            searchFilterManager.zpm.trackSingleClick(
                "2004",
                buttonVo.text,
                positionInGroup,
                "filterOption",
                groupName,
            )
        }
    }

    protected fun unSelectedAllButtonChild(flFilter: FlexboxLayout) {
        val childCount = flFilter.childCount
        for (index in 0 until childCount) {
            val view = flFilter.getChildAt(index)
            // Children that are not StateButton are skipped, and only the view state is cleared,
            // not the bound button objects.
            if (view is StateButton) {
                view.isSelected = false
            }
        }
    }
}
