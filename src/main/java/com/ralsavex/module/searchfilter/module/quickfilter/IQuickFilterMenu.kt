/*
 * Contract for a quick-filter menu. It is refreshed from a filter view group, can be restored or
 * reset, and is compared against its original data.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import com.ralsavex.module.searchfilter.vo.filter.FilterViewGroupVo

interface IQuickFilterMenu {

    /**
     * 刷新数据
     */
    fun refreshData(groupVo: FilterViewGroupVo<*>)


    fun refreshView()

    fun setToOrigin()

    /**
     * 重置到初始状态
     */
    fun reset()

    fun isCurrentDataEqualOrigin(): Boolean

    /**
     * reset() 时是否需要同步刷新库存数量，默认 true
     */
    fun shouldUpdateStockCountOnReset(): Boolean = true

}
