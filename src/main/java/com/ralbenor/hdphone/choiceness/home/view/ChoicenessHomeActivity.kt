/*
 * Shows the "靓选" home screen: it requests the recommend data, builds a tab strip and a fragment
 * pager from it, and moves the search bar as the tab strip collapses or expands. initRequest reads
 * the category extras, builds the loading/empty skeleton, computes the search-bar margins and then
 * fires the request tagged 344065. A successful response for that tag flows through
 * handleHomeResponse into setupTabs, which wires the MagicIndicator to the HackyViewPager and
 * preselects the tab matching categoryId. RxBus events with code 155649 call handleIndicatorView,
 * which runs a 300 ms ValueAnimator on the tab strip's top margin and, frame by frame, passes a
 * scroll distance to updateSearchBarPosition. All view access goes through findCachedView, and the
 * animating flag keeps a second animation from starting while one runs.
 */
package com.ralbenor.hdphone.choiceness.home.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.contract.ChoicenessHomeContract
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean.SearchAdvInfo
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean.TabBean
import com.ralbenor.hdphone.choiceness.home.presenter.ChoicenessHomePresenterImpl
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeViewPagerAdapter
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean
import com.ralbenor.hdphone.mvp.view.product.ProductSearchActivity
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.module_lease.widget.HackyViewPager
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionBean.SuspensionData
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionView
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionViewHelper
import com.ralbenor.platformsdk.ui.base.suspension.annotations.SuspensionInfo
import com.ralbenor.platformsdk.ui.base.view.indicator.ScaleTransitionPagerTitleView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setTypefaceStyle
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.ralbenor.zljuicommentmodule.view.state.StatusViewSkeletonHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import io.reactivex.functions.Consumer

import java.util.HashMap

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * @description 靓选首页Activity
 */
@PageInfo(id = 10133, name = "靓选首页")
@Route(path = "/choiceness/home")
@SuspensionInfo(positionId = 59, marginBottom = 100, gravity = Gravity.BOTTOM or Gravity.END, autoDeal = true)
class ChoicenessHomeActivity : LifeBaseMvpActivity<ChoicenessHomeContract.IChoicenessHomePresenter>(),
        ChoicenessHomeContract.IChoicenessHomeView, IChoicenessHomeETMoveChange {

    /**
     * Kept from the last successful response; the search-bar click copies its title and jump URL
     * into the search screen's extras.
     */
    private var searchAdvInfo: SearchAdvInfo? = null
    /**
     * Horizontal travel of the search bar in pixels, searchLeftMarginMax minus
     * searchLeftMarginMin; scroll values up to this only shift the bar sideways, and larger values
     * start lifting it.
     */
    private var scrollThreshold: Int = 0
    /**
     * Left margin once the bar has fully moved over; searchLeftMarginMin is the margin before any
     * scroll. Both are set in computeDimens.
     */
    private var searchLeftMarginMax: Int = 0
    private var searchLeftMarginMin: Int = 0
    /**
     * Top margin before the lift starts; searchTopMarginMin is the floor the lift is clamped to.
     */
    private var searchTopMarginMax: Int = 0
    private var searchTopMarginMin: Int = 0
    /**
     * Created lazily by findCachedView and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun getLayoutId(): Int = R.layout.choiceness_activity_home

    /**
     * Tab-strip height used as the collapse distance; stays 0 until handleIndicatorView first
     * measures it or falls back to 40dp.
     */
    private var indicatorHeight: Int = 0
    /**
     * True from onAnimationStart to onAnimationEnd or onAnimationCancel; both handleIndicatorView
     * and animateIndicator return early while it is set.
     */
    private var animating = false
    private var searchInfo: HomeSearchBean? = null

    companion object {
        /**
         * With this many tabs or fewer, setupTabs turns on adjust mode so the titles share the
         * navigator width.
         */
        private const val ADJUST_MODE_TAB_LIMIT = 3
    }

    /**
     * Read from the "extra_category_id" extra; it picks the skeleton background and the tab
     * selected after loading.
     */
    private var categoryId: String = ""
        private set
    /**
     * Passed to the pager adapter; empty when the extra is absent.
     */
    private var lv2CategoryId: String = ""

    /**
     * The order matters: setupStatusSkeleton reads categoryId, so readIntentCategories must run
     * first, and requestHomeData shows the loading state on the holder that setupStatusSkeleton
     * attached.
     */
    override fun initRequest() {
        this.readIntentCategories()
        this.setupStatusSkeleton()
        this.computeDimens()
        this.bindClickListeners()
        this.requestHomeData()
    }

    override fun initView2() {
        StatusBarUtils.setStatusBar(this)
    }

    /**
     * Back finishes the activity; the search bar opens ProductSearchActivity and reports a click
     * to the sensors tracker.
     */
    private fun bindClickListeners() {
        bindClick(findCachedView(R.id.iv_back) as ImageView, Consumer<Any> { finish() })

        // searchAdvInfo is null until a response has been handled, and then the DataBean is sent
        // empty.
        bindClick(findCachedView(R.id.iv_title_search) as RelativeLayout, Consumer<Any> {
            val mBundle = Bundle()
            mBundle.putSerializable("extra_search_info", searchInfo)
            val dataBean = HomeSearchBean.DataBean()
            if (searchAdvInfo != null) {
                searchAdvInfo!!.activity_jump_url?.let { it ->
                    dataBean.activity_jump_url = it
                }
                searchAdvInfo!!.activity_title?.let { it ->
                    dataBean.activity_title = it
                }
            }
            // This second put under the same key replaces searchInfo, so the search screen
            // receives the DataBean built just above.
            mBundle.putSerializable("extra_search_info", dataBean)
            mBundle.putString("fromPage", "2")
            startActivitySafely(ProductSearchActivity::class.java, mBundle)
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withString("event_type", "click")
                    .withPageInfoClass(ChoicenessHomeActivity::class.java)
                    .withString("operation_area", "10133.8")
                    .withString("operation_module", "靓选搜索栏").track()
        })
    }

    /**
     * Also used as the retry action of the status skeleton, so it can run several times; it does
     * nothing when no presenter has been set yet.
     */
    private fun requestHomeData() {
        val localPresenter = presenter ?: return

        // The loading skeleton stays visible until one of the response callbacks for tag 344065
        // swaps it.
        val statusView = findCachedView(R.id.status_view) as StatusView?
        statusView?.showLoading()

        val paramsMap = ParamsMap().apply {
            putOpt("source_type", "1")
        }

        // 344065 is the tag that every callback below compares against to pick out this request.
        localPresenter.requestHomeRecommend(paramsMap, 344065)
    }

    // state 为 1 时展开 Tab 栏，为 2 时收起
    private fun handleIndicatorView(state: Int) {
        Logger2.d(className, "handleIndicatorView --> $state")

        // The height is read only once. If the strip has not been measured yet (height 0), 40dp is
        // used instead, e.g. 80px at density 2, and later calls reuse that cached value.
        if (indicatorHeight == 0) {
            indicatorHeight = if ((findCachedView(R.id.tl_tabs) as MagicIndicator).measuredHeight == 0) {
                Dimen2Utils.dpToPx(context, 40f)
            } else {
                (findCachedView(R.id.tl_tabs) as MagicIndicator).measuredHeight
            }
        }

        // A request that arrives mid-animation is dropped rather than queued.
        if (animating) return

        val indicatorView = findCachedView(R.id.tl_tabs) as MagicIndicator
        val lp = indicatorView.layoutParams as LinearLayout.LayoutParams

        // The strip collapses by sliding its top margin from 0 to -indicatorHeight, and expands by
        // going back. Each branch animates only if the margin is not already at its target, so
        // repeated events with the same state do nothing. Any other state value is ignored.
        when (state) {
            1 -> {
                if (lp.topMargin != 0) {
                    animateIndicator(-indicatorHeight, 0)
                }
            }
            2 -> {
                if (lp.topMargin != -indicatorHeight) {
                    animateIndicator(0, -indicatorHeight)
                }
            }
        }
    }

    override fun initListener() {
        presenter = ChoicenessHomePresenterImpl(this)
    }

    override fun shouldInitRxBus(): Boolean = true

    /**
     * Only the home recommend request is handled; responses with other tags are dropped here.
     */
    override fun onResponseSuccess(result: RespInfo<*>?, requestTag: Int) {
        if (requestTag == 344065) {
            this.handleHomeResponse(result)
        }
    }

    override fun onResponseError(error: RespInfo<*>?, requestTag: Int) {
        if (requestTag == 344065) {
            (findCachedView(R.id.status_view) as StatusView).showError()
            showResponseErrorToast(error, getString(R.string.choiceness_fail_home_load_recommend_text))
        }
    }

    override fun onMergedSuccess(error: RespInfo<*>?, requestTag: Int) {
        if (requestTag == 344065) {
            (findCachedView(R.id.status_view) as StatusView).showError()
            showHttpErrorToast(error, getString(R.string.choiceness_error_home_load_recommend_text))
        }
    }

    override fun onRequestEnd(requestTag: Int) {
        if (requestTag == 344065) {
            (findCachedView(R.id.status_view) as StatusView).showError()
            showToast(getString(R.string.network_unreachable))
        }
    }

    /**
     * A null event, or any event code other than 155649, is ignored.
     */
    override fun onReceivedEvent(event: RxBusEvent?) {
        val currentState = event?.code
        if (currentState != null && currentState == 155649) {
            // The payload is turned into an int through its string form. A null payload becomes 0,
            // which handleIndicatorView matches to neither branch.
            val state = event.data?.toString()?.toInt() ?: 0
            handleIndicatorView(state)
        }
    }

    override fun onRequestStart(requestTag: Int) {
    }

    override fun onCancelled(requestTag: Int) {
    }

    private fun readIntentCategories() {
        // A missing intent or extra leaves the value as an empty string.
        categoryId = intent?.getStringExtra("extra_category_id") ?: ""
        lv2CategoryId = intent?.getStringExtra("extra_lv2_category_id") ?: ""
    }

    /**
     * dpToPx converts to pixels for the device. At density 2 this gives left 111/16 and top 104/8,
     * so scrollThreshold becomes 111 - 16 = 95.
     */
    private fun computeDimens() {
        searchLeftMarginMax = Dimen2Utils.dpToPx(context, 55.5f)
        searchLeftMarginMin = Dimen2Utils.dpToPx(context, 8f)

        searchTopMarginMax = Dimen2Utils.dpToPx(context, 52f)
        searchTopMarginMin = Dimen2Utils.dpToPx(context, 4f)

        // Making the sideways travel equal the threshold lets updateSearchBarPosition add scrollY
        // straight to the left margin and reach exactly searchLeftMarginMax at the threshold.
        scrollThreshold = searchLeftMarginMax - searchLeftMarginMin
    }

    /**
     * Picks the status view state from the parsed bean. When content is shown, the same three
     * steps run in order: build the tabs from tab_list, store search_adv_info and show its title
     * in the search hint, then set home_title on the title bar.
     */
    private fun handleHomeResponse(result: RespInfo<*>?) {
        val responseData = parseResponseData<ChoicenessHomeRecommendBean>(result)
        val recommendBean = responseData as ChoicenessHomeRecommendBean?
        when {
            // A response that parses to null shows the empty layout with the icon and text set up
            // in setupStatusSkeleton.
            recommendBean == null -> (findCachedView(R.id.status_view) as StatusView).showEmpty()
            (recommendBean as Any) is Collection<*> -> {
                if (!(recommendBean as Collection<*>).isEmpty()) {
                    (findCachedView(R.id.status_view) as StatusView).showContent()
                    recommendBean.data?.let { data ->
                        data.tab_list?.let { tabs -> setupTabs(recommendBean, tabs) }
                    }
                    recommendBean.data?.let { data ->
                        data.search_adv_info?.let { info ->
                            searchAdvInfo = info
                            // A blank activity_title clears any earlier hint text instead of
                            // leaving it in place.
                            if (BeanUtils.isEmpty(info.activity_title)) {
                                (findCachedView(R.id.iv_title_search_info) as TextView).text = ""
                            } else {
                                (findCachedView(R.id.iv_title_search_info) as TextView).text = info.activity_title
                            }
                        }
                    }
                    // The title view is cast as nullable, so a layout without tv_title skips this
                    // step.
                    recommendBean.data?.home_title?.let { title ->
                        (findCachedView(R.id.tv_title) as TextView?)?.text = title
                    }
                } else {
                    (findCachedView(R.id.status_view) as StatusView).showEmpty()
                }
            }
            (recommendBean as Any) is String -> {
                if ((recommendBean as String).isNotEmpty()) {
                    (findCachedView(R.id.status_view) as StatusView).showContent()
                    recommendBean.data?.let { data ->
                        data.tab_list?.let { tabs -> setupTabs(recommendBean, tabs) }
                    }
                    recommendBean.data?.let { data ->
                        data.search_adv_info?.let { info ->
                            searchAdvInfo = info
                            if (BeanUtils.isEmpty(info.activity_title)) {
                                (findCachedView(R.id.iv_title_search_info) as TextView).text = ""
                            } else {
                                (findCachedView(R.id.iv_title_search_info) as TextView).text = info.activity_title
                            }
                        }
                    }
                    recommendBean.data?.let { data ->
                        data.home_title?.let { title ->
                            (findCachedView(R.id.tv_title) as TextView?)?.text = title
                        }
                    }
                } else {
                    (findCachedView(R.id.status_view) as StatusView).showEmpty()
                }
            }
            else -> {
                (findCachedView(R.id.status_view) as StatusView).showContent()
                // Each of tab_list, search_adv_info and home_title is optional, and a missing one
                // only skips its own step.
                recommendBean.data?.let { data ->
                    data.tab_list?.let { tabs -> setupTabs(recommendBean, tabs) }
                }
                recommendBean.data?.let { data ->
                    data.search_adv_info?.let { info ->
                        searchAdvInfo = info
                        if (BeanUtils.isEmpty(info.activity_title)) {
                            (findCachedView(R.id.iv_title_search_info) as TextView).text = ""
                        } else {
                            (findCachedView(R.id.iv_title_search_info) as TextView).text = info.activity_title
                        }
                    }
                }
                recommendBean.data?.let { data ->
                    data.home_title?.let { title ->
                        (findCachedView(R.id.tv_title) as TextView?)?.text = title
                    }
                }
            }
        }
    }

    /**
     * The pager adapter gets the whole bean, the tab list, lv2CategoryId and this activity. The
     * navigator is built to match, with one title per tab.
     */
    private fun setupTabs(recommendBean: ChoicenessHomeRecommendBean, tabs: List<TabBean>) {
        (findCachedView(R.id.vp_content) as HackyViewPager).adapter =
            ChoicenessHomeViewPagerAdapter(supportFragmentManager, recommendBean, tabs, lv2CategoryId, this)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = 0.8f
        // For example, 3 tabs fill the full width, while 4 or more keep their natural widths and
        // scroll, using a 0.8 scroll pivot.
        if (tabs.size <= ADJUST_MODE_TAB_LIMIT) {
            commonNavigator.isAdjustMode = true
        }
        // The navigator asks this adapter for one title view per index in 0 until tabs.size, plus
        // a single shared indicator.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // The underline uses the same color as the selected title: 20dp wide, 3dp high,
                // 2dp rounded corners. It speeds up as it leaves a tab and slows down as it
                // arrives.
                indicator.setColors(Color.parseColor("#C70D28"))
                indicator.roundRadius = Dimen2Utils.dpToPx(context, 2f).toFloat()
                indicator.lineHeight = Dimen2Utils.dpToPx(context, 3f).toFloat()
                indicator.lineWidth = Dimen2Utils.dpToPx(context, 20f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2f)
                return indicator
            }

            // Titles are 17sp and scale down to 0.941 when not selected, blending between the
            // normal and the selected color as the pager scrolls.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.setTypefaceStyle(
                    getString(R.string.font_family_medium),
                    0,
                    false
                )
                // A null tab entry or a null name shows an empty title.
                val name = tabs[index]?.name ?: ""
                titleView.text = name
                titleView.textSize = 17f
                titleView.minScale = 0.941f
                titleView.normalColor = ColorUtils.getColor(R.color.text_color_262626)
                titleView.selectedColor = Color.parseColor("#C70D28")
                // A tap moves the pager to this tab and reports the tap to both trackers.
                titleView.setOnClickListener(object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View) {
                        val vpContent: HackyViewPager = findCachedView(R.id.vp_content) as HackyViewPager
                        // Read before setCurrentItem, so tab_index and tab_name describe the tab
                        // the user was on, while operation_index is the tapped tab. Both are
                        // 1-based.
                        val currentItem: Int = vpContent.currentItem
                        (findCachedView(R.id.vp_content) as HackyViewPager).setCurrentItem(index)

                        // For example, tapping the third tab while on the first sends
                        // operation_index 3 and tab_index 1.
                        ZLJDataTracker.getInstance()
                            .newDataProperty(this@ChoicenessHomeActivity, "click_app")
                            .putPageInfoOf(ChoicenessHomeActivity::class.java)
                            .putString("operation_area", "10000.3")
                            .putString("operation_module", tabs[index]?.name ?: "")
                            .putInt("operation_index", index + 1)
                            .putInt("tab_index", currentItem + 1)
                            .putString("tab_name", tabs[currentItem]?.name)
                            .send()
                        // The sensors event carries the same fields as the event above, so the two
                        // trackers record matching data.
                        SensorDataTracker.getInstance().newSensorData("click_app")
                            .withPageInfoClass(ChoicenessHomeActivity::class.java)
                            .withString("operation_area", "10000.3")
                            .withString("operation_module", tabs[index]?.name ?: "")
                            .withInt("operation_index", index + 1)
                            .withInt("tab_index", currentItem + 1)
                            .withString("tab_name", tabs[currentItem]?.name)
                            .track()
                    }
                })
                return titleView
            }
        }
        (findCachedView(R.id.tl_tabs) as MagicIndicator).setNavigator(commonNavigator)
        (findCachedView(R.id.vp_content) as HackyViewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // The pager's scroll callbacks are passed on to the MagicIndicator so the underline
            // and title scaling follow the swipe.
            override fun onPageScrollStateChanged(state: Int) {
                (findCachedView(R.id.tl_tabs) as MagicIndicator).onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                (findCachedView(R.id.tl_tabs) as MagicIndicator)
                    .onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Selecting any page except the first expands the tab strip.
            override fun onPageSelected(position: Int) {
                (findCachedView(R.id.tl_tabs) as MagicIndicator).onPageSelected(position)
                // State 1 only expands, so landing on page 0 leaves the strip as it was.
                if (position != 0) handleIndicatorView(1)
            }
        })
        // This runs after the listener is attached, so a preselected tab other than 0 also goes
        // through onPageSelected.
        selectCategoryTab(tabs)
    }

    /**
     * A positive numeric categoryId chooses the index skeleton background. Any other value,
     * including empty or non-numeric ones (parsed as 0), chooses the default background.
     */
    fun setupStatusSkeleton() {
        val statusViewHolder = StatusViewSkeletonHolder(this, findCachedView(R.id.ll_container) as LinearLayout)
        statusViewHolder.setEmptyIcon(R.drawable.choiceness_empty_icon_nromal)
        statusViewHolder.setEmptyText(R.string.choiceness_home_empty_text)
        statusViewHolder.setEmptyTextSize(24)
        statusViewHolder.setEmptyGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        statusViewHolder.setEmptyTopMargin(DimenUtil.dp2px(this, 68f))
        // 空骨架
        if (StringUtils.parseInt(categoryId, 0) > 0) {
            statusViewHolder.setSkeletonBackground(R.drawable.choiceness_skeleton_index_bg)
        } else {
            statusViewHolder.setSkeletonBackground(R.drawable.choiceness_skeleton_bg)
        }
        (findCachedView(R.id.status_view) as StatusView).attachHolder(statusViewHolder, false)
        // Retry sends the same request again, and the loading state comes back.
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                requestHomeData()
            }
        })
    }

    /**
     * An empty categoryId leaves the pager on its current page.
     */
    private fun selectCategoryTab(tabList: List<TabBean>) {
        if (!BeanUtils.isEmpty(categoryId)) {
            var currentTabIndex = 0
            var defaultTabIndex = 0
            // The loop goes through every tab, so when several share the category the last match
            // wins. With no match, the pager goes to 0.
            for (tabBean in tabList) {
                if (categoryId == tabBean?.category_id) {
                    defaultTabIndex = currentTabIndex
                }
                currentTabIndex++
            }
            (findCachedView(R.id.vp_content) as HackyViewPager).currentItem = defaultTabIndex
        }
    }

    /**
     * Gives the search bar a solid rounded background with 10f corners.
     */
    override fun initData2() {
        (findCachedView(R.id.iv_title_search) as RelativeLayout?)?.background =
            DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#F7F7F7"), 10f)
    }

    /**
     * 修改Toolbar中组件的位置
     *
     * @param scrollY 根据不同的 scrollY 修改对应的控件坐标
     */
    fun updateSearchBarPosition(scrollY: Float) {
        // For example, at density 2 (threshold 95, top 104 down to 8, left 16 to 111), scrollY 50
        // gives top 104 and left 66, and scrollY 150 gives top 49 and left 111.
        var scrollY = scrollY
        Logger2.d(className, "distanceNew --> $scrollY")
        // This returns quietly when the search bar is missing from the layout.
        val searchView = findCachedView(R.id.iv_title_search) as RelativeLayout? ?: return
        if (searchView.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = (findCachedView(R.id.iv_title_search) as RelativeLayout).layoutParams as ViewGroup.MarginLayoutParams
            // Up to the threshold the bar only moves right. Negative input is clamped to 0, so the
            // bar never sits left of searchLeftMarginMin.
            if (scrollY <= scrollThreshold) {
                scrollY = if (scrollY < 0) 0f else scrollY
                params.topMargin = searchTopMarginMax
                params.leftMargin = searchLeftMarginMin + scrollY.toInt()
            } else {
                // Past the threshold the left margin stays at its maximum and the extra distance
                // lifts the bar pixel for pixel.
                var marginTop = searchTopMarginMax - (scrollY - scrollThreshold).toInt()
                // The lift stops at searchTopMarginMin. For example, scrollY 300 would give 104 -
                // 205 = -101, which is clamped to 8.
                marginTop = if (marginTop < searchTopMarginMin) searchTopMarginMin else marginTop
                params.topMargin = marginTop
                params.leftMargin = searchLeftMarginMax
            }
            (findCachedView(R.id.iv_title_search) as RelativeLayout).requestLayout()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        Logger2.d(className, "onUserInteraction")
    }

    override fun onSuspensionViewCreated(suspensionView: SuspensionView, data: SuspensionData?) {
        super.onSuspensionViewCreated(suspensionView, data)
        SuspensionViewHelper.setup(ChoicenessHomeActivity::class.java, context, suspensionView, data)
    }


    /**
     * from and c are the start and end top margins of the tab strip. c == 0 means expanding and
     * anything else means collapsing.
     */
    private fun animateIndicator(from: Int, c: Int) {
        if (!animating) {
            val anim = ValueAnimator.ofInt(from, c)
            val indicatorView = findCachedView(R.id.tl_tabs) as MagicIndicator
            val lp = indicatorView.layoutParams as LinearLayout.LayoutParams
            // Total scroll distance for the search bar: the sideways travel plus the lift. At
            // density 2 that is 95 + 104 - 8 = 191, enough to move the bar from its first position
            // to its last.
            val distance = scrollThreshold + searchTopMarginMax - searchTopMarginMin

            // Each frame the strip's margin is applied and the bar is moved in step.
            anim.addUpdateListener { animation ->
                lp.topMargin = animation.animatedValue as Int
                (findCachedView(R.id.tl_tabs) as MagicIndicator).layoutParams = lp
                // When expanding, the distance runs from full back to 0, returning the bar to its
                // starting margins. When collapsing, it runs from 0 to full.
                if (c == 0) {
                    updateSearchBarPosition(distance * (1 - animation.animatedFraction))
                } else {
                    updateSearchBarPosition(distance * animation.animatedFraction)
                }
            }

            // The flag is cleared on both end and cancel, so an interrupted animation does not
            // block later ones.
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })

            // Set to 300 ms. The margins are only written from the update listener, so nothing
            // moves until start.
            anim.duration = 300
            anim.start()
        }
    }

    /**
     * An enter_page event is sent to both trackers on every resume, including returns from the
     * search screen.
     */
    override fun onResume() {
        super.onResume()
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page").putPageInfoOf(ChoicenessHomeActivity::class.java).send()
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(ChoicenessHomeActivity::class.java).track()
    }

    /**
     * Views are looked up once and then served from the map. A lookup that returns null is stored
     * as null, so a later call for that id searches the layout again.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // The map is only null before the first call, so the safe calls here never skip the
        // lookup.
        var view = viewCache?.get(resId)
        if (view == null) {
            view = findViewById(resId)
            viewCache?.put(resId, view)
        }

        return view
    }
}
