/*
 * Drop-down filter bar item for range filters: its label and arrow highlight come from a
 * FilterCoreRangeGroupVo, and it lazily builds a range menu that is filled from the same data.
 * When the menu's confirm button is pressed, the menu closes, and a filter change is signalled
 * only if the request map differs from the snapshot's.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralsavex.module.searchfilter.manager.FilterData
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestMap
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreRangeButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreRangeGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreRangeInputVo

@SuppressLint("ViewConstructor")
class CoreFilterItemViewRange(
    coreFilterView: CoreFilterView,
    searchFilterViewVo: FilterCoreRangeGroupVo
) : CoreFilterArrowMenuItemView<FilterCoreRangeGroupVo>(coreFilterView, searchFilterViewVo),
    CoreFilterItemViewRangeMenu.OnMenuButtonClickListener {

    // 将当前数据和原始数据进行比较，采用对比最终请求字段的方式
    private fun isDataEqualOrigin(): Boolean {
        // Matching by equals skips building both request maps.
        if (searchFilterViewVo == searchFilterViewVoSnapshot) {
            return true
        }
        // With no snapshot to compare against, the data counts as changed, so confirming always
        // signals a filter change.
        if (searchFilterViewVoSnapshot == null) {
            return false
        }

        val dataMap = FilterData.getSearchFilterRequestMap(searchFilterViewVo)
        val originMap = FilterData.getSearchFilterRequestMap(searchFilterViewVoSnapshot!!)
        val result = SearchFilterRequestMap.isMapDeepEqual(dataMap, originMap)
        return result
    }

    /**
     * Built on first use, with this item as the listener for the menu's confirm clicks.
     */
    private val rangeMenu by lazy {
        CoreFilterItemViewRangeMenu(context, coreFilterView.searchFilterManager, this)
    }

    init {
        setText(searchFilterViewVo.text)
        setTextAndArrowSelect(searchFilterViewVo.isSelected)
    }

    override fun getMenuName(): String {
        return searchFilterViewVo.menuName
    }

    /**
     * The menu is reloaded from the current data each time the view is requested.
     */
    override fun initMenuView(inflater: LayoutInflater, parent: ViewGroup): View {
        rangeMenu.setData(searchFilterViewVo)
        return rangeMenu
    }

    override fun onMenuConfirmClick(
        rangeInputVo: FilterCoreRangeInputVo?,
        selectedBtnVo: FilterCoreRangeButtonVo?
    ) {
        // Equality is checked before the menu hides, and the menu closes either way; only a real
        // difference goes on to signal a change.
        val dataEqualOrigin = isDataEqualOrigin()
        hideMenu(false)
        if (dataEqualOrigin) {
            return
        }

        searchFilterManager.managers.filterChange.doChange("2001")
    }

    override fun refreshMenuViewData() {
        rangeMenu.setData(searchFilterViewVo)
    }

    override fun getDeepCloneVo(): FilterCoreRangeGroupVo {
        return searchFilterViewVo.clone()
    }

    /**
     * The label and arrow state are redrawn from the passed-in group, which shadows the property.
     */
    override fun refreshData(searchFilterViewVo: FilterCoreRangeGroupVo) {
        super.refreshData(searchFilterViewVo)
        setText(searchFilterViewVo.text)
        setTextAndArrowSelect(searchFilterViewVo.isSelected)
    }

    override fun isRollbackEnabled(): Boolean {
        return true
    }
}
