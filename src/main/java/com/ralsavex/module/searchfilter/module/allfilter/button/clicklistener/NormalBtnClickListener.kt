/*
 * Handles clicks on normal filter buttons, first asking for location permission when both the
 * location helper and the vo call for it. onClick tracks the click, drops disabled vos and
 * non-StateButton views, then takes either the direct toggle path or the asynchronous location
 * path. Both paths end by passing the inverted selection to the group callback and notifying the
 * adapter. On the location path, the helper's requesting flag is cleared and the dialog is marked
 * as shown before that happens.
 */
package com.ralsavex.module.searchfilter.module.allfilter.button.clicklistener

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.searchfilter.module.allfilter.IAllFilterAdapter
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.BaseGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.module.quickfilter.FilterLocationHelper
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.warningdialog.WarningDialog
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style

/**
 * 普通按钮的点击事件处理，需要时先请求定位权限
 */
@NBSInstrumented
class NormalBtnClickListener(
        adapter: IAllFilterAdapter,
        private val vo: FilterAllButtonVo,
        private val callback: BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>,
        positionInGroup: Int
) : BaseBtnClickListener<FilterAllButtonVo>(adapter, vo, positionInGroup) {

    override fun onClick(v: View) {
        super.onClick(v)
        if (!buttonVo.isEnabled) {
            return
        }

        if (v !is StateButton) {
            WarningDialog.warning().throwable(RuntimeException("v !is StateButton")).log()
            return
        }
        val stateButton = v as StateButton

        if (shouldRequestLocationFirst()) {
            // 需要请求定位权限并获取当前定位
            handleSameCityLocationClick(stateButton)
        } else {
            // 不需要请求定位权限，仅作选中、取消选中
            performNormalClick(stateButton)
        }
    }

    /**
     * 判断是否应该先请求定位权限
     */
    private fun shouldRequestLocationFirst(): Boolean {
        // The location path is taken only when the helper returns exactly "0" and the vo also
        // needs the permission; any other value toggles immediately.
        return FilterLocationHelper.shouldShowSameCityLocationDialog() == "0" && vo.needRequestLocationPermission()
    }

    /**
     * 处理同城配送的位置服务特殊逻辑
     */
    private fun handleSameCityLocationClick(v: StateButton) {
        val locationHelper = adapter.searchFilterManager.locationHelper
        // The toggle happens inside the result callbacks, so v.isSelected is read when the result
        // arrives, not at click time.
        locationHelper.requestLocationPermission(object : FilterLocationHelper.OnLocationPermissionResultListener {
            override fun onPermissionDeniedOrLocationFail(errorCode: Int?, errorMsg: String?) {
                locationHelper.isRequestingLocation = false
                FilterLocationHelper.markSameCityLocationShown()

                performNormalClick(v)

                // On denial or failure the selection still changes, and the alert appears after
                // it.
                Crouton.makeText("缺失位置，无法提供准确配送时间和服务", Style.ALERT).show(300)
            }

            override fun onPermissionGrantedAndLocationSuccess(lat: Double?, lon: Double?) {
                locationHelper.isRequestingLocation = false
                FilterLocationHelper.markSameCityLocationShown()

                noPermissionGranted(v)
            }
        })
    }

    /**
     * Unlike performNormalClick, this always calls refreshAllData, whatever needRefresh returns,
     * and then notifies the selection change.
     */
    fun noPermissionGranted(v: StateButton) {
        val isSelected = !v.isSelected
        callback.onGroupChildSelectChanged(buttonVo, v, isSelected, positionInGroup)
        adapter.refreshAllData()
        adapter.onItemSelectChanged()
    }

    /**
     * 执行普通点击操作
     */
    fun performNormalClick(v: StateButton) {
        val isSelected = !v.isSelected
        callback.onGroupChildSelectChanged(buttonVo, v, isSelected, positionInGroup)
        afterClick()
    }
}
