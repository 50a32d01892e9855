package com.ralsavex.module.searchfilter.manager

import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

/**
 * 选择变化
 */
class DoChangeData(
    /** 用户选择的筛选项 */
    val filterData: SearchFilterTextHashSet? = null,
    /** 筛选类型集合 */
    val searchFilterTypeSet: Set<String>? = null
)
