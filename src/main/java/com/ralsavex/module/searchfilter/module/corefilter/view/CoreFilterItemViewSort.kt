/*
 * Sort dropdown item in the core filter bar. It shows the group's text and selection state, and
 * builds a SearchCoreFilterItemViewSortMenu only when it is first needed, to serve as the dropdown
 * content. When the menu reports a new selection, this view closes the menu and triggers a filter
 * change through searchFilterManager. The menu also calls back onlyHideMenu when an already
 * selected row is tapped. It calls refreshData after it has changed the group's selection flags.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreSortGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreSortItemVo

/**
 * 筛选控件：排序
 */
@SuppressLint("ViewConstructor")
internal class CoreFilterItemViewSort(
    coreFilterView: CoreFilterView,
    searchFilterViewVo: FilterCoreSortGroupVo
) : CoreFilterArrowMenuItemView<FilterCoreSortGroupVo>(coreFilterView, searchFilterViewVo),
    SearchCoreFilterItemViewSortMenu.OnItemChangedListener {

    /**
     * Lazy, so the menu is built only on first use; initMenuView and refreshMenuViewData both
     * rebind this one instance through setData.
     */
    private val sortMenu by lazy {
        SearchCoreFilterItemViewSortMenu(context, coreFilterView.searchFilterManager, this)
    }

    init {
        setText(searchFilterViewVo.getTextWithReserve())
        setTextAndArrowSelect(searchFilterViewVo.isSelected)
    }

    interface OnClickEventListener{
        fun onClickEvent():Boolean
    }

    /**
     * Optional business-side hook; when it returns true the click is consumed before the base
     * class handles it.
     */
    private var clickEventListener:OnClickEventListener?=null

    fun setOnClickEventListener(onClickEventListener: OnClickEventListener){
        this.clickEventListener=onClickEventListener
    }



    override fun getMenuName(): String? {
        return searchFilterViewVo.menuName
    }

    override fun initMenuView(inflater: LayoutInflater, parent: ViewGroup): View {
        return sortMenu.apply {
            setData(searchFilterViewVo, this@CoreFilterItemViewSort)
        }
    }

    override fun onClickEvent(v: View?): Boolean {
        // A null listener compares as not true, so the click falls through to the base handling.
        if (clickEventListener?.onClickEvent() == true){
            //按钮 点击事件 业务侧拦截
            return true
        }
        return super.onClickEvent(v)
    }

    /**
     * 子控件 选中条目改变
     */
    override fun onItemChanged(sortItemVo: FilterCoreSortItemVo) {
        // Called by the menu after it has already updated the group vo and redrawn this view, so
        // only closing the menu and reporting the change remain.
        hideMenu(false)
        searchFilterManager.managers.filterChange.doChange("2001")
    }

    fun onlyHideMenu(){
        hideMenu(false)
    }

    override fun refreshMenuViewData() {
        sortMenu.setData(searchFilterViewVo, this)
    }

    override fun getDeepCloneVo(): FilterCoreSortGroupVo? {
        return null
    }

    override fun isRollbackEnabled(): Boolean {
        return false
    }

    /**
     * The base refresh runs first, then the label and arrow are re-derived from the new vo, the
     * same two steps init performs.
     */
    override fun refreshData(searchFilterViewVo: FilterCoreSortGroupVo) {
        super.refreshData(searchFilterViewVo)
        setText(searchFilterViewVo.getTextWithReserve())
        setTextAndArrowSelect(searchFilterViewVo.isSelected)
    }
}
