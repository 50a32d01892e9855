package com.ralsavex.module.searchfilter.module.quickfilter

import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

/**
 * Lets code outside a group change its child buttons and have the group react.
 */
interface OutChildButtonSelectedChangedCallback {
    /**
     * 外部可操作分组内子按钮时收到的回调
     * @param filterViewVo 分组内子按钮
     * @param needRefresh 是否需要刷新
     * @param groupName 分组名
     * @param positionInGroup 分组内按钮 index
     */
    fun onGroupChildSelectChanged(filterViewVo: FilterViewVo, needRefresh: Boolean, groupName: String, positionInGroup: Int)

    /**
     * 外部重置子按钮时收到的回调
     */
    fun onGroupChildUnselected(needRefresh: Boolean)

}
