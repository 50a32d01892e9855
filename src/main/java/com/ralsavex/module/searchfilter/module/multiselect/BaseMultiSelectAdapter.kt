/*
 * Keeps the selection bookkeeping shared by concrete multi-select adapters: the left-side menu
 * list and an insertion-ordered set of selected button values. Subclasses update the set through
 * updateSelectedOrder or fill it with collectSelectedItems, and getSelectedItems maps the values
 * back to button objects in selection order.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo

/**
 * 多选适配器基类 - 提供通用实现
 */
abstract class BaseMultiSelectAdapter : AbsMultiSelectAdapter() {

    /**
     * 左侧元素的列表
     */
    protected var leftVoList: List<FilterQuickBottomMenuLeftVo> = emptyList()


    /**
     * 分组子项的选中顺序（按选中先后排列）
     */
    protected val selectedItemsOrder = LinkedHashSet<String>()


    /**
     * For each stored value, takes the first button in any group that matches and is still flagged
     * selected; values without such a button are dropped. For example, order [b, a] with both
     * selected yields [b, a] whatever their list positions.
     */
    override fun getSelectedItems(): List<FilterMenuButtonItemVo> {
        val result = mutableListOf<FilterMenuButtonItemVo>()
        if (selectedItemsOrder.isEmpty()) {
            return result
        }

        for (value in selectedItemsOrder) {
            var found = false
            for (leftVo in leftVoList) {
                if (found) break
                for (group in leftVo.child) {
                    val btn = group.childBtnList.firstOrNull { it.value == value && it.isSelected }
                    if (btn != null) {
                        result.add(btn)
                        found = true
                        break
                    }
                }
            }
        }

        return result
    }


    override fun clear() {
        selectedItemsOrder.clear()
        leftVoList = emptyList()
    }

    /**
     * Reads group.child, not childBtnList, and appends to the existing set without clearing it; an
     * item with a null value is stored as an empty string.
     */
    protected fun collectSelectedItems() {
        for (leftVo in leftVoList) {
            for (group in leftVo.child) {
                for (item in group.child) {
                    if (item.isSelected) {
                        selectedItemsOrder.add(item.value ?: "")
                    }
                }
            }
        }
    }



    /**
     * 更新选中项的顺序
     *
     * @param menuItem 当前操作的项
     * @param isSelected true 表示选中，false 表示取消选中
     */
    protected fun updateSelectedOrder(menuItem: FilterMenuButtonItemVo, isSelected: Boolean) {
        // Removing before adding moves a reselected value to the end: with order [a, b], selecting
        // a again gives [b, a].
        if (isSelected) {
            // 选中：移除旧位置，添加到末尾
            menuItem.value?.let { selectedItemsOrder.remove(it) }
            selectedItemsOrder.add(menuItem.value ?: "")
        } else {
            // 取消选中：从顺序记录中移除
            menuItem.value?.let { selectedItemsOrder.remove(it) }
        }
    }

    override fun clearStateSnapshot() {
        // 遍历 leftVoList，逐个清除状态快照
        leftVoList.forEach { leftVo ->
            leftVo.clearStateSnapshot()
        }
    }

    override fun hasChildStateDifference(): Boolean {
        // 遍历 leftVoList，任一元素状态与快照不同即返回 true
        for (leftVo in leftVoList) {
            if (leftVo.hasChildStateDifference()) {
                return true
            }
        }
        return false
    }

    override fun restoreStateSnapshot() {
        // 遍历 leftVoList，逐个恢复状态快照
        leftVoList.forEach { leftVo ->
            leftVo.restoreStateSnapshot()
        }
    }
}
