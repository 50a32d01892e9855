/*
 * Keeps the core filter bar's sort view, price radio view and radio buttons exclusive, so
 * selecting one clears the others. Views and their data are registered through the bind methods
 * and dropped by clear. Each click handler mutates the bound data, refreshes the matching view,
 * and calls unselectOtherFilters naming the item to keep. Radio and sort clicks report a filter
 * change to the manager themselves. onPriceClick does not report a change; it returns the data
 * instead.
 */
package com.ralsavex.module.searchfilter.module.corefilter

import com.ralsavex.module.searchfilter.module.corefilter.view.CoreFilterItemViewPriceRadio
import com.ralsavex.module.searchfilter.module.corefilter.view.CoreFilterItemViewRadioButton
import com.ralsavex.module.searchfilter.module.corefilter.view.CoreFilterItemViewSort
import com.ralsavex.module.searchfilter.vo.filter.FilterCorePriceRadioVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreSortGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterRadioButtonVo

/**
 * 排序和价格相互影响
 *
 */
internal class CoreFilterSortPriceBridge(val coreFilterView: CoreFilterView) {

    /**
     * Pairs each radio button view with its data. bindRadioBtn appends without checking for
     * duplicates, so a button bound twice is visited twice.
     */
    private val radioBtnList:MutableList<Pair<CoreFilterItemViewRadioButton, FilterRadioButtonVo>> = mutableListOf()

    private var sortView:CoreFilterItemViewSort? = null
    private var sortData:FilterCoreSortGroupVo? = null

    private var priceView:CoreFilterItemViewPriceRadio? = null
    private var priceData:FilterCorePriceRadioVo? = null

    fun bindSortView(view: CoreFilterItemViewSort, vo: FilterCoreSortGroupVo) {
        this.sortView = view
        this.sortData = vo
    }

    fun bindPriceView(view:CoreFilterItemViewPriceRadio, vo:FilterCorePriceRadioVo) {
        this.priceView = view
        this.priceData = vo
    }

    fun bindRadioBtn(radioBtn: CoreFilterItemViewRadioButton, vo: FilterRadioButtonVo) {
        radioBtnList.add(Pair(first = radioBtn, second = vo))
    }

    fun clear() {
        sortView = null
        sortData = null

        priceView = null
        priceData = null

        radioBtnList.clear()
    }

    fun onRadioBtnClick(clickedRadioBtn:CoreFilterItemViewRadioButton,clickedRadioData:FilterRadioButtonVo){
        // Only a click that left the button selected clears the others. A click that deselects it
        // changes nothing here and reports no change.
        if (!clickedRadioData.isSelected) {
            return
        }

        unselectOtherFilters(keepedRadioBtn = clickedRadioBtn)
        coreFilterView.searchFilterManager.managers.filterChange.doChange("2001")
    }

    /**
     * 价格点击
     * @return 返回价格方便处理事件，如果null则表明选中失败
     */
    fun onPriceClick():FilterCorePriceRadioVo? {
        val data = priceData
        if (data == null) {
            return null
        }

        // Order 1 becomes descending and 2 becomes ascending, so repeated clicks on a selected
        // price toggle it. A selected price with any other order is left as is, but the other
        // filters are still cleared.
        if (data.isSelected) {
            // 切换降序升序
            if (1 == data.order) {
                data.setOrderDesc()
                priceView?.refreshData(data)
            } else if (2 == data.order) {
                data.setOrderAsc()
                priceView?.refreshData(data)
            }
        }else {
            // 直接回到升序
            data.setOrderAsc()
            priceView?.refreshData(data)
        }

        // The data is returned even when nothing toggled, so null only means no price was bound.
        unselectOtherFilters(keepPriceSelected = true)
        return data
    }

    /**
     * @return 选中成功失败
     */
    fun onSortClick(viewSort: CoreFilterItemViewSort):Boolean {
        val data = sortData
        if (data == null) {
            return false
        }

        // A sort that is already selected, or whose reserve is null, returns false without
        // clearing any other filter.
        if (data.isSelected) {
            return false
        }

        if (data.reserve == null) {
            return false
        }

        // Passing keepSortSelected skips unselectSortData for this sort, so its reserve is not
        // copied back before enableReserve runs.
        unselectOtherFilters(keepSortSelected = true)

        data.enableReserve()
        sortView?.refreshData(data)

        coreFilterView.searchFilterManager.managers.filterChange.doChange("2001")
        return true
    }

    private fun unselectOtherFilters(keepPriceSelected:Boolean = false, keepSortSelected:Boolean = false, keepedRadioBtn:CoreFilterItemViewRadioButton? = null) {
        // 取消选中价格
        if (!keepPriceSelected) {
            if (priceData?.isSelected == true) {
                val data = priceData
                val view = priceView
                // The price is only unselected when both its data and its view are bound.
                if (data != null && view != null) {
                    data.setToUnselected(null)
                    view.refreshData(data)
                }
            }
        }

        // 取消选中排序
        if (!keepSortSelected && sortData?.isSelected == true) {
            // Besides unselecting, this writes the sort's reserve back into the data provider's
            // sortReserve.
            unselectSortData()
        }

        // 设置按钮组未选中
        radioBtnList.forEach {
            // keepedRadioBtn is null for price and sort clicks, so every selected button is
            // cleared. For a radio click, only the clicked button stays selected.
            if (it.first != keepedRadioBtn && it.second.isSelected) {
                it.second.setSelected(false)
                it.first.refreshData(it.second)
            }
        }
    }

    /**
     * 取消选中排序
     */
    private fun unselectSortData(){
        // Returns quietly when no sort is bound, for example after clear.
        val data = sortData ?: return
        if (data.isSelected) {
            // 取消选中排序
            data.setToUnselected(null)

            // 恢复原排序ID
            coreFilterView.searchFilterManager.dataProvider.sortReserve = data.reserve

            sortView?.refreshData(data)
        }
    }

}
