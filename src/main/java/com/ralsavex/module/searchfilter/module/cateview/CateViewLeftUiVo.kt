/*
 * Wraps a left-column data item with a UI-only selection flag. Its text falls back to cateName
 * when no showText is given, and isSelected is true when either flag is set.
 */
package com.ralsavex.module.searchfilter.module.cateview

import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelItemVo

class CateViewLeftUiVo @JvmOverloads constructor(
    val dataVo: FilterCoreModelItemVo,
    private var showText: String? = null
) {

    private var uiSelected = false

    var rightPosition = 0

    val text: String
        get() = showText ?: dataVo.cateName

    fun setUISelected(selected: Boolean) {
        this.uiSelected = selected
    }

    fun setUiDataSelected(isSelected: Boolean) {
        this.uiSelected = isSelected
        dataVo.setSelected(isSelected)
    }

    fun isSelected(): Boolean {
        return uiSelected || dataVo.isSelected
    }

}
