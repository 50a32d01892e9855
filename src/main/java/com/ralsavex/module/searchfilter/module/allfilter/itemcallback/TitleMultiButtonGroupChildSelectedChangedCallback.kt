/*
 * Selection callback for a title group of independent buttons. After the base tracking, it sets
 * both the StateButton view and its button object to the isSelected value passed in. No other
 * button in the group is touched, so several can stay selected at once.
 */
package com.ralsavex.module.searchfilter.module.allfilter.itemcallback

import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.module.allfilter.holder.TitleMultiButtonHolder
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllTitleViewGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

/**
 * 所有界面 titleMultiButton group的 子item选中状态变更事件回调
 */
class TitleMultiButtonGroupChildSelectedChangedCallback(
    searchFilterManager: SearchFilterManager,
    groupVo: FilterAllTitleViewGroupVo,
    private val holder: TitleMultiButtonHolder,
) :
    BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>(searchFilterManager, groupVo.title) {

    private val child: List<FilterViewVo>

    init {
        child = groupVo.child
    }

    override fun onGroupChildSelectChanged(
        buttonVo: FilterAllButtonVo,
        selectButton: StateButton,
        isSelected: Boolean,
        positionInGroup: Int
    ) {
        super.onGroupChildSelectChanged(buttonVo, selectButton, isSelected, positionInGroup)
        // Deselect and select differ only in the value written; the view and the data object are
        // kept in step in both cases.
        if (!isSelected) {
            selectButton.isSelected = false
            buttonVo.setSelected(false)
            return
        }
        selectButton.isSelected = true
        buttonVo.setSelected(true)
    }
}
