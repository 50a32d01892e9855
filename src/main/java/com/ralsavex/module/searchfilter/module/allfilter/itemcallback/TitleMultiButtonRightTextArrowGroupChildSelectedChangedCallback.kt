/*
 * Selection callback for title groups with a right-hand text and arrow. After the base tracking,
 * it writes isSelected to both the tapped StateButton and its button object and leaves other
 * buttons alone, so several can be selected at once. It accepts any
 * FilterBaseAllRightContentViewGroupVo and reads only its title, which becomes the tracked group
 * name.
 */
package com.ralsavex.module.searchfilter.module.allfilter.itemcallback

import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.module.allfilter.holder.TitleMultiButtonRightTextArrowHolder
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterBaseAllRightContentViewGroupVo

/**
 * 所有界面 titleMultiButtonRightTextArrow group的 子item选中状态变更事件回调
 */
class TitleMultiButtonRightTextArrowGroupChildSelectedChangedCallback(
    searchFilterManager: SearchFilterManager,
    vo: FilterBaseAllRightContentViewGroupVo<*>,
    private val holder: TitleMultiButtonRightTextArrowHolder,
) :
    BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>(searchFilterManager, vo.title) {

    override fun onGroupChildSelectChanged(
        buttonVo: FilterAllButtonVo,
        selectButton: StateButton,
        isSelected: Boolean,
        positionInGroup: Int
    ) {
        super.onGroupChildSelectChanged(buttonVo, selectButton, isSelected, positionInGroup)
        if (!isSelected) {
            selectButton.isSelected = false
            buttonVo.setSelected(false)
            return
        }
        selectButton.isSelected = true
        buttonVo.setSelected(true)
    }
}
