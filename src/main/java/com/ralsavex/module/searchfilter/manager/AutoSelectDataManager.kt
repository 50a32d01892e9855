/*
 * Tracks which filter values were selected by default and keeps each item's userSelect flag in
 * step with them. receiveData snapshots the default values from the first non-null list and
 * ignores later lists until refreshAutoSelectData sees section "2000" and re-arms it.
 * refreshAutoSelectData narrows the stored defaults to the values still present in filterTextData,
 * sets userSelect to "0" for items whose value is still a default and "1" otherwise, apart from
 * the exempt types below, and pushes the remaining defaults to every SelectedKeyValueCmdProvider
 * in the provider's filter list.
 */
package com.ralsavex.module.searchfilter.manager

import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

/**
 * 此类主要用于处理筛选项【默认选中数据】相关的逻辑
 */
internal class AutoSelectDataManager(private val searchFilterManager: SearchFilterManager) {
    // 用于缓存默认值数据
    private var autoSelectValueSet: MutableSet<String>? = null

    // 默认值数据更新标识
    private var firstReceive = true

    private fun doRefreshSelectType(
        searchFilterList: List<FilterViewVo>,
        strings: Set<String>,
    ) {
        for (vo in searchFilterList) {
            if (vo is FilterViewVo.SelectedKeyValueCmdProvider) {
                vo.refreshSelectType(strings)
            }
        }
    }

    fun receiveData(searchFilterList: List<FilterViewVo>?) {
        if (searchFilterList == null) {
            return
        }

        if (!firstReceive) { // 避免被多次赋值
            return
        }

        firstReceive = false
        val list = ArrayList<FilterViewVo.SelectedKeyValueCmdProvider>()
        for (vo in searchFilterList) {
            if (vo is FilterViewVo.SelectedKeyValueCmdProvider) {
                list.add(vo)
            }
        }
        // The request set is built from the provider items only, and entries with a null value are
        // dropped.
        autoSelectValueSet =
            FilterData.getSearchFilterRequestSet(list).mapNotNull { it.value }.toMutableSet()
    }

    fun refreshAutoSelectData(section: String, filterTextData: SearchFilterTextHashSet) {
        val autoSelectValueSet = autoSelectValueSet
        val searchFilterList = searchFilterManager.dataProvider.filterData.getSearchFilterList()

        if (section == "2000") {
            firstReceive = true
        }

        // With no stored defaults, every item is marked "1" and all providers are refreshed with
        // an empty set.
        if (autoSelectValueSet.isNullOrEmpty()) { // 当前数据不存在默认选中数据，则直接返回
            for (item in filterTextData) {
                item.userSelect = "1"
            }
            doRefreshSelectType(searchFilterList, emptySet())
            return
        }

        if (filterTextData.isEmpty()) { // 当前数据集合为空，则直接从 当前数据的默认选择数据 中清空
            autoSelectValueSet.clear()
            doRefreshSelectType(searchFilterList, emptySet())
            return
        }

        val list = ArrayList<String>(filterTextData.size)
        for (value in filterTextData) {
            value.value?.let { list.add(it) }
        }
        // Example: defaults {a, b, c} with current values [a, c] leave {a, c}; removal goes
        // through the iterator so the set can be changed while it is walked.
        val iterator = autoSelectValueSet.iterator()
        while (iterator.hasNext()) {
            if (!list.contains(iterator.next())) {
                iterator.remove()
            }
        }
        for (vo in filterTextData) {
            // 对sysCateWall,hotRankList,standardProperties特殊处理：已有选中状态时不受默认值属性约束
            if (("sysCateWall" != vo.type
                        && "hotRankList" != vo.type && "standardProperties" != vo.type)
                || vo.userSelect == null
            ) {
                vo.userSelect = if (autoSelectValueSet.contains(vo.value)) "0" else "1"
            }
        }
        doRefreshSelectType(searchFilterList, autoSelectValueSet)
    }
}
