/*
 * Contract for core filter views that redraw themselves from a given filter vo.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

interface ICoreFilterDataView <T: FilterViewVo>{

    /**
     * 回显筛选数据
     * @param searchFilterViewVo 筛选数据
     */
    fun refreshData(searchFilterViewVo: T)
}
