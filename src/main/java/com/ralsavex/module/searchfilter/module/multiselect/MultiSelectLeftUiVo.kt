/*
 * Pairs a left-column group with a selection flag and a rightPosition index that starts at 0.
 * getText returns the group's text.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo

/**
 * 表示左列表项的数据模型
 */
class MultiSelectLeftUiVo(val leftVo: FilterQuickBottomMenuLeftVo) {
    var isSelected: Boolean = false
    var rightPosition: Int = 0

    fun getText(): String = leftVo.text

    fun toggleSelection() {
        isSelected = !isSelected
    }

    override fun toString(): String {
        return "MultiSelectLeftUiVo(text='${getText()}', isSelected=$isSelected)"
    }
}
