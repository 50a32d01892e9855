/*
 * Connects the core filter bar, the quick filter bar and the category walls (keyed by position) to
 * one SearchFilterManager, then pushes group data into them and hides a widget whose data is null
 * or empty. The core and quick bars also need the drop-down menu container from the UI delegate,
 * so they must be bound only after the delegate can supply it. The core, quick and wall setters do
 * not redraw anything while the bottom all-filter dialog is open. All-filter data goes to a lazily
 * created dialog manager.
 */
package com.ralsavex.module.searchfilter.manager

import android.view.View
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.module.allfilter.AllFilterDialogManager
import com.ralsavex.module.searchfilter.module.catewall.SystemCateWallView
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView
import com.ralsavex.module.searchfilter.module.quickfilter.QuickFilterView
import com.ralsavex.module.searchfilter.view.SearchFilterDropDownMenuContainer
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterSystemCateWallGroupVo

/**
 * Package：com.ralsavex.module.searchfilter.manager
 * ClassName: SearchFilterManagerViewHolder
 * Description： 过滤器创建的各种view的控制器
 *              接收用户UI的点击事件,反馈给 SearchFilterManager
 */
class SearchFilterManagerViewHolder constructor(
    private val searchFilterManager: SearchFilterManager
) {

    internal var coreFilterView: CoreFilterView? = null
    private var quickFilterView: QuickFilterView? = null
    /**
     * Binding a second wall with the same position key replaces the first one here.
     */
    private val systemCateWallViewMap: HashMap<String, SystemCateWallView> = HashMap()

    internal val bottomAllDialogManager: AllFilterDialogManager by lazy {
        AllFilterDialogManager(searchFilterManager)
    }

    /**
     * Resolved once, on first access. Kotlin's lazy also caches a null result, so if the delegate
     * has no container at that moment, later binds keep failing the assertion.
     */
    private val dropDownMenuContainer: SearchFilterDropDownMenuContainer? by lazy {
        searchFilterManager.delegates?.uiDelegate?.getDropDownMenuContainer()?.apply {
            menuStateChangedListener = searchFilterManager.listeners.menuStateChangedListener
        }
    }

    /**
     * Runs before any view is stored, so a failed bind leaves the previously bound view and its
     * wiring unchanged.
     */
    private fun assertSearchFilterMenuContainerNotnull() {
        if (dropDownMenuContainer == null) {
            throw IllegalArgumentException("SearchFilterMenuContainer 为空，请先调用 setSearchFilterMenuContainer()")
        }
    }

    /**
     * A null argument is ignored and keeps the view that was bound before.
     */
    fun bindCoreFilterView(coreFilterView: CoreFilterView?) {
        if (coreFilterView == null) {
            return
        }
        assertSearchFilterMenuContainerNotnull()
        this.coreFilterView = coreFilterView
        this.coreFilterView!!.searchFilterManager = searchFilterManager
        this.coreFilterView!!.menuContainer = dropDownMenuContainer!!
    }

    fun bindQuickFilterView(quickFilterView: QuickFilterView?) {
        if (quickFilterView == null) {
            return
        }
        assertSearchFilterMenuContainerNotnull()
        this.quickFilterView = quickFilterView
        this.quickFilterView!!.setSearchFilterManager(searchFilterManager)
        this.quickFilterView!!.setMenuContainer(dropDownMenuContainer!!)
    }

    /**
     * Walls do not use the drop-down container, so this bind skips the assertion and works before
     * a container exists.
     */
    fun bindSystemCateWallView(systemCateWallView: SystemCateWallView?, position: String) {
        if (systemCateWallView == null) {
            return
        }
        systemCateWallViewMap[position] = systemCateWallView
        systemCateWallView.setSearchFilterManager(searchFilterManager)
        systemCateWallView.setCateWallClickListener(
            searchFilterManager.listeners.cateWallClickListener)
    }

    /**
     * Either bar may be unbound, so each call is null-safe.
     */
    fun hideMenu() {
        coreFilterView?.hideMenu()
        quickFilterView?.hideAndSetToOrigin(true)
    }

    fun setAllFilterData(drawerFilterInfo: FilterAllGroupVo?) {
        bottomAllDialogManager.setAllFilterData(drawerFilterInfo)
    }

    fun setCoreFilterData(coreFilterInfo: FilterCoreGroupVo?) {
        if (coreFilterView == null) return
        // While the dialog is open, the incoming data is dropped rather than kept for later.
        if (bottomAllDialogManager.isSearchFilterBottomAllOpen()) {
            return
        }
        if (coreFilterInfo == null) {
            coreFilterView!!.visibility = View.GONE
            return
        }
        if (coreFilterInfo.child.isEmpty()) {
            coreFilterView!!.visibility = View.GONE
            return
        }
        coreFilterView!!.visibility = View.VISIBLE
        coreFilterView!!.setData(coreFilterInfo.child)
    }

    fun setQuickFilterData(quickFilterInfo: FilterQuickGroupVo?) {
        val quickFilterView = quickFilterView ?: return
        if (bottomAllDialogManager.isSearchFilterBottomAllOpen()) return

        // Called before the null and empty checks, so it runs on every update that gets past the
        // dialog check, including updates that then hide the bar.
        quickFilterView.recycle()
        if (quickFilterInfo == null) {
            quickFilterView.visibility = View.GONE
            return
        }
        if (quickFilterInfo.child.isEmpty()) {
            quickFilterView.visibility = View.GONE
            return
        }
        quickFilterView.visibility = View.VISIBLE
        quickFilterView.setQuickFilterItemList(quickFilterInfo.child)
    }

    fun setSystemCateWallData(searchFilterSystemCateWallGroupVo: FilterSystemCateWallGroupVo?) {
        if (systemCateWallViewMap.isEmpty()) return
        // For example, with walls bound at "top" and "bottom" and data for "top", the loop hides
        // "bottom" and the lookup returns "top". If the data is null, the position is null, so
        // every wall is hidden and the lookup finds nothing.
        val wallPosition = searchFilterSystemCateWallGroupVo?.wallPosition

        systemCateWallViewMap.forEach {
            if (it.key != wallPosition) it.value.visibility = View.GONE
        }

        val systemCateWallView = systemCateWallViewMap[wallPosition] ?: return
        // Walls at other positions were already hidden above, even if the dialog is open.
        if (bottomAllDialogManager.isSearchFilterBottomAllOpen()) {
            return
        }

        if (searchFilterSystemCateWallGroupVo == null) {
            systemCateWallView.visibility = View.GONE
            return
        }

        val searchFilterSystemCateWallMixBarGroupVo =
            searchFilterSystemCateWallGroupVo.getSearchFilterSystemCateWallMixBarGroupVo()

        // The wall is shown only when the mix-bar group exists and its child list is not empty.
        if (searchFilterSystemCateWallMixBarGroupVo == null ||
            UtilExport.ARRAY.isEmpty(searchFilterSystemCateWallMixBarGroupVo.child)
        ) {
            systemCateWallView.visibility = View.GONE
            return
        }

        systemCateWallView.visibility = View.VISIBLE
        systemCateWallView.setData(searchFilterSystemCateWallMixBarGroupVo)
    }

}
