/*
 * Stands in for a real multi-select adapter when there is nothing to show: it reports zero rows,
 * keeps no state, reports no snapshot difference and ignores data and listeners.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo

/**
 * 空多选适配器
 * 不含任何数据的占位适配器
 */
@NBSInstrumented
class EmptyMultiSelectAdapter : AbsMultiSelectAdapter() {

    override fun getItemCount(): Int = 0

    /**
     * RecyclerView still requires a holder, so a bare View built from the parent's context is
     * wrapped in an anonymous ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 返回一个空的 ViewHolder，虽然不会被使用，但为了避免崩溃必须实现
        return object : RecyclerView.ViewHolder(View(parent.context)) {}
    }
    

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
        // Only tags the row for the NBS instrumentation agent; nothing is bound.
        NBSActionInstrumentation.setRowTagForList(holder, position)
    }

    override fun restoreStateSnapshot() {

    }

    override fun clearStateSnapshot() {

    }

    override fun hasChildStateDifference(): Boolean {
        return false
    }

    override fun setData(
        leftVoList: List<FilterQuickBottomMenuLeftVo>,
        outSelectedItemsOrder: List<String>?,
        leftRvShow: Boolean,
    ) {

    }

    override fun getItems(): List<MultiSelectItemWrapper> {
        return emptyList()
    }


    /**
     * Returns a fresh placeholder wrapper for any position, including out-of-range ones, instead
     * of throwing.
     */
    override fun getItem(position: Int): MultiSelectItemWrapper {
        return MultiSelectItemWrapper(4, "", null, 0)
    }

    override fun getSelectedItems(): List<FilterMenuButtonItemVo> {
        return emptyList()
    }

    override fun clearSelections() {
        // 不需要实现
    }

    override fun clear() {
        // 不需要实现
    }

    override fun setOnItemSelectedListener(listener: MultiSelectAdapterListener?) {
        // 不需要实现
    }

    override fun setOnExpandStateChangedListener(listener: ExpandStateChangedListener?) {
        // 不需要实现
    }
}
