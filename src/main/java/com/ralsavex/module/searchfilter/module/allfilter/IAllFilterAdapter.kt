package com.ralsavex.module.searchfilter.module.allfilter

import com.ralsavex.module.searchfilter.SearchFilterManager

/**
 * 全部筛选页的adapter
 */
interface IAllFilterAdapter {

    /**
     * 获取全部弹框的中的所选值#曝光
     */
    val exposureTitles: List<String>?

    /**
     * 搜索筛选管理器
     */
    val searchFilterManager: SearchFilterManager

    /**
     * 是否在筛选刷新状态
     */
    val isFilterRefreshing: Boolean

    /**
     * 分类信息选中变化
     */
    fun onItemSelectChanged()

    /**
     * 刷新所有选中信息的数据
     */
    fun refreshAllData()
}
