/*
 * Opens the multi-select dialog in one call. It refuses an empty group list; otherwise it builds
 * the fragment through MultiSelectDialogFragment.newInstance and shows it.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import androidx.fragment.app.FragmentManager
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo

/**
 * 多选对话框帮助类
 * 提供便捷的对话框显示方法
 */
object MultiSelectHelper {

    /**
     * 显示多选对话框
     * @param fragmentManager FragmentManager
     * @param title 对话框标题
     * @param listItem 左侧列表数据
     * @param uiMode 选择模式配置
     * @param onConfirm 确认回调
     */
    fun showMultiSelectDialog(
        fragmentManager: FragmentManager,
        searchFilterManager: SearchFilterManager,
        title: String,
        filterName: String,
        listItem: List<FilterQuickBottomMenuLeftVo>,
        uiMode: MultiSelectUiMode,
        onConfirm: (isMultiSelect: Boolean) -> Unit,
        showBackButton: Boolean = false,
        onBack: (() -> Unit)? = null,
    ): Boolean {
        // An empty list returns false and creates no dialog, so the caller can tell that nothing
        // was shown.
        if (listItem.isEmpty()) {
            return false
        }
        val dialog = MultiSelectDialogFragment.newInstance(
            searchFilterManager, title, filterName, listItem, uiMode, onConfirm, showBackButton, onBack
        )

        // 显示对话框
        dialog.showSafe(fragmentManager, "multiSelectDialog")
        // True means the dialog was built and passed to showSafe under the tag multiSelectDialog.
        return true
    }

}
