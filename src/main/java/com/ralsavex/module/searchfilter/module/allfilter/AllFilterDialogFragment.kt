/*
 * Runs a bottom-sheet dialog for the full filter panel: a filter list plus a category panel that
 * slides in over a dimmed cover. When the view is created it saves the current request map, and on
 * submit or cancel it compares the live map with that copy, or checks an address or location flag,
 * to decide whether to tell the submit listener before dismissing. Category choices from the panel
 * are written into the shared filter data, reported to the category-changed listener, and redraw
 * the filter list. Refreshes go through the refresh manager, and setSearchFilterViewVo or
 * setFilterRefreshed must be called afterwards to clear the refreshing flag.
 */
package com.ralsavex.module.searchfilter.module.allfilter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.manager.AllFilterRefreshManager
import com.ralsavex.module.searchfilter.module.cateview.CateView
import com.ralsavex.module.searchfilter.module.multiselect.MultiSelectView
import com.ralsavex.module.searchfilter.view.dialog.BaseBottomDialogFragment
import com.ralsavex.module.searchfilter.vo.SearchFilterCate
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestMap
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelItemRightVo

/**
 * 全部筛选对话框
 */
@NBSInstrumented
class AllFilterDialogFragment constructor(
    searchFilterManager: SearchFilterManager?,
    private val submitClickListener: OnSearchFilterAllSubmitClickListener?
) : BaseBottomDialogFragment(searchFilterManager) {
    /**
     * Set when the provider has no category group data; openCate then does nothing.
     */
    private var disableCateView: Boolean = false
    private lateinit var filterView: SearchFilterView
    private lateinit var cateView: CateView
    /**
     * Stops the panel from opening twice and lets the hide step skip when already hidden; it is
     * cleared only when the hide animation ends.
     */
    private var cateViewShowing: Boolean = false
    private var refreshManager: AllFilterRefreshManager? = null
    /**
     * True from refreshAllDialogData until a success or failure callback; submit cancels the
     * pending request while it is set.
     */
    private var dataRefreshing = false
    /**
     * Category selected when the panel opened; processCateViewData compares the current choice
     * against it by identity to skip unchanged selections.
     */
    private var selectedCateWhenShow: FilterCoreModelItemRightVo? = null
    private var groupTitle: String? = null
    lateinit var cover: View
    private var multiSelectView: MultiSelectView? = null
    /**
     * Request map saved when the view is created; resetFilter sets it to null, so a later submit
     * compares the live map against null.
     */
    private var allOpenSnapshotMap: SearchFilterRequestMap? = null
    private var addressOrLocationChanged: Boolean = false
    /**
     * Work queued before the view existed; onViewCreated runs it once.
     */
    private var onViewCreatedRunnable: Runnable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // Returning null means no view is built; most methods below return early on the same flag,
        // so the lateinit views are not read when this path skipped inflation.
        if (requireFinish) {
            // The end hook still runs on this path, so the begin and end instrumentation calls
            // stay paired.
            NBSFragmentSession.fragmentOnCreateViewEnd(this)
            return null
        }

        val layout = inflater
            .inflate(
                R.layout.searchfilter_dialog_search_filter_bottom_all,
                container,
                false,
            )
        filterView = layout.findViewById(R.id.search_filter_view)
        filterView.bindParent(this, searchFilterManager!!)
        cover = layout.findViewById(R.id.cover)
        cateView = layout.findViewById(R.id.cate_select_view)
        cateView.setSearchFilterManager(searchFilterManager!!)
        cateView.showBackIcon()

        // Missing category group data disables the category panel: kotlin.run sets the flag and
        // yields null, so setData is skipped.
        val searchViewCate = searchFilterManager?.dataProvider?.filterData?.coreFilterInfo?.searchFilterCoreModelGroupVo
            ?: kotlin.run {
                disableCateView = true
                null
            }
        searchViewCate?.let {
            // Item change, back and reset all commit the selection and slide the panel out; close
            // submits the whole dialog instead.
            cateView.setData(it, object : CateView.OnCateViewEventListener {
                override fun onCateItemChanged(searchCateInfo: FilterCoreModelItemRightVo) {
                    processCateViewData()
                    hideCateViewWithAnimation()
                }

                override fun onCateViewBackClick() {
                    processCateViewData()
                    hideCateViewWithAnimation()
                }

                override fun onCateViewCloseClick() {
                    submit()
                }

                override fun onCateViewResetClick() {
                    processCateViewData()
                    hideCateViewWithAnimation()
                }

            })
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (requireFinish) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        // Runs work queued by setViewCreatedRunnable now that the views exist, then clears it so
        // it runs only once.
        onViewCreatedRunnable?.run()
        onViewCreatedRunnable = null

        val allFilterInfo =
            searchFilterManager!!.dataProvider?.filterData?.allFilterInfo
        if (allFilterInfo != null) {
            // Saved before the list is bound, so needRefresh later sees any change made while the
            // dialog is open.
            allOpenSnapshotMap = allFilterInfo.getCurrentRequestMap()
        }
        filterView.setSearchFilterViewVo(allFilterInfo)
    }

    override fun onDestroyView() {
        if (requireFinish) {
            return
        }
        super.onDestroyView()
        // Clears per-view state, including the cached multi-select panel that belonged to the
        // destroyed view, so the next show starts fresh.
        filterView.resetAddressBarExposure()
        multiSelectView = null
        cateViewShowing = false
        allOpenSnapshotMap = null
        dataRefreshing = false
        addressOrLocationChanged = false
    }

    override fun onCancel(dialog: DialogInterface) {
        if (requireFinish) {
            return
        }
        // Dismissing by back or an outside tap goes through submit, so changes are applied rather
        // than dropped.
        this.submit()
        super.onCancel(dialog)
    }

    fun setSearchFilterViewVo() {
        if (requireFinish || isDetached) {
            return
        }
        // Success path of a refresh; clearing the flag keeps submit from cancelling a request that
        // has already finished.
        dataRefreshing = false
        val allFilterInfo = searchFilterManager!!.dataProvider?.filterData?.allFilterInfo
        filterView.setSearchFilterViewVo(allFilterInfo)
    }

    fun setFilterRefreshed() {
        if (requireFinish) {
            return
        }
        this.dataRefreshing = false
        // Failure path of a refresh: the flag is cleared and the list shows its failure state.
        filterView.setSearchFilterViewRefreshFailure()
    }

    fun getMultiSelectView(): MultiSelectView? {
        // Looks for an already inflated panel first and inflates the stub only when none is found;
        // the result is cached until onDestroyView and is null while there is no view.
        if (multiSelectView == null) {
            multiSelectView = view
                ?.findViewById(R.id.multi_select_view)
            if (multiSelectView == null) {
                multiSelectView =
                    view?.findViewById<ViewStub>(R.id.multi_select_view_stub)
                        ?.inflate() as? MultiSelectView
            }
        }
        return multiSelectView
    }

    fun markAddressOrLocationChanged() {
        this.addressOrLocationChanged = true
    }

    fun openCate() {
        if (requireFinish) {
            return
        }
        if (disableCateView) {
            return
        }
        if (cateViewShowing) {
            return
        }
        // Set before the animation so repeated taps during the 200 ms slide-in are ignored.
        cateViewShowing = true
        val cateView = this.cateView
        // The callback records the selection at open time for the later identity check.
        cateView.prepareShow { this.selectedCateWhenShow = cateView.selectedCate }
        // Starts the panel off-screen to the right by its own width.
        cateView.translationX = cateView.width.toFloat()
        cateView.visibility = View.VISIBLE
        // Worked example with a width of 400: at fraction 0.5 translationX is 200 and cover alpha
        // is 0.25; at the end the panel sits at 0 with the cover at 0.5.
        cateView.postOnAnimation {
            ValueAnimator
                .ofFloat(0F, 1F)
                .setDuration(200L)
                .also {
                    it.addUpdateListener { animation ->
                        val per = animation.animatedFraction
                        cateView.translationX = (1 - per) * cateView.width
                        cover.alpha = per * 0.5f
                    }
                }.start()
        }
    }

    private fun hideCateViewWithAnimation() {
        if (requireFinish) {
            return
        }
        val cateView = this.cateView
        if (!cateViewShowing) {
            return
        }

        // Reverse of the open animation: at fraction 0.25 with a width of 400, translationX is 100
        // and cover alpha is 0.375.
        ValueAnimator
            .ofFloat(1F, 0F)
            .setDuration(200L)
            .also {
                it.addUpdateListener { animation ->
                    val per = animation.animatedFraction
                    cateView.translationX = cateView.width * per
                    cover.alpha = (1 - per) * 0.5f
                }
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Cleared only at the end, so openCate ignores calls made during the
                        // slide-out.
                        cateViewShowing = false
                    }
                })
            }.start()
    }

    private fun processCateViewData() {
        if (requireFinish) {
            return
        }
        val cateView = this.cateView
        // Skips when the category view did not show its data, so nothing is written from an empty
        // panel.
        if (!cateView.isDataShowSucceed) {
            return
        }
        val newCate = cateView.selectedCate
        // Identity check: an equal but different object still counts as a change.
        if (newCate === selectedCateWhenShow) {
            return
        }
        val allFilterInfo = searchFilterManager!!.dataProvider?.filterData?.allFilterInfo
        allFilterInfo?.setCate(searchFilterManager, newCate, cateView.selectedCateWrapper)
        val listener = searchFilterManager?.listeners?.cateChangedListener
        // A null selection means all categories, reported with the label "全部" and an
        // all-categories page category; the click is tracked only for a concrete category.
        if (newCate == null) {
            listener?.onSearchFilterCateChange(SearchFilterCate("全部", SearchFilterPgCate.makeAll()))
        } else {
            listener?.onSearchFilterCateChange(SearchFilterCate(newCate.cateName, newCate.pgCate))
            searchFilterManager?.zpm?.trackSingleClick("2004", cateView.selectedCateWrapper?.text ?: "", 0, "filterOption", groupTitle ?: "")
        }

        // The list is redrawn before the selection-change callback, so the callback sees the
        // updated data.
        filterView.refreshDialogFragmentALlData()
        filterView.onItemSelectChanged()
    }

    fun setGroupTitle(title: String?) {
        this.groupTitle = title
    }

    internal fun setSearchFilterRefreshManager(searchFilterRefreshManager: AllFilterRefreshManager?) {
        this.refreshManager = searchFilterRefreshManager
    }

    fun resetFilter() {
        if (requireFinish) {
            return
        }
        // With the copy dropped, needRefresh compares the live map against null, and
        // isMapDeepEqual decides the outcome.
        allOpenSnapshotMap = null
        val filterData = searchFilterManager!!.dataProvider?.filterData
        // Clears selections in the data, the category in the filter info and the panel, then
        // reports all categories to the listener.
        filterData?.setAllDialogFragmentUnselected()
        val allFilterInfo = filterData?.allFilterInfo
        allFilterInfo?.setCate(searchFilterManager, null, null)
        cateView.resetSelected()
        searchFilterManager?.listeners?.cateChangedListener?.onSearchFilterCateChange(SearchFilterCate("全部", SearchFilterPgCate.makeAll()))
        filterView.refreshDialogFragmentALlData()
    }

    fun refreshAllDialogData() {
        if (requireFinish) {
            return
        }
        // Stays true until setSearchFilterViewVo or setFilterRefreshed clears it.
        this.dataRefreshing = true
        refreshManager?.sendRequest()
    }


    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this);
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    /**
     * Passes null for both the manager and the submit listener.
     */
    constructor() : this(null, null)

    fun submit() {
        if (requireFinish) {
            return
        }
        // Cancels a pending refresh so its result does not arrive after the dialog is dismissed.
        if (dataRefreshing) {
            refreshManager?.cancel()
        }
        //曝光埋点
        val exposureTitles = filterView.getExposureTitles()
        // Exposure titles are joined with commas, or an empty string when there are none.
        searchFilterManager!!.zpm?.trackAreaExposure("2004", "filterOption", exposureTitles?.joinToString(",") ?: "")
        // The listener is told only when something changed; either way the dialog is dismissed,
        // with state loss allowed because this can run from onCancel.
        val needRefresh = needRefresh()
        if (!needRefresh) {
            dismissAllowingStateLoss()
            return
        }
        this.submitClickListener!!.onSubmitClick()
        dismissAllowingStateLoss()
    }

    private fun needRefresh(): Boolean {
        if (requireFinish) {
            return false
        }

        // An address or location change forces a refresh even when the maps are equal.
        if (addressOrLocationChanged) {
            return true
        }

        val currentMap = searchFilterManager!!.dataProvider
            ?.filterData
            ?.allFilterInfo
            ?.getCurrentRequestMap()
        // Example: the dialog opens with map A, the user changes one filter and the map becomes B;
        // the maps are not deep-equal, so this returns true.
        return !SearchFilterRequestMap.isMapDeepEqual(currentMap, allOpenSnapshotMap)
    }

    /**
     * 当ViewCreated时执行这个代码
     * */
    fun setViewCreatedRunnable(runnable: Runnable) {
        if (requireFinish) {
            return
        }
        // Runs at once when the view exists, otherwise stores the runnable; a later call before
        // view creation replaces an earlier stored one.
        if (view != null) {
            runnable.run()
        } else {
            onViewCreatedRunnable = runnable
        }
    }
}
