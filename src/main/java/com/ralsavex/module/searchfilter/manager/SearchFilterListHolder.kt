/*
 * Holds a SearchFilterManager, the raw filter list and a processing-state value. It exposes
 * processed results through data, which is built lazily the first time it is read.
 */
package com.ralsavex.module.searchfilter.manager

import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

/**
 * 筛选列表状态管理类
 *
 * @property searchFilterManager 筛选中台代理
 * @property searchFilterList 搜索筛选列表
 */
class SearchFilterListHolder(
    internal val searchFilterManager: SearchFilterManager,
    internal val searchFilterList: List<FilterViewVo>
) {

    /** 处理数据状态 */
    internal var dataProcessState = DATA_STATE_NOT_PROCESS

    /**
     * 数据是否已处理
     *
     * 包含正在处理或已处理完成
     */
    internal var dataStartProcess = dataProcessState == DATA_STATE_PROCESSING
        || dataProcessState == DATA_STATE_PROCESSED

    /**  筛选列表处理后的结果数据 */
    val data: SearchFilterListProcessData by lazy {
        // Runs at most once. Building SearchFilterListProcessData is what may start processing, so
        // the first read of data triggers it.
        SearchFilterListProcessData(this)
    }

    /**
     * Only DATA_STATE_NOT_PROCESS makes SearchFilterListProcessData run the processing helper.
     */
    companion object {
        /** 未处理原始消息数据构建数据 */
        const val DATA_STATE_NOT_PROCESS = 0
        /** 处理数据中 */
        const val DATA_STATE_PROCESSING = 1
        /** 处理数据完成 */
        const val DATA_STATE_PROCESSED = 2
    }
}
