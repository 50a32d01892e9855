/*
 * Groups the helpers tied to one SearchFilterManager, each built lazily with that same manager on
 * first access. fragmentManager and lifecycleOwner read through outerManagerProvider on every
 * access. outerManagerProvider must be assigned before either is read, or the lateinit property
 * throws UninitializedPropertyAccessException.
 */
package com.ralsavex.module.searchfilter.manager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.ralsavex.module.searchfilter.ISearchFilterOuterManagerProvider
import com.ralsavex.module.searchfilter.ISearchFilterOuterViewProvider
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.module.quickfilter.FilterLocationHelper

/**
 * 搜索筛选中台代理类
 *
 * @property searchFilterManager 搜索筛选中台
 */
class SearchFilterManagerHolder(private val searchFilterManager: SearchFilterManager) {

    /**
     * 宿主外部管理者中台
     *
     * 通过中台活动调起的宿主的fragmentManager和lifecycleOwner
     */
    lateinit var outerManagerProvider: ISearchFilterOuterManagerProvider

    /** 宿主提供的外部视图，如果需要在自己的容器中盛放筛选视图，需要传该数据 */
    var outerViewProvider: ISearchFilterOuterViewProvider? = null

    /** 库存刷新管理者 */
    val stockCountRefreshManager by lazy {
        // Each lazy helper here and below is created at most once per holder and receives the same
        // searchFilterManager.
        StockCountRefreshManager(searchFilterManager)
    }

    /** 筛选变更管理者 */
    internal val filterChange by lazy {
        FilterChangeManager(searchFilterManager)
    }

    /** 自动选择数据管理者 */
    internal val autoSelectManager by lazy {
        AutoSelectDataManager(searchFilterManager)
    }

    /** 地址管理者 */
    val locationHelper by lazy {
        FilterLocationHelper(searchFilterManager)
    }

    /** 数据容器生命周期管理者的fragmentManager */
    val fragmentManager: FragmentManager
        get() = outerManagerProvider.fragmentManager

    /** 数据容器监听的生命周期 */
    val lifecycleOwner: LifecycleOwner
        get() = outerManagerProvider.lifecycleOwner
}
