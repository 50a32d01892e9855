/*
 * Declares what every multi-select adapter in this package must provide. It is a RecyclerView
 * adapter that takes left-side menu data plus an external selection order, exposes its wrapped
 * rows and selected buttons, and can snapshot, compare and roll back child selection state.
 * Listeners for selection and expand changes are attached through setters.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo

/**
 * 多选适配器基类
 */
abstract class AbsMultiSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * With clearStateSnapshot and hasChildStateDifference this forms the snapshot trio; the base
     * implementation forwards each call to every left item.
     */
    abstract fun restoreStateSnapshot()

    abstract fun clearStateSnapshot()

    abstract fun hasChildStateDifference(): Boolean
    
    /**
     * 设置左侧列表数据及外部已选项的顺序
     */
    abstract fun setData(
            leftVoList: List<FilterQuickBottomMenuLeftVo>,
            outSelectedItemsOrder: List<String>?,
            leftRvShow: Boolean)


    /**
     * 获取 items
     */
    abstract fun getItems(): List<MultiSelectItemWrapper>
    
    /**
     * 获取 Item
     */
    abstract fun getItem(position: Int): MultiSelectItemWrapper
    
    /**
     * 获取已选中的项
     */
    abstract fun getSelectedItems(): List<FilterMenuButtonItemVo>
    
    /**
     * 清除选中状态
     */
    abstract fun clearSelections()

    abstract fun clear()

    /**
     * 多选操作监听
     */
    abstract fun setOnItemSelectedListener(listener: MultiSelectAdapterListener?)

    /**
     * 设置展开状态变化监听器
     */
    abstract fun setOnExpandStateChangedListener(listener: ExpandStateChangedListener?)
}
