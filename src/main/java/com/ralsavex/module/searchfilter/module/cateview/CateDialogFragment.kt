/*
 * Shows a bottom sheet for choosing a category and reports the choice when the sheet closes.
 * loadDataAndShow decides the sheet height: if the bar already has a selection, it uses the tall
 * height; otherwise it first loads the left-group data and sizes the sheet from how many items it
 * holds. onViewCreated binds CateView and records the selection at show time. Every dismiss then
 * goes through onDismiss and processData, which compares the current selection with that snapshot.
 * Only a changed choice is written into the filter data, sent to the cate listener and passed on
 * as a filter change.
 */
package com.ralsavex.module.searchfilter.module.cateview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.view.dialog.BaseBottomDialogFragment
import com.ralsavex.module.searchfilter.vo.SearchFilterCate
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelItemRightVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelLeftGroupVo

import java.util.LinkedList

import com.ralsavex.module.warningdialog.WarningDialog
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style

@NBSInstrumented
class CateDialogFragment(searchFilterManager: SearchFilterManager? = null,
                         groupVo: FilterCoreModelGroupVo? = null)
    : BaseBottomDialogFragment(searchFilterManager) {
    //选中的分类
    private var selectedCateWhenShow: FilterCoreModelItemRightVo? = null
    private lateinit var cateView: CateView
    var groupVo: FilterCoreModelGroupVo? = groupVo

    /**
     * Picks height50 or height80 from the shape of the data. A null group, more than one left
     * child, or no left child all give height80. Otherwise the available items are grouped by
     * seriesName, and a compact layout is allowed only when there is a single group. If there are
     * no available items, the loop never runs and wantHeight stays as it was.
     */
    private fun calcHeight(vo: FilterCoreModelLeftGroupVo?) {
        if (vo == null) {
            wantHeight = height80
            return
        }
        if (vo.child.size > 1) {
            wantHeight = height80
            return
        }
        val leftVo = vo.child.getOrNull(0)
        if (leftVo == null) {
            wantHeight = height80
            return
        }
        val itemPerLine = 6

        // A non-empty cateName takes room on the first line, so fewer buttons fit there.
        var hasDesc = leftVo.cateName.isNotEmpty()
        // The linked map keeps series in first-seen order, and a null seriesName forms its own
        // group.
        val childMap = linkedMapOf<String?, LinkedList<FilterCoreModelItemRightVo>>()
        for (child in leftVo.getReadOnlyAvailableChild()) {
            childMap.getOrPut(child.seriesName, { LinkedList() }).add(child)
        }
        for (key in childMap.keys) {
            //标题按钮数量
            if ((key == null || key.isEmpty()) && childMap.keys.size == 1) {
                val itemPerLineReal = if (hasDesc) {
                    itemPerLine - 1
                } else {
                    itemPerLine
                }
                val count = childMap[key]?.size ?: 0
                wantHeight = if (count < itemPerLineReal) {
                    height50
                } else {
                    height80
                }
                return
            }
            //只适配一个字段的样式
            if (childMap.keys.size > 1) {
                wantHeight = height80
                return
            }
            // A single titled series allows 3 buttons per line with a description. For example, 3
            // items give height50 and 4 give height80, because this test uses > while the untitled
            // case uses <.
            val itemPerLineReal = if (hasDesc) {
                itemPerLine - 3
            } else {
                itemPerLine
            }
            val count = childMap[key]?.size ?: 0
            wantHeight = if (count > itemPerLineReal) {
                height80
            } else {
                height50
            }
            return
        }
    }

    /**
     * Runs on each normal dismiss.
     */
    private fun processData() {
        if (requireFinish) return
        if (!cateView.isDataShowSucceed) return
        val selectedCate = cateView.selectedCate
        // The check compares references, so it returns early when the same item object is still
        // selected, including when both values are null.
        if (selectedCate === selectedCateWhenShow) {
            //选中的分类没改变
            return
        }
        val searchFilterManager = searchFilterManager!!
        val filterDataProxy = searchFilterManager.dataProvider.filterData
        filterDataProxy.allFilterInfo?.setCate(searchFilterManager, selectedCate, cateView.selectedCateWrapper)
        val listener = searchFilterManager.listeners.cateChangedListener

        //回调外部此监听
        if (selectedCate == null) {
            // A null selection is reported as the all-categories value built by makeAll.
            listener?.onSearchFilterCateChange(SearchFilterCate("全部", SearchFilterPgCate.makeAll()))
        } else {
            listener?.onSearchFilterCateChange(SearchFilterCate(selectedCate.cateName, selectedCate.pgCate))
        }
        // The selection has already been stored in allFilterInfo above, so the change that fires
        // here works from the new category.
        searchFilterManager.managers.filterChange.doChange("2001")
    }

    /**
     * 加载数据后弹出
     */
    fun loadDataAndShow(fragmentManager: FragmentManager, tag: String) {
        if (requireFinish) return
        // If a bar entry is selected, or the first one is used, no data needs to be fetched and
        // the sheet opens at the tall height straight away.
        val bar = groupVo!!.bar
        val selectedBar = CateView.getSelectedBarOrFirst(bar?.child)
        if (selectedBar != null) {
            wantHeight = height80
            showSafe(fragmentManager, tag)
            return
        }
        val searchFilterManager = searchFilterManager!!
        // Page loading is shown until one of the callbacks clears it. If the fragment manager is
        // already destroyed, both callbacks return before clearing it.
        searchFilterManager.delegates?.uiDelegate?.setPageDialogLoading(true, false, true)
        val leftGroupDataProvider = ModuleLeftGroupDataProvider(searchFilterManager)
        leftGroupDataProvider.getData(null, null, null, null, null, null, searchFilterManager.managers.lifecycleOwner, object : ModuleLeftGroupDataProvider.OnSearchFilterCoreModelLeftGroupDataLoadListener {
            override fun onSearchFilterCoreModelLeftGroupDataLoadFailed() {
                //Activity 被销毁时 返回该回调
                if (fragmentManager.isDestroyed) return
                searchFilterManager.delegates?.uiDelegate?.setPageDialogLoading(false, false, true)
                //在状态保存后调用，防止报错
                if (fragmentManager.isStateSaved) return
                Crouton.makeText("网络异常，请重试", Style.ALERT).show()
            }

            override fun onSearchFilterCoreModelLeftGroupDataLoadSucceed(pgCate: SearchFilterPgCate?, vo: FilterCoreModelLeftGroupVo) {
                //Activity 被销毁时 返回该回调
                if (fragmentManager.isDestroyed) return
                searchFilterManager.delegates?.uiDelegate?.setPageDialogLoading(false, false, true)
                //在状态保存后调用，防止报错
                if (fragmentManager.isStateSaved) return
                try {
                    // A failure while sizing is only logged, and the sheet still opens with
                    // whatever wantHeight holds.
                    calcHeight(vo)
                } catch (e: Exception) {
                    WarningDialog.warning().throwable(e).log()
                }
                showSafe(fragmentManager, tag)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        if (requireFinish) {
            NBSFragmentSession.fragmentOnCreateViewEnd(this)
            return null
        }
        val rootView = inflater.inflate(R.layout.searchfilter_dialog_search_filter_bottom_cate, container, false)
        cateView = rootView.findViewById(R.id.cate_select_view)
        // This needs a non-null searchFilterManager, so a fragment built without one fails here.
        cateView.setSearchFilterManager(searchFilterManager!!)
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (requireFinish) {
            super.onDismiss(dialog)
            return
        }
        // The selection must be read before super tears the dialog down.
        processData()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireFinish) return
        // A pending action runs once after the view exists and is then dropped.
        onViewCreatedRunnable?.run()
        onViewCreatedRunnable = null
        //数据和事件监听
        cateView.setData(groupVo!!, object : CateView.OnCateViewEventListener {
            override fun onCateItemChanged(searchCateInfo: FilterCoreModelItemRightVo) {
                // Choosing, resetting and closing all dismiss the sheet, so onDismiss runs
                // processData to decide whether to report a change.
                dismissAllowingStateLoss()
            }

            override fun onCateViewBackClick() {
            }

            override fun onCateViewResetClick() {
                dismissAllowingStateLoss()
            }

            override fun onCateViewCloseClick() {
                dismissAllowingStateLoss()
            }
        })
        //弹出时的回调
        cateView.prepareShow { selectedCateWhenShow = cateView.selectedCate }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    private var onViewCreatedRunnable: Runnable? = null
}
