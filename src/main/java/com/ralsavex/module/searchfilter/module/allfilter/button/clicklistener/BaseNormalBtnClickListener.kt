/*
 * Toggles a button's selection on click, reports it through the group callback, then lets the base
 * class refresh and notify the adapter. Clicks on disabled vos are still tracked, because the
 * enabled check comes after super.onClick.
 */
package com.ralsavex.module.searchfilter.module.allfilter.button.clicklistener

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.searchfilter.module.allfilter.IAllFilterAdapter
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.BaseGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.warningdialog.WarningDialog

/**
 * 普通按钮的点击事件处理：切换选中状态
 */
@NBSInstrumented
open class BaseNormalBtnClickListener<T: FilterAllButtonVo>(
        adapter: IAllFilterAdapter,
        buttonVo: T,
        private val callback: BaseGroupChildSelectedChangedCallback<T>,
        positionInGroup: Int
) : BaseBtnClickListener<T>(adapter, buttonVo, positionInGroup) {

    override fun onClick(v: View) {
        super.onClick(v)
        if (!buttonVo.isEnabled) {
            return
        }

        // A view that is not a StateButton is logged as a warning and ignored, with no callback or
        // refresh.
        if (v !is StateButton) {
            WarningDialog.warning().throwable(RuntimeException("v !is StateButton")).log()
            return
        }

        // The new state is the inverse of the current one; for example, a selected button passes
        // false. The callback, not this class, applies it to the view.
        val isSelected = !v.isSelected
        callback.onGroupChildSelectChanged(buttonVo, v, isSelected, positionInGroup)
        afterClick()
    }
}
