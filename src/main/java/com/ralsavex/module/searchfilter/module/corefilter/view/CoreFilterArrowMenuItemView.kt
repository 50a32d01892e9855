/*
 * Extends the arrow item with a drop-down menu that opens and closes on click. A click goes first
 * to onClickEvent. If that returns true, the click is tracked and nothing else happens. Otherwise
 * an up arrow closes the menu with rollback, and a down arrow opens it and tracks the click.
 * Opening refreshes stale menu data, turns the arrow up, takes a deep-clone snapshot when rollback
 * is enabled, and then hands the lazily built menu view to the shared menu container. When the
 * container reports the menu removed, the arrow goes down and, on rollback, the snapshot becomes
 * the current data.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterItemClickListener
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView
import com.ralsavex.module.searchfilter.view.SearchFilterDropDownMenuContainer
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

/**
 * 搜索筛选的核心筛选项带下拉菜单View
 *
 * */
abstract class CoreFilterArrowMenuItemView<T : FilterViewVo>(
    coreFilterView: CoreFilterView,
    searchFilterViewVo: T
) : CoreFilterArrowItemView<T>(
    coreFilterView,
    searchFilterViewVo
) {
    /**
     * 用于存放真实下拉View的容器
     * */
    private val menuContainer = coreFilterView.menuContainer

    /**
     * 记录菜单View的数据是否已过时，打开菜单时会先刷新菜单View的数据
     * */
    private var needRefreshMenuData = false

    /**
     * 真实下拉菜单的View
     * */
    private val menuView: View by lazy {
        // Built on first access, which is the first showMenu call, with the menu container passed
        // as parent.
        initMenuView(LayoutInflater.from(context), menuContainer)
    }

    init {
        setOnClickListener(object :
            CoreFilterItemClickListener(searchFilterManager) {
            override fun onClick(v: View) {
                super.onClick(v)
                // 用户自行处理逻辑后不再继续走
                if (onClickEvent(v)) {
                    traceZPMClick(v)
                    return
                }
                if (isArrowUp) {
                    hideMenu(true)
                } else {
                    showMenu()
                    traceZPMClick(v)
                }
            }
        })
    }

    /**
     * 是否支持筛选菜单回滚功能
     * */
    protected abstract fun isRollbackEnabled(): Boolean

    /**
     * 初始化并返回菜单View
     * */
    protected abstract fun initMenuView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View

    /**
     * 刷新菜单View的数据，在视图数据刷新后，打开菜单时才会调用
     * */
    protected abstract fun refreshMenuViewData()

    /**
     * 获取菜单深克隆数据，作为菜单关闭回滚时使用的数据快照
     * */
    protected abstract fun getDeepCloneVo(): T?

    /**
     * 获取菜单名称，埋点使用
     * */
    protected abstract fun getMenuName(): String?

    /**
     * 点击事件，用于用户自己重写
     * */
    protected open fun onClickEvent(view: View?): Boolean = false

    /**
     * View点击打开菜单前
     * */
    protected open fun onMenuPreShow() {

    }

    /**
     * 菜单被隐藏时会回调的事件
     * */
    protected open fun onMenuHidden() {

    }

    /**
     * 打开指定下拉菜单
     *
     * */
    private fun showMenu() {
        // 视图数据刷新后，菜单数据延迟到打开菜单时再刷新
        if (needRefreshMenuData) {
            // The flag is cleared before the refresh, so a refreshData call made during
            // refreshMenuViewData marks the menu stale again.
            needRefreshMenuData = false
            refreshMenuViewData()
        }

        setArrowUp()

        if (isRollbackEnabled()) {
            // A new snapshot is taken on each open and replaces the earlier one; a null clone
            // makes a later rollback return early.
            searchFilterViewVoSnapshot = getDeepCloneVo()
        }

        onMenuPreShow()

        menuContainer.show(
            menuView,
            coreFilterView,
            object : SearchFilterDropDownMenuContainer.OnShowContentChangeListener {
                override fun onMenuContainerShowingMenuRemoved(rollback: Boolean, hideMenu: Boolean) {
                    onMenuHidden()
                    setArrowDown()
                    if (isRollbackEnabled() && rollback) {
                        // 回滚数据
                        val searchFilterViewVoSnapshot = searchFilterViewVoSnapshot
                            ?: return
                        // The core filter view gets both the current and the snapshot data first;
                        // the snapshot then becomes the current data, and refreshData here marks
                        // the menu stale so it is rebuilt on the next open.
                        coreFilterView.rollbackItem(searchFilterViewVo, searchFilterViewVoSnapshot)
                        searchFilterViewVo = searchFilterViewVoSnapshot
                        refreshData(searchFilterViewVoSnapshot)
                    }
                }
            }
        )
    }

    /**
     * 手动关闭菜单
     *
     * */
    fun hideMenu(rollback: Boolean) {
        menuContainer.hide(rollback)

        // The arrow is reset here directly as well, not only through the container's removal
        // callback.
        setArrowDown()
    }

    private fun traceZPMClick(v: View) {
        searchFilterManager.zpm
            .trackSingleClick("2001", v, getMenuName())
    }

    /**
     * 重写刷新视图数据，增加标记告知真实下拉菜单View已经过时需要刷新
     * */
    override fun refreshData(searchFilterViewVo: T) {
        super.refreshData(searchFilterViewVo)
        // Defers the menu refresh instead of doing it now; the menu view's data is refreshed on
        // the next showMenu.
        needRefreshMenuData = true
    }
}
