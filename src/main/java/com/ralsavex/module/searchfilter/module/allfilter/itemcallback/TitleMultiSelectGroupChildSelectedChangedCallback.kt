/*
 * Selection callback for multi-select title groups that toggles each tapped button instead of
 * applying the isSelected argument.
 */
package com.ralsavex.module.searchfilter.module.allfilter.itemcallback

import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.module.allfilter.holder.TitleMultiSelectHolder
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllTitleMultiSelectViewGroupVo

/**
 * 所有界面 TitleMultiSelect  group 的子item选中变化CallBack
 */
class TitleMultiSelectGroupChildSelectedChangedCallback(
    manager: SearchFilterManager,
    groupVo: FilterAllTitleMultiSelectViewGroupVo,
    private val holder: TitleMultiSelectHolder,
) :
    BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>(manager, groupVo.title) {

    override fun onGroupChildSelectChanged(
        buttonVo: FilterAllButtonVo,
        selectButton: StateButton,
        isSelected: Boolean,
        positionInGroup: Int
    ) {
        super.onGroupChildSelectChanged(buttonVo, selectButton, isSelected, positionInGroup)
        // The new state is the inverse of the object's current state, and the view then copies it
        // from the object. Example: an already selected button becomes unselected even when
        // isSelected is true, while tracking in super still uses the isSelected value passed in.
        buttonVo.setSelected(!buttonVo.isSelected)
        selectButton.isSelected = buttonVo.isSelected
    }
}
