/*
 * Callback for a selection change, carrying the item's group position, type, new state, text and
 * button object.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo

/**
 * 多选适配器监听器
 */
interface MultiSelectAdapterListener {
    fun onItemSelected(positionInGroup: Int, itemType: Int, isSelected: Boolean, text: String, itemVo: FilterMenuButtonItemVo?)
}
