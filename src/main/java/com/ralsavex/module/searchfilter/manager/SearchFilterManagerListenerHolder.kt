package com.ralsavex.module.searchfilter.manager

import com.ralsavex.module.searchfilter.ISearchFilterCateChangedListener
import com.ralsavex.module.searchfilter.ISearchFilterCateWallClickListener
import com.ralsavex.module.searchfilter.ISearchFilterCoreFilterViewItemClickListener
import com.ralsavex.module.searchfilter.ISearchFilterMenuStateChangedListener
import com.ralsavex.module.searchfilter.ISearchFilterQuickFilterViewItemClickListener

/**
 * 筛选中台监听器持有类
 */
class SearchFilterManagerListenerHolder {

    /** 筛选项变更监听 */
    internal lateinit var searchFilterChangeListener: SearchFilterChangeListenerWrapper

    /** 核心筛选项点击监听器 */
    var coreFilterViewItemClickListener: ISearchFilterCoreFilterViewItemClickListener? = null

    /** 快速筛选项点击监听器 */
    var quickFilterViewItemClickListener: ISearchFilterQuickFilterViewItemClickListener? = null

    /** 筛选品类变化监听器 */
    var cateChangedListener: ISearchFilterCateChangedListener? = null

    /** 筛选品类墙点击监听器 */
    var cateWallClickListener: ISearchFilterCateWallClickListener? = null

    /** 筛选菜单状态改变监听器 */
    var menuStateChangedListener: ISearchFilterMenuStateChangedListener? = null
}
