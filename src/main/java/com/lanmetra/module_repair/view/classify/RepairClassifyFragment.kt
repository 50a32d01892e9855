/*
 * Shows repair model categories as tabs over a ViewPager, with a search bar and an optional back
 * button on top. Arguments or a new intent supply the category, brand and hitch-attribute ids.
 * onResume and a matching bus event call requestTabList, and the presenter's success callback with
 * the same tag feeds showTabs. showTabs styles the indicator and builds a fresh
 * RepairClassifyIndicatorAdapter whose pages come from createTabFragment, then selectCurrentTab
 * moves the pager to the tab whose category_id equals categoryId. The mustRefresh flag is shared
 * between the search click and onResume so that coming back from search does not reload the tabs.
 */
package com.lanmetra.module_repair.view.classify

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.RepairParamsConstants
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.entity.RepairClassifyTabItem
import com.lanmetra.module_repair.entity.RepairClassifyTabResp
import com.lanmetra.module_repair.view.home.IBaseHomeFragment
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.repair_frag_classify.*

/**
 * @desc 维修机型分类页：顶部搜索栏 + 分类Tab（ScrollIndicatorView）包裹ContentFragment。
 */
@PageInfo(id = 10219, name = "维修机型分类页")
class RepairClassifyFragment : BaseMvpFragment<IRepairBasePresenter<IBaseRePairView>>(),
    IBaseRePairView, IBaseHomeFragment {

    // Latest non-null tab list from the response, kept so createTabFragment and selectCurrentTab
    // can look up ids by position later.
    private var tabs: List<RepairClassifyTabItem>? = null
    // Pager position to show; any value outside 0 until tabs.size is reset to 0 by
    // selectCurrentTab.
    private var currentIndex = 0

    // Only the string "1" makes back_iv visible.
    private var showback: String? = null
    // Category whose tab is preselected and whose page alone receives brandId.
    private var categoryId: String? = null
    private var brandId: String? = null
    private var extraHitchAttrId: String? = null

    /** 保存adapter引用 */
    private var indicatorAdapter: RepairClassifyIndicatorAdapter? = null
    /** 是否需要刷新（从搜索页返回时不刷新） */
    private var mustRefresh = true

    companion object {
        /**
         * Leaving showback at its default of "1" shows the back button; the hitch-attribute id
         * uses a literal key that readArguments, onNewIntent and createTabFragment repeat.
         */
        fun newInstance(
            showback: String? = "1",
            categoryId: String? = null,
            brandId: String? = null,
            extraHitchAttrId: String? = null,
        ): RepairClassifyFragment {
            val args = Bundle().apply {
                putString(RepairParamsConstants.getClassifyFragShowBackKey(), showback)
                putString(RepairParamsConstants.getClassifyCategoryIdKey(), categoryId)
                putString(RepairParamsConstants.getClassifyBrandIdKey(), brandId)
                putString("extra_hitch_attr_id", extraHitchAttrId)
            }
            return RepairClassifyFragment().apply { arguments = args }
        }
    }

    override fun getLayoutId() = R.layout.repair_frag_classify

    override fun initView4() {
        presenter = RepairPresenter(context)
    }

    override fun initView3(createView: View?) {
        applyStatusBarPadding()
        readArguments()
        updateBackButton()
    }

    override fun bindEvent() {
        bindClickListener(back_iv, Consumer<Any> { activity?.finish() })
        bindClickListener(search_ll, Consumer<Any> {
            RepairHelper.openSearch(context)
            // Cleared so the onResume that follows the return from search skips one reload.
            mustRefresh = false
        })
    }

    override fun bindData() {}

    override fun isStatusBarBlack() = true

    override fun needEventBus() = true

    override fun onResume() {
        super.onResume()
        if (mustRefresh) {
            requestTabList()
        }
        // Reset on every resume, so only the first resume after a search click is skipped.
        mustRefresh = true
    }

    override fun onUserVisible() {
        super.onUserVisible()
        RepairHelper.trackEnterPage(RepairClassifyFragment::class.java)
    }

    override fun onRequestSuccess(info: RespInfo<*>?, reqTag: Int) {
        // The tag must match the one sent in requestTabList; other tags, a null body or null
        // nested data are ignored.
        if (reqTag == 589830) {
            val resp = getResponseData<RepairClassifyTabResp>(info) ?: return
            resp.data?.data?.let { showTabs(it) }
        }
    }

    override fun onRequestError(info: RespInfo<*>?, reqTag: Int) {
        // These callbacks pick the IBaseRePairView implementations explicitly instead of the base
        // fragment's.
        super<IBaseRePairView>.onRequestError(info, reqTag)
    }

    override fun onRequestFailed(info: RespInfo<*>?, reqTag: Int) {
        super<IBaseRePairView>.onRequestFailed(info, reqTag)
    }

    override fun onRequestCancel(reqTag: Int) {
        super<IBaseRePairView>.onRequestCancel(reqTag)
    }

    override fun onRequestComplete(reqTag: Int) {
        super<IBaseRePairView>.onRequestComplete(reqTag)
    }

    override fun onNetworkUnavailable(reqTag: Int) {
        super<IBaseRePairView>.onNetworkUnavailable(reqTag)
    }

    override fun onNewIntent(intent: Intent?) {
        // All three ids are overwritten, with null when the intent lacks them, but only a non-null
        // category id changes the tab and brand.
        categoryId = intent?.getStringExtra(RepairParamsConstants.getClassifyCategoryIdKey())
        brandId = intent?.getStringExtra(RepairParamsConstants.getClassifyBrandIdKey())
        extraHitchAttrId = intent?.getStringExtra("extra_hitch_attr_id")
        if (categoryId != null) {
            selectCurrentTab()
            // Runs after the pager is switched and hands the brand to whichever page the adapter
            // reports as current.
            applyBrandToContent(brandId)
        }
    }

    override fun onReceivedEvent(event: RxBusEvent?) {
        super.onReceivedEvent(event)
        val id = event?.code
        // 收到该事件时重新请求分类Tab
        if (id != null && id == 69636) requestTabList()
    }

    // ── 私有方法 ──

    private fun readArguments() {
        // getString with a default also returns "1" when the stored value is null, so
        // newInstance(showback = null) still shows the back button.
        showback = arguments?.getString(RepairParamsConstants.getClassifyFragShowBackKey(), "1")
        categoryId = arguments?.getString(RepairParamsConstants.getClassifyCategoryIdKey())
        brandId = arguments?.getString(RepairParamsConstants.getClassifyBrandIdKey())
        extraHitchAttrId = arguments?.getString("extra_hitch_attr_id")
    }

    private fun updateBackButton() {
        if (showback == "1") back_iv.setVisible(true) else back_iv.setVisible(false)
    }

    private fun applyStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Shifts the classify layout down by the status bar height on API 19 and above.
            classify_layout?.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
        }
    }

    private fun requestTabList() {
        val params = ParamsMap().apply {
            // A missing token is sent as an empty string rather than null.
            put("token", StringUtils.nullToEmpty(getUserToken()))
        }
        // 请求分类Tab列表
        presenter.request(589830, params, false)
    }

    private fun showTabs(listItem: List<RepairClassifyTabItem>?) {
        // A null list keeps the previous tabs; toList stores a copy, so later changes to the
        // response list do not reach it.
        if (listItem != null) tabs = listItem.toList()
        // With no tabs nothing is rebuilt and the existing pager stays as it is.
        val list = tabs?.takeIf { it.isNotEmpty() } ?: return
        setupIndicatorStyle()
        val indicator = IndicatorViewPager(tab_indicator, view_pager)
        setupIndicatorViewPager(indicator, list)
        // A single category needs no tab strip, so it is hidden; two or more show it.
        if (list.size == 1) {
            tab_indicator.setVisible(false)
        } else {
            tab_indicator.setVisible(true)
        }
    }

    private fun setupIndicatorViewPager(
        viewpager: IndicatorViewPager,
        tabList: List<RepairClassifyTabItem>,
    ) {
        // A new adapter is made on every showTabs call, replacing the one applyBrandToContent
        // reads.
        indicatorAdapter = object : RepairClassifyIndicatorAdapter(
            childFragmentManager, requireContext(), tabList
        ) {
            override fun createFragment(position: Int): Base2Fragment {
                return createTabFragment(position)
            }
        }
        viewpager.setClickIndicatorAnim(false)
        // An offscreen limit equal to the tab count keeps every category page alive once created.
        viewpager.setPageOffscreenLimit(tabList.size)
        viewpager.setAdapter(indicatorAdapter)
        selectCurrentTab()
    }

    private fun createTabFragment(position: Int): Base2Fragment {
        val fragment = RepairClassifyContentFragment()
        val bundle = Bundle().apply {
            putString(RepairParamsConstants.getClassifyCategoryIdKey(), tabs?.getOrNull(position)?.category_id)
            putString("extra_hitch_attr_id", extraHitchAttrId)
            // 1-based index: position 0 is sent as 1.
            putInt("category_index", position + 1)
            putString("category_name", tabs?.getOrNull(position)?.category_name)
        }
        val catId = tabs?.getOrNull(position)?.category_id
        // Only the preselected category's page gets brandId; two null ids also count as equal
        // here.
        if (catId == categoryId) {
            bundle.putString(RepairParamsConstants.getClassifyBrandIdKey(), brandId)
        }
        fragment.arguments = bundle
        return fragment
    }

    private fun setupIndicatorStyle() {
        val scrollIndicatorView = tab_indicator
        val colorBar = OnTransitionTextListener().apply {
            val color = ContextCompat.getColor(requireContext(), R.color.repair_color_ff262626)
            setColor(color, color)
            setSize(15f, 15f)
        }
        scrollIndicatorView.setOnTransitionListener(colorBar)
        scrollIndicatorView.setScrollBar(
            TextWidthColorBar(
                context, tab_indicator,
                ContextCompat.getColor(requireContext(), R.color.repair_color_1890FF),
                Dimen2Utils.dpToPx(context, 2f)
            )
        )
    }

    private fun selectCurrentTab() {
        if (categoryId != null) {
            // indexOfFirst gives -1 when no tab matches and null tabs give 0; with tabs [A, B] and
            // categoryId C the index is -1 and the check below resets it to 0.
            val idx = tabs?.indexOfFirst { it.category_id == categoryId } ?: 0
            currentIndex = idx
        }
        if (currentIndex < 0 || currentIndex >= (tabs?.size ?: 0)) {
            currentIndex = 0
        }
        // Safe-called because view_pager can be null before the view exists; false switches
        // without a scroll animation.
        view_pager?.setCurrentItem(currentIndex, false)
    }

    private fun applyBrandToContent(brandId: String?) {
        // Does nothing unless the adapter's current page is a RepairClassifyContentFragment.
        if (indicatorAdapter?.getCurrentFragment() is RepairClassifyContentFragment) {
            (indicatorAdapter?.getCurrentFragment() as RepairClassifyContentFragment)
                .setPendingBrandId(brandId)
        }
    }
}
