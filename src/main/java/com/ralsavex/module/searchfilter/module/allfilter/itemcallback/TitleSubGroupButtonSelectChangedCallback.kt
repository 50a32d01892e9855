/*
 * Handles a selection change on one button inside a titled subgroup of the all-filter panel. The
 * base class handles the change first. A deselect clears the button's view and its model. A
 * select, when the subgroup's selectionType is "1", first clears every button in the holder's
 * flFilter and every child model, then marks the tapped button selected.
 */
package com.ralsavex.module.searchfilter.module.allfilter.itemcallback

import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.module.allfilter.holder.TitleMultiButtonRightTextArrowHolder
import com.ralsavex.module.searchfilter.view.StateButton
import com.ralsavex.module.searchfilter.vo.filter.FilterAllButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupTitleSubgroupVo

class TitleSubGroupButtonSelectChangedCallback(searchFilterManager: SearchFilterManager,
                                               private val vo: FilterAllGroupTitleSubgroupVo,
                                               private val holder: TitleMultiButtonRightTextArrowHolder)
    : BaseGroupChildSelectedChangedCallback<FilterAllButtonVo>(searchFilterManager, vo.title) {

    override fun onGroupChildSelectChanged(buttonVo: FilterAllButtonVo, selectButton: StateButton, isSelected: Boolean, positionInGroup: Int) {
        super.onGroupChildSelectChanged(buttonVo, selectButton, isSelected, positionInGroup)
        if (!isSelected) {
            selectButton.setSelected(false)
            buttonVo.setSelected(false)
        } else {
            // In this mode the clearing runs before the new button is set, so the tapped button
            // ends up the only selected one in the subgroup.
            if (vo.selectionType == "1") {
                unSelectedAllButtonChild(holder.flFilter)
                vo.child.forEach {
                    it.setSelected(false)
                }
            }
            selectButton.setSelected(true)
            buttonVo.setSelected(true)
        }
    }
}
