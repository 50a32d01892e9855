/*
 * Handles a filter change in three steps, in order. It first works out the selected text set. It
 * then refreshes auto-selection and reports tracking for the section. Last, it notifies the change
 * listener with the changed types.
 */
package com.ralsavex.module.searchfilter.manager

import com.ralsavex.module.searchfilter.SearchFilterManager

/**
 * 筛选项变化处理
 */
internal class FilterChangeManager(private val searchFilterManager: SearchFilterManager) {

    fun doChange(section: String, data: DoChangeData? = null) {
        val zpmReportManager = searchFilterManager._zpm
        // If no data or no filterData is given, the current selection is read from the data
        // provider, which is passed the report manager's loaded callback.
        val selectedFilterData = data?.filterData
            ?: searchFilterManager.dataProvider.getRequestTextSet(
                zpmReportManager.requestTextJsonStringSelectedTextLoaded
            )
        searchFilterManager.managers.autoSelectManager.refreshAutoSelectData(section, selectedFilterData)
        zpmReportManager.trackFilterGoods(section, selectedFilterData)
        searchFilterManager.listeners.searchFilterChangeListener.onSearchFilterChanged(data?.searchFilterTypeSet)
    }
}
