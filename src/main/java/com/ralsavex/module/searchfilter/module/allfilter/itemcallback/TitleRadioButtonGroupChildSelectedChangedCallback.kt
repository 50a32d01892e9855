/*
 * Selection callback for single-choice title groups. Selecting a button first clears every
 * StateButton view in the flex layout and every child object of the group, then marks the tapped
 * one, so at most one stays selected. Deselecting clears only the tapped button.
 */
package com.ralsavex.module.searchfilter.module.allfilter.itemcallback

import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.module.allfilter.holder.TitleMultiButtonHolder
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllTitleViewGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

/**
 * 所有界面 TitleRadioButton  group的 子item选中状态变更事件回调
 */
class TitleRadioButtonGroupChildSelectedChangedCallback(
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
        if (!isSelected) {
            buttonVo.setSelected(false)
            selectButton.isSelected = false
            return
        }
        // Views and data objects are cleared separately because unSelectedAllButtonChild resets
        // only view state. Here setSelected runs on every child with no type check, unlike the
        // range callback, which clears only FilterAllButtonVo items.
        unSelectedAllButtonChild(holder.flFilter)
        val iterator = child.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            item.setSelected(false)
        }
        buttonVo.setSelected(true)
        selectButton.isSelected = true
    }

}
