/*
 * Wraps one row of a multi-select list. itemType picks the row kind, title serves the header rows,
 * and itemVo holds the option for TYPE_ITEM rows.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo

class MultiSelectItemWrapper(
    val itemType: Int,
    val title: String? = null,
    val itemVo: FilterMenuButtonItemVo? = null,
    var positionInGroup: Int = -1,
    val groupIsFull: Boolean = false
) {
    companion object {
        const val TYPE_116_TITLE_LARGE = 1  // 116单利全单选-大标题
        const val TYPE_116_TITLE_SMALL = 2  // 116全单选-分组标题
        const val TYPE_ITEM = 0             // 普通选项
        const val TYPE_MORE_BUTTON = 3  // 116部分多选-更多按钮
        const val TYPE_118_TITLE = 4  // 118多选-分组标题
    }

    // 仅普通选项有选中态，读写都转发到 itemVo
    var isSelected: Boolean = false
        get() = itemType == TYPE_ITEM && (itemVo?.isSelected ?: false)
        set(value) {
            field = value
            // Header and more-button rows never forward, so setting one of them to true still
            // reads back false.
            if (itemType == TYPE_ITEM) {
                itemVo?.setSelected(value)
            }
        }
}
