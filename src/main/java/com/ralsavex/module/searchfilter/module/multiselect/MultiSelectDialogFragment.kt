/*
 * Shows a bottom dialog that hosts a MultiSelectView for a list of left-column filter groups.
 * newInstance builds the fragment with a SearchFilterManager and stores its arguments in plain
 * fields through setData, so they live only on this instance and are not kept in a Bundle.
 * onCreateView inflates the layout and hands the manager to the view. onViewCreated then fills the
 * view with the stored data and wraps each callback so that it dismisses the dialog after
 * reporting. Both steps stop early when the base class sets requireFinish.
 */
package com.ralsavex.module.searchfilter.module.multiselect

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.view.dialog.BaseBottomDialogFragment
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo

/**
 * 基于 BaseBottomDialogFragment 的多选底部对话框
 */
class MultiSelectDialogFragment : BaseBottomDialogFragment {

    constructor() : super(null)
    constructor(searchFilterManager: SearchFilterManager?) : super(searchFilterManager)

    private lateinit var multiSelectView: MultiSelectView

    // 参数存储字段
    private var dialogTitle: String? = null
    private var filterName: String? = null
    /**
     * These lateinit fields are assigned only by setData, and Kotlin throws on reading a lateinit
     * field that was never set, so setData must run before onViewCreated reads them.
     */
    private lateinit var leftVoList: List<FilterQuickBottomMenuLeftVo>
    private lateinit var uiMode: MultiSelectUiMode
    private lateinit var onConfirmListener: ((Boolean) -> Unit)
    private var showBackButton: Boolean = false

    private var onBackListener: (() -> Unit)? = null

    /**
     * 设置对话框参数
     */
    private fun setData(
        title: String,
        filterName: String,
        leftVoList: List<FilterQuickBottomMenuLeftVo>,
        uiMode: MultiSelectUiMode,
        onConfirm: (isMultiSelect: Boolean) -> Unit,
        showBackButton: Boolean = false,
        onBack: (() -> Unit)? = null,
    ) {
        this.dialogTitle = title
        this.filterName = filterName
        this.leftVoList = leftVoList
        this.uiMode = uiMode
        this.onConfirmListener = onConfirm
        this.showBackButton = showBackButton
        this.onBackListener = onBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the base class flags requireFinish, no layout is inflated and multiSelectView stays
        // unassigned.
        if (requireFinish) return null

        val view = inflater.inflate(R.layout.searchfilter_dialog_multi_select_fragment, container, false)
        multiSelectView = view.findViewById(R.id.multi_select_view)

        // The manager must be non-null at this point. It is given to the view before onViewCreated
        // passes the data in.
        multiSelectView.setSearchFilterManager(searchFilterManager!!)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireFinish) return
        if (showBackButton) {
            multiSelectView.showBackIcon()
        }
        // The title falls back to a fixed default when none was stored. Confirm and close both
        // pass isMulti to the same onConfirm callback before dismissing, while back calls the
        // optional onBack instead. dismissAllowingStateLoss lets the dismiss go through even after
        // the host's state has been saved.
        multiSelectView.setData(
            title = dialogTitle ?: "选择",
            leftVoList = leftVoList,
            uiMode = uiMode,
            onConfirmListener = { isMulti ->
                onConfirmListener(isMulti)
                this.dismissAllowingStateLoss()
            },
            onCloseListener = { isMulti -> onConfirmListener(isMulti)
                this.dismissAllowingStateLoss()
            },
            onBackListener =  {
                onBackListener?.invoke()
                this.dismissAllowingStateLoss()
            },
            onItemSelectedListener = { pos, rightPos, isMulti, text, filterMenuButtonItemVo ->
                if(isMulti && rightPos == 0) searchFilterManager?.zpm?.trackSingleClick(
                    "2005",
                    text,
                    pos,
                    "filterOption",
                    filterName ?: "",
                )
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * 创建新实例并设置参数
         */
        fun newInstance(
            searchFilterManager: SearchFilterManager,
            title: String,
            filterName: String,
            leftVoList: List<FilterQuickBottomMenuLeftVo>,
            uiMode: MultiSelectUiMode,
            onConfirm: (isMultiSelect: Boolean) -> Unit,
            showBackButton: Boolean = false,
            onBack: (() -> Unit)? = null,
        ): MultiSelectDialogFragment {
            val fragment = MultiSelectDialogFragment(searchFilterManager)
            fragment.setData(title, filterName, leftVoList, uiMode, onConfirm, showBackButton, onBack)
            return fragment
        }
    }
}
