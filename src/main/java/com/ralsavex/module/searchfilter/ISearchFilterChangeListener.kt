package com.ralsavex.module.searchfilter

/**
 * The set and its entries may both be null, so implementations must check before use.
 */
interface ISearchFilterChangeListener {
    /**
     * 表示某一个筛选通通完成确认操作
     *
     * @param searchFilterTypeSet 筛选确认的时候带上的 filterType 信息
     */
    fun onSearchFilterChanged(searchFilterTypeSet: Set<String?>?)
}
