package com.ralsavex.module.searchfilter.module.allfilter.itemcallback

import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo

/**
 * 所有界面 Group 的 child item 选中状态变更事件回调
 */
interface OnGroupChildSelectedChangedCallback<T : FilterAllButtonVo> {
    /**
     * 子item选中状态变更事件的回调
     *
     * @param buttonVo 子item对应的数据对象
     * @param selectButton 子item对应的view
     * @param isSelected 子item是否选中
     * @param positionInGroup 子item位于父ViewGroup的位置
     */
    fun onGroupChildSelectChanged(
        buttonVo: T,
        selectButton: StateButton,
        isSelected: Boolean,
        positionInGroup: Int,
    )
}
