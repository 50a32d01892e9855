/*
 * Wraps a category entry for the right-hand list with its row type and optional display text; the
 * text falls back from the raw text to the category name to an empty string, and selection reads
 * and writes the wrapped entry.
 */
package com.ralsavex.module.searchfilter.module.cateview

import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelItemRightVo

class SearchCateInfoModelWrapper @JvmOverloads constructor(
    val searchCateInfo: FilterCoreModelItemRightVo?,
    val type: Int,
    private val rawText: String?,
    val isExpand: Boolean = false,
) {
    var subText: String? = null
    var leftPosition = 0

    val text: String
        get() {
            return if (rawText != null) {
                rawText
            } else {
                searchCateInfo?.cateName ?: ""
            }
        }
    /**
     * With no wrapped entry the row reports unselected and setSelect does nothing.
     */
    val isSelected: Boolean
        get() {
            return searchCateInfo?.isSelected ?: false
        }

    fun setSelect(select: Boolean) {
        searchCateInfo?.setSelected(select)
    }

    companion object {
        const val TYPE_BOTTOM_OUTER_VIEW = -1
        const val TYPE_TITLE = 1
        const val TYPE_GROUP = 2
        const val TYPE_ITEM = 3
        const val TYPE_EXPANSION = 4
    }
}
