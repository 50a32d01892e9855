/*
 * Runs the all-filter bottom dialog. It owns one AllFilterDialogFragment and an
 * AllFilterRefreshManager that reports results back through this class's callbacks. A successful
 * refresh converts the JSON into a filter list, processes it, stores it in the shared filter data
 * and then rebinds the fragment. A failed refresh only ends the fragment's refreshing state.
 * Fragment updates go through setViewCreatedRunnable, so they wait until the dialog's view exists.
 */
package com.ralsavex.module.searchfilter.module.allfilter

import com.google.gson.JsonElement
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.manager.AllFilterRefreshManager
import com.ralsavex.module.searchfilter.manager.SearchFilterJsonDataHelper
import com.ralsavex.module.searchfilter.manager.SearchFilterResponseProcessDataHelper
import com.ralsavex.module.searchfilter.vo.SearchFilterConfigVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupVo

/**
 * 搜索 - 全部筛选弹框的管理，负责弹框的展示，弹框的数据计算和网络请求，弹框网络请求回调等
 */
class AllFilterDialogManager(private val searchFilterManager: SearchFilterManager) :
    AllFilterRefreshManager.OnFilterRequestCallback {

    private val bottomAllFragment = AllFilterDialogFragment(searchFilterManager,
        object : OnSearchFilterAllSubmitClickListener {
        override fun onSubmitClick() {
            // Submitting delegates to the shared filter-change manager with a fixed code.
            searchFilterManager.managers.filterChange.doChange("2004")
        }
    })

    private val searchFilterRefreshManager = AllFilterRefreshManager(searchFilterManager, this)

    fun isSearchFilterBottomAllOpen() = bottomAllFragment.isResumed

    override fun onSearchFilterRefreshFailure() {
        bottomAllFragment.setViewCreatedRunnable {
            bottomAllFragment.setFilterRefreshed()
        }
    }

    override fun onSearchFilterRefreshSucceed(json: JsonElement, filterConfig: SearchFilterConfigVo?) {
        val list = SearchFilterJsonDataHelper.convertFromJson(json)
        // Processing runs before the list is stored, and allFilterInfo is read only after
        // setSearchFilterList.
        SearchFilterResponseProcessDataHelper(searchFilterManager, list).processData()
        val filterData = searchFilterManager.dataProvider.filterData
        filterData.setSearchFilterList(list)
        setAllFilterData(filterData.allFilterInfo)
    }

    fun openSearchFilterBottomAll() {
        bottomAllFragment.showSafe(searchFilterManager.managers.fragmentManager, "SearchFilterBottomDialogFragmentAll")
    }

    fun hide() {}

    fun setAllFilterData(vo: FilterAllGroupVo?) {
        bottomAllFragment.setViewCreatedRunnable {
            bottomAllFragment.setSearchFilterViewVo()
            bottomAllFragment.setSearchFilterRefreshManager(searchFilterRefreshManager)
        }
    }
}
