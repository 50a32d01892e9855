/*
 * Shows the highest recycle price for one phone model and lets the user go on to evaluation or
 * ordering. Arguments are parsed into fields, then a request tagged 196639 goes to the presenter.
 * Its success callback fills the header buttons, product info, the memory-price list (collapsible
 * past three rows), the trend chart, the process image and an auto-scrolling wheel. The recycle
 * and evaluate buttons swap roles by `buttons_ab`. One path sends a limit-check request tagged
 * 196713 whose result either shows a toast or opens order submission. A scroll listener fades the
 * title bar in as the content scrolls, and back to transparent at the top.
 */
package com.ralbenor.module_recycle.view.evaluation

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleMaxPriceCommentWheelAdapter
import com.ralbenor.module_recycle.adapter.RecycleResultWheelAdapter
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentCheckLimitTimesResp
import com.ralbenor.module_recycle.bean.entity.RecycleMaxPricePhoneBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleContract
import com.ralbenor.module_recycle.dialog.RecycleCouponMallDialog
import com.ralbenor.module_recycle.presenter.RecyclePresenterImpl
import com.ralbenor.module_recycle.view.assessment.RecycleAssessmentActivity
import com.ralbenor.module_recycle.view.classify2.RecClassifyActivity
import com.ralbenor.module_recycle.widget.ScrollSpeedLinearLayoutManger
import com.ralbenor.module_recycle.widget.layout.RecycleConstraintLayout
import com.ralbenor.module_recycle.widget.layout.RecycleLinearLayout
import com.ralbenor.module_recycle.widget.layout.RecycleRecycleView
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.CustomNoTouchRecycleView
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

@PageInfo(id = 10057, name = "高价手机回收")
class RecycleMaxPrice2Fragment : BaseRecycleFragment<RecycleContract.IRecyclePresenter>(), RecycleContract.IRecycleView {

    /**
     * Read from the "test_ab" argument and sent with the main request. A value of "4" selects
     * `titleA` for page tracking and any other value, null included, selects `titleB`.
     */
    private var testAb: String? = null
    private var brandId: String? = null
    private var modelId: String? = null
    /**
     * When true, the back button opens the recycle home before finishing the activity. Defaults to
     * false when there are no arguments.
     */
    private var isFromRecycle = false

    /**
     * Data from the last successful main response, null until then. Click handlers read it when
     * they fire, so evaluation and ordering do nothing while it is empty.
     */
    private var priceData: RecycleMaxPricePhoneBean.DataBean? = null
    /**
     * Its backing list is `memoryPriceList`, which is handed to it in `initData`.
     */
    private var memoryPriceAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * This list is the adapter's backing list. It is only cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private val memoryPriceList: MutableList<RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean> = arrayListOf()
    /**
     * Holds the rows after the first three. It is rebuilt by each split, and the footer toggle
     * appends these rows to `memoryPriceList` or removes them from it.
     */
    private var remainMemoryPriceList: MutableList<RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean> = arrayListOf()
    private var ivMemoryControl: ImageView? = null
    /**
     * The tag stores the expand state as a string: "0" means collapsed (arrow down) and "1" means
     * expanded (arrow up).
     */
    private var footerView: View? = null

    /**
     * Taken from the "extra_is_coupon_popup" argument and passed unchanged as `is_coupon_popup` in
     * both requests.
     */
    private var couponPopupFlag = ""

    /**
     * 大家正在回收
     */
    private var disposable: Disposable? = null
    /**
     * The next wheel index to smooth-scroll to. It counts down on each tick, and any negative
     * value makes the next tick jump back to the end of the list.
     */
    private var scrollPosition = 0
    /**
     * The number of wheel rows treated as visible: 3 for the history style and 2 for the comment
     * style. It sets the reset offset in `scrollWheelResult` and the duplication threshold in
     * `bindWheelData`.
     */
    private var wheelMaxCount = 3
    private var resultWheelAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * Replaced with a new list on every bind. The wheel adapter is rebuilt around it in
     * `updateWheelLayout`.
     */
    private var wheelItems: MutableList<RecycleMaxPricePhoneBean.WheelItem>? = mutableListOf()

    /**
     * A pull-to-refresh calls `requestData(true)`, so the full-screen loading state is skipped
     * while the spinner shows. `onFinish` stops the spinner.
     */
    private fun initRefresh() {
        contentView.findViewById<SwipeRefreshLayout>(R.id.sh_refresh).apply {
            setColorSchemeColors(Color.parseColor("#1E90FF"), Color.parseColor("#1FA95A"), Color.parseColor("#fe5939"),
                    Color.parseColor("#ffa700"))
            setOnRefreshListener { requestData(true) }
        }
    }

    /**
     * Wraps the refresh layout in a status holder. Retry calls `requestData()` without the refresh
     * flag, so the loading state is shown again.
     */
    private fun initStatusView() {
        StatusViewHolder(activity, contentView.findViewById(R.id.sh_refresh)).apply {
            contentView.findViewById<StatusView>(R.id.status_view).attachHolder(this, false)
            setRetryBtnListener { requestData() }
        }
    }

    /**
     * Run once and cleared when event 8193 arrives. Each `onResume` drops whatever is pending.
     */
    private var pendingRunnable: Runnable? = null

    override fun getLayoutId(): Int {
        return  R.layout.recycle_activity_max_price_phone2
    }

    /**
     * The presenter is created here. `requestData` shows the error state instead of loading if it
     * is still null.
     */
    override fun initView4() {
        presenter = RecyclePresenterImpl(activity)
    }

    /**
     * Content is drawn under the status bar, which is why `initView3` adds the status-bar height
     * to the title bar, mask and header.
     */
    fun isImmersive(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Clearing here means a runnable set before the page was left will not run when event 8193
        // arrives later.
        pendingRunnable = null
        RecycleMaxPrice2Track.trackEnterPage(modelId)
    }

    /**
     * Shifts the views below the status bar by hand. For example, with a 24px status bar on a 3x
     * screen, the white mask becomes 132 + 24 = 156px tall and the header gets a top padding of
     * 168 + 24 = 192px.
     */
    override fun initView3(createView: View) {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(activity)
        contentView.findViewById<RelativeLayout>(R.id.title_bar).apply {
            if(layoutParams is ViewGroup.MarginLayoutParams){
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
                requestLayout()
            }
        }
        contentView.findViewById<View>(R.id.mask_white_top_v).apply {
            layoutParams.height = Dimen2Utils.dpToPx(activity,44f)+statusBarHeight
            requestLayout()
        }
        contentView.findViewById<RecycleConstraintLayout>(R.id.header_cl).setPadding(Dimen2Utils.dpToPx(activity, 16f), Dimen2Utils.dpToPx(activity, 56f)+statusBarHeight, 0, 0)
        // Light status-bar icons suit the header while the page sits at the top. The scroll
        // listener switches to dark icons once the content moves.
        StatusBarUtils.setDarkFont(activity, false)

        // Inflated without a parent and kept in a field. `splitMemoryPrices` attaches it as the
        // adapter footer only when there are more than three memory prices.
        footerView = LayoutInflater.from(activity).inflate(R.layout.recycle_layout_max_price_footer, null)
        ivMemoryControl = footerView?.findViewById(R.id.iv_memory_control)
        footerView?.tag = "0"
        initStatusView()
        initRefresh()
    }

    /**
     * Called on each timer tick. With 6 items and `wheelMaxCount` 3, the first tick sees -1, jumps
     * to index 5, sets the target to 5 - 3 + 1 = 3 and smooth-scrolls there. Later ticks go to 2,
     * 1 and 0, then -1 starts the cycle again.
     */
    private fun scrollWheelResult() {
        Logger2.info(tag, "resultScroll mScrollPosition:$scrollPosition")
        // While the fragment is not visible, ticks still arrive but nothing scrolls and the
        // position is not decremented.
        if (!isVisibleForUser()) return
        if (scrollPosition < 0) {
            // Clamped at 0 so an empty adapter still gives a valid index.
            val maxPosition = 0.coerceAtLeast((resultWheelAdapter?.itemCount ?: 0) - 1)
            contentView.findViewById<CustomNoTouchRecycleView>(R.id.rv_wheel_result).scrollToPosition(maxPosition)
            scrollPosition = maxPosition - wheelMaxCount + 1
        }
        contentView.findViewById<CustomNoTouchRecycleView>(R.id.rv_wheel_result).smoothScrollToPosition(Math.max(0, scrollPosition))
        scrollPosition--
    }

    /**
     * The order matters: the request reads `modelId` and other fields set by `parseArguments`, and
     * `initData` must bind the memory adapter before any response arrives. An exception is only
     * printed, so the page keeps its current status view.
     */
    override fun bindData() {
        try {
            parseArguments()
            initData()
            requestData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bindEvent() {
        // Back returns to the recycle home first when the page was opened with the recycle flag
        // (see `onBackClick`).
        bindClickListener(contentView.findViewById(R.id.iv_back)) { onBackClick() }

        //重新选择
        bindClickListener(contentView.findViewById(R.id.tv_reselect)) {
            // Without a server jump URL, reselection falls back to the native classify screen.
            if (TextUtils.isEmpty(priceData?.classify_jump_url)) {
                startActivityIfResolvable(Intent(activity, RecClassifyActivity::class.java))
            } else {
                RecycleHelper.jumpToUrl(activity, priceData?.classify_jump_url)
            }
            // Tracks the button's current text as the operation name.
            RecycleMaxPrice2Track.trackOperationClick(contentView.findViewById<RTextView>(R.id.tv_reselect).text.toString())
        }

        //评估按钮
        bindClickListener(contentView.findViewById(R.id.tv_evaluate)) {
            // The button text is saved before branching so the tracking in `gotoEvaluate` or
            // `jumpToOrder` (the latter runs after the async limit check) reports which button
            // started it.
            recycleBtnModule = contentView.findViewById<RTextView>(R.id.tv_evaluate).text?.toString() ?: ""
            // When `buttons_ab` is "1", this button runs the limit check and then the order flow,
            // and the recycle button evaluates. Otherwise the roles are reversed.
            if (priceData?.getButtons_ab() == "1") {
                requestCouponLimit()
            } else {
                gotoEvaluate()
            }
        }

        //回收按钮
        bindClickListener(contentView.findViewById(R.id.tv_recycle)) {
            recycleBtnModule = contentView.findViewById<RTextView>(R.id.tv_recycle).text?.toString() ?: ""
            if (priceData?.getButtons_ab() == "1") {
                gotoEvaluate()
            } else {
                requestCouponLimit()
            }
        }

        // Toggles the rows beyond the third. Collapsed ("0") appends `remainMemoryPriceList` and
        // turns the arrow up; expanded ("1") removes those entries by equality and turns the arrow
        // down. The adapter is then refreshed.
        bindClickListener(footerView) {
            val flag = footerView?.tag
            val resId: Int
            val newFlag: String
            if (flag == "0") {
                resId = R.drawable.recycle_memory_top_arrow
                memoryPriceList.addAll(remainMemoryPriceList)
                newFlag = "1"
            } else {
                resId = R.drawable.recycle_memory_bottom_arrow
                memoryPriceList.removeAll(remainMemoryPriceList)
                newFlag = "0"
            }
            ImageLoaderV4.getInstance().displayImage(activity, resId, ivMemoryControl)
            footerView?.setTag(newFlag)
            memoryPriceAdapter?.notifyDataSetChanged()
        }
        // Drives the title bar from the scroll offset. Leaving the top switches to a black back
        // icon, black title, divider and dark status icons. Returning to the top restores the
        // white style and exits early. Every other scroll, including the first one away from the
        // top, falls through to the alpha calculation.
        contentView.findViewById<NestedScrollView>(R.id.nsv_content).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // scroll down top
                if (oldScrollY == 0 && scrollY > 0) {
                    contentView.findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.icon_back_black)
                    contentView.findViewById<TextView>(R.id.title_tv).setTextColor(Color.BLACK)
                    contentView.findViewById<View>(R.id.title_bottom_line).setVisible(true)
                    StatusBarUtils.setDarkFont(activity, true)
                }
                //scroll up top
                else if (scrollY == 0 && oldScrollY > 0) {
                    contentView.findViewById<View>(R.id.title_bottom_line).setVisible(false)
                    contentView.findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.recycle_icon_back_white)
                    contentView.findViewById<TextView>(R.id.title_tv).setTextColor(Color.WHITE)
                    contentView.findViewById<RelativeLayout>(R.id.title_bar).setAlpha(1f)
                    contentView.findViewById<View>(R.id.mask_white_top_v).setAlpha(0f)
                    StatusBarUtils.setDarkFont(activity, false)
                    return
                }
                // `gap` is how far the content can scroll: the inner layout's height minus the
                // scroll view's own height.
                val contentHeight = contentView.findViewById<LinearLayout>(R.id.ll_content)?.measuredHeight ?: 0
                val contentViewHeight = v?.measuredHeight ?: 0
                val gap = contentHeight - contentViewHeight
                // A zero gap means nothing can scroll, so the title bar stays fully opaque and the
                // mask stays invisible.
                if (gap == 0) {
                    contentView.findViewById<RelativeLayout>(R.id.title_bar).setAlpha(1f)
                    contentView.findViewById<View>(R.id.mask_white_top_v).setAlpha(0f)
                    return
                }

                // Progress is measured over at most 44dp. For example, with a 500px gap on a 3x
                // screen the divisor is min(500, 132) = 132; at scrollY 44 the progress is 0.33
                // and the alpha is 0.5, and from scrollY 88 the alpha is clamped to 1.
                val currentScrollProgress = scrollY * 1.0f / (gap.coerceAtMost(Dimen2Utils.dpToPx(activity,44f)))
                var alpha = 1f * currentScrollProgress * 1.5f
                alpha = 1f.coerceAtMost(alpha)
                Logger2.info(tag,"nsv_content ratio:$currentScrollProgress")
                contentView.findViewById<View>(R.id.mask_white_top_v).setAlpha(alpha)
                contentView.findViewById<RelativeLayout>(R.id.title_bar).setAlpha(alpha)
            }
        })
    }

    /**
     * Prepares views before data arrives: it styles the recycle button text, gives the wheel its
     * layout manager and binds the memory adapter to `memoryPriceList`.
     */
    private fun initData() {
        contentView.findViewById<RTextView>(R.id.tv_recycle).let {
            val text = it.getText().toString()
            val builder = SpannableStringBuilder(text)
            // The size span starts at index 4, so everything from the fifth character to the end
            // is drawn at 9sp. The layout's initial text must therefore have at least four
            // characters.
            builder.setSpan(AbsoluteSizeSpan(Dimen2Utils.spToPx(activity, 9)), 4, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            it.setText(builder)
        }
        //滚动消息
        contentView.findViewById<CustomNoTouchRecycleView>(R.id.rv_wheel_result).apply {
            layoutManager = ScrollSpeedLinearLayoutManger(activity)
        }

        //详情
        memoryPriceAdapter = object : BaseQuickAdapter<RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean, BaseViewHolder>(R.layout.recycle_item_memory_price2, memoryPriceList) {
            override fun convert(helper: BaseViewHolder?, item: RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean?) {
                if (helper == null || item == null) return
                helper.setText(R.id.tv_memory, item.val_name)
                helper.setText(R.id.tv_price, item.price)
                // `requireActivity` throws if a row is bound after the fragment has detached.
                RecycleHelper.setDinTypeface(this@RecycleMaxPrice2Fragment.requireActivity(), helper.getView(R.id.tv_price_symbol))
                RecycleHelper.setDinTypeface(this@RecycleMaxPrice2Fragment.requireActivity(), helper.getView(R.id.tv_price))
            }
        }
        contentView.findViewById<RecyclerView>(R.id.rv_attribute).apply {
            adapter = memoryPriceAdapter
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
        // Called with an empty list at this point. Rows appear after `bindMemoryPrices` fills the
        // list.
        memoryPriceAdapter?.notifyDataSetChanged()
    }

    /**
     * 更新轮播图UI
     */
    private fun updateWheelLayout(type: String) {
        //"1"历史交易记录样式
        if (type == "1") {
            wheelMaxCount = 3
            contentView.findViewById<LinearLayout>(R.id.history_title_ll).setVisible(true)
            contentView.findViewById<TextView>(R.id.more_history_transaction_tv).setVisible(true)
            contentView.findViewById<TextView>(R.id.history_title_desc).setText(StringUtils.emptyIfNull(priceData?.history_transaction?.tip_text2))
            // The listener is set again on every bind and reads `priceData` at click time, so it
            // follows the latest response. An empty `more_url` does nothing.
            bindClickListener(contentView.findViewById<TextView>(R.id.more_history_transaction_tv)) {
                if (!TextUtils.isEmpty(priceData?.history_transaction?.more_url))
                    RecycleHelper.jumpToUrl(activity, priceData?.history_transaction?.more_url)
            }
            val padding = Dimen2Utils.dpToPx(activity, 12f)
            val radius = Dimen2Utils.dpToPx(activity, 8f)
            //背景图
            contentView.findViewById<LinearLayout>(R.id.ll_wheel_bg).background = GradientDrawable().apply {
                cornerRadius = radius.toFloat()
                setColor(ColorUtils.getColor(R.color.white))
            }
            //位置
            contentView.findViewById<CustomNoTouchRecycleView>(R.id.rv_wheel_result).layoutParams?.height = padding + Dimen2Utils.dpToPx(activity, 270f)
            contentView.findViewById<CustomNoTouchRecycleView>(R.id.rv_wheel_result).setPadding(padding, 0, padding, padding)
            resultWheelAdapter = RecycleResultWheelAdapter(wheelItems)
            contentView.findViewById<RecyclerView>(R.id.rv_wheel_result).apply {
                adapter = resultWheelAdapter
            }
        }
        //"2"用户评价样式
        else {
            wheelMaxCount = 2
            contentView.findViewById<TextView>(R.id.wheel_title_tv).setText("— 用户评价 —")
            contentView.findViewById<LinearLayout>(R.id.history_title_ll).setVisible(false)
            contentView.findViewById<TextView>(R.id.more_history_transaction_tv).setVisible(false)
            contentView.findViewById<LinearLayout>(R.id.ll_wheel_bg).setBackgroundColor(Color.TRANSPARENT)
            // The comment style has a fixed 192dp height with no padding and a transparent
            // background.
            contentView.findViewById<CustomNoTouchRecycleView>(R.id.rv_wheel_result).layoutParams?.height = Dimen2Utils.dpToPx(activity, 192f)
            contentView.findViewById<CustomNoTouchRecycleView>(R.id.rv_wheel_result).setPadding(0, 0, 0, 0)
            resultWheelAdapter = RecycleMaxPriceCommentWheelAdapter(wheelItems)
            contentView.findViewById<RecyclerView>(R.id.rv_wheel_result).apply {
                adapter = resultWheelAdapter
            }
        }
    }

    /**
     * Null fields are sent as empty strings, so each key is always present in the request.
     */
    private fun requestData(isRefresh: Boolean = false) {
        if (presenter == null) {
            contentView.findViewById<StatusView>(R.id.status_view).showError()
            return
        }
        // A refresh keeps the current content on screen under the swipe spinner instead of
        // replacing it with the loading view.
        if (!isRefresh) {
            contentView.findViewById<StatusView>(R.id.status_view).showLoading()
        }
        val params = ParamsMap().apply {
            put("test_ab", testAb ?: "")
            put("model_id", modelId ?: "")
            put("action", homeAction ?: "")
            put("anchor_id",anchorId?:"")
            put("video_id",videoId?:"")
            put("user_id", userId ?: "")
            put("is_coupon_popup",couponPopupFlag)
        }
        // 196639: max price phone request
        presenter?.loadRecycleData(params, 196639)
    }

    /**
     * The back button goes to the recycle home first when the page was opened from recycle, and
     * always finishes the activity.
     */
    private fun onBackClick() {
        if (isFromRecycle)
            RecycleHelper.goRecycleHome(activity)
        activity?.finish()
    }

    /**
     * Without a `fast_evaluate_url`, opens the native assessment screen with the model, brand,
     * anchor and video extras; otherwise it jumps to the URL. Tracking runs only when `priceData`
     * is present.
     */
    private fun gotoEvaluate() {
        if (!BeanUtils.isEmpty(priceData)) {
            if (TextUtils.isEmpty(priceData?.fast_evaluate_url)) {
                val bundle = Bundle().apply {
                    putString("extra_phone_name", priceData?.model_name)
                    putString("extra_model_id", modelId)
                    putString("extra_brand_id", brandId)
                    putString("extra_home_anchor_id", anchorId)
                    putString("extra_home_video_id", videoId)
                }
                startActivityIfResolvable(Intent(activity, RecycleAssessmentActivity::class.java).putExtras(bundle))
            } else {
                RecycleHelper.jumpToUrl(activity, priceData?.fast_evaluate_url)
            }
            RecycleMaxPrice2Track.trackModelNameOperationClick(recycleBtnModule, modelId, priceData?.model_name)
        }

    }

    /**
     * These three default to "" once `parseArguments` has run, even when the argument is missing.
     */
    private var homeAction: String? = null
    private var anchorId: String? = null
    private var videoId: String? = null
    /**
     * Also picks the tracking page title from `test_ab`, so the title is set before the page is
     * tracked again.
     */
    private fun parseArguments() {
        testAb = arguments?.getString("test_ab")
        if(testAb == "4"){
            RecycleMaxPrice2Track.updatePageTitle(RecycleMaxPrice2Track.titleA)
        }else{
            RecycleMaxPrice2Track.updatePageTitle(RecycleMaxPrice2Track.titleB)
        }
        brandId = arguments?.getString("extra_brand_id")
        modelId = arguments?.getString("extra_model_id")
        // Falls back to false when the fragment has no arguments.
        isFromRecycle = arguments?.getBoolean(RecycleConstant.extraFlagKey, false) ?: false
        homeAction = arguments?.getString("extra_home_action") ?: ""
        anchorId = arguments?.getString("extra_home_anchor_id") ?: ""
        videoId = arguments?.getString("extra_home_video_id") ?: ""
        couponPopupFlag = arguments?.getString("extra_is_coupon_popup") ?: ""
    }

    /**
     * A main-request error shows the default error and switches to the error view. A limit-check
     * error only shows a message, so no navigation happens.
     */
    override fun onError(info: RespInfo<*>, reqTag: Int) {
        Logger2.debug(tag, "onError --> $reqTag")
        when (reqTag) {
            196639 -> {
                Logger2.debug(tag, "REQ_GET_MAX_PRICE_PHONE --> $info")
                showDefaultError(info)
                contentView.findViewById<StatusView?>(R.id.status_view)?.showError()
            }
            196713 -> {
                showResponseError(info, "请求估价限制错误")
            }
        }
    }

    /**
     * Failures follow the same split: the main request shows the error view, and the limit check
     * only reports a message.
     */
    override fun onFailed(info: RespInfo<*>, reqTag: Int) {
        Logger2.debug(tag, "onFailed --> $reqTag")
        when (reqTag) {
            196639 -> {
                showResponseError(info, "code不为1")
                contentView.findViewById<StatusView?>(R.id.status_view)?.showError()
            }
            196713 -> {
                showResponseError(info, "请求估价限制失败")
            }
        }
    }

    override fun onCancel(reqTag: Int) {
        Logger2.debug(tag, "onCancel --> $reqTag")
    }

    /**
     * Only the main request is handled here. A limit check that cannot reach the network leaves no
     * feedback in this method.
     */
    override fun onNetworkUnreachable(reqTag: Int) {
        Logger2.debug(tag, "onNetworkUnreachable --> $reqTag")
        when (reqTag) {
            196639 -> {
                contentView.findViewById<StatusView?>(R.id.status_view)?.showError()
                showToast(getString(R.string.network_unreachable))
            }
        }
    }

    /**
     * On main success the content view is shown first and then each section is bound in turn.
     * Memory prices have their own catch so a bad list does not stop the sections after it. Any
     * other exception switches to the error view, but sections bound before it stay filled.
     */
    override fun onSuccess(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196639 -> {
                try {
                    val maxPhoneBean = getResponseData<RecycleMaxPricePhoneBean>(info)
                    if (maxPhoneBean?.data != null) {
                        contentView.findViewById<StatusView>(R.id.status_view).showContent()
                        priceData = maxPhoneBean.data
                        //按钮数据展示
                        bindHeaderData(maxPhoneBean)
                        //产品基本信息展示
                        bindProductInfo(maxPhoneBean)
                        //内存价格展示
                        try {
                            bindMemoryPrices(priceData?.memory_price)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            memoryPriceAdapter?.notifyDataSetChanged()
                        }
                        //趋势图展示
                        bindTrend(maxPhoneBean)
                        //回收过程
                        bindRecoveryProcess(maxPhoneBean)
                        //轮播展示
                        bindWheelData(priceData)

                        showCouponPopup()
                    } else {
                        // A response without a `data` object shows the empty state.
                        contentView.findViewById<StatusView>(R.id.status_view).showEmpty()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    contentView.findViewById<StatusView?>(R.id.status_view)?.showError()
                }
            }
            // When `is_limit_evaluate` is "1`, only the server message is shown. Any other value,
            // or no data in the response, goes on to order submission. A body whose parsed data is
            // null returns without doing anything.
            196713 -> {
                if (info.data != null) {
                    val checkLimitTimesResp = getResponseData<RecycleAssessmentCheckLimitTimesResp>(info)
                    val limitInfo = checkLimitTimesResp?.data ?: return
                    if (limitInfo.is_limit_evaluate == "1") {
                        showToast(limitInfo.limit_evaluate_msg)
                    } else {
                        //跳转预下单
                        jumpToOrder()
                    }
                } else {
                    //跳转预下单
                    jumpToOrder()
                }
            }
        }

    }

    /**
     * Runs after every successful main load, including refreshes, whenever `coupon_popup` is
     * present. Both dialog callbacks are empty, so closing it only dismisses it.
     */
    private fun showCouponPopup(){
        val couponPopupBean = priceData?.coupon_popup
        if (couponPopupBean != null){
            RecycleCouponMallDialog(activity,couponPopupBean,null,"我知道了",null,{

            },{

            }).show()

        }
    }

    /**
     * Holds the text of the last pressed bottom button for the tracking calls made after
     * navigation.
     */
    private var recycleBtnModule: String? = null

    /**
     * Nothing is sent when the presenter is null. The result comes back through `onSuccess` with
     * tag 196713.
     */
    private fun requestCouponLimit() {
        presenter?.apply {
            val params = hashMapOf<String, String>().apply {
                put("token", getUserToken() ?: "")
                put("model_id", modelId ?: "")
                put("brand_id", brandId ?: "")
                put("anchor_id",anchorId?:"")
                put("video_id",videoId?:"")
                put("user_id", getUserId() ?: "")
                put("max_price", priceData?.max_price ?: "")
                put("is_coupon_popup",couponPopupFlag)
            }
            // 196713: check limit times request
            loadCheckLimitTimes(params, 196713)
        }
    }

    /**
     * Opens order submission with the model, brand, max price, anchor and video, using
     * `pre_submit_order_ab` from the response. It is skipped while `priceData` is empty.
     */
    private fun jumpToOrder() {
        if (!BeanUtils.isEmpty(priceData)) {
            RecycleHelper.startSubmitOrder(activity, priceData?.pre_submit_order_ab, modelId,
                    brandId, null, priceData?.max_price, null, false,anchorId,videoId)
            RecycleMaxPrice2Track.trackModelNameOperationClick(recycleBtnModule, modelId, priceData?.model_name)
        }
    }

    /**
     * 底部按钮数据
     */
    private fun bindHeaderData(maxPhoneBean: RecycleMaxPricePhoneBean?) {
        maxPhoneBean?.data?.apply {
            contentView.findViewById<TextView>(R.id.tv_recycle).setText(StringUtils.emptyIfNull(bottom_button_text?.button1_text))
            contentView.findViewById<TextView>(R.id.tv_evaluate).setText(StringUtils.emptyIfNull(bottom_button_text?.button2_text))
            if (red_envelope_tips.isNullOrEmpty()) {
                contentView.findViewById<ImageView>(R.id.btn_tip_img).setVisible(false)
            } else {
                contentView.findViewById<ImageView>(R.id.btn_tip_img).loadImage(activity, red_envelope_tips)
                contentView.findViewById<ImageView>(R.id.btn_tip_img).setVisible(true)

            }
        }

    }

    /**
     *  绑定  回收流程图
     */
    private fun bindRecoveryProcess(bean: RecycleMaxPricePhoneBean?) {
        if(bean?.data != null){
            val dataBean: RecycleMaxPricePhoneBean.DataBean? = bean.data
            if (dataBean?.getRecovery_process() == null|| dataBean.getRecovery_process().img_url == null){
                contentView.findViewById<ImageView>(R.id.progress_img).setVisible(false)
            }else {
                var widthHeightRatio = StringUtils.parseFloat(dataBean.getRecovery_process().width_height_ratio)
                //服务器给的可能没值
                if(widthHeightRatio <= 0){
                    widthHeightRatio = 4.23f
                }

                contentView.findViewById<ImageView>(R.id.progress_img).setVisible(true)
                // 根据宽高比适配下载图大小
                contentView.findViewById<ImageView>(R.id.progress_img).getLayoutParams().width =  ScreenUtils.getScreenWidth()
                val layoutParamsWidth = (contentView.findViewById<ImageView>(R.id.progress_img).getLayoutParams().width -
                        contentView.findViewById<ImageView>(R.id.progress_img).getPaddingStart() -
                        contentView.findViewById<ImageView>(R.id.progress_img).getPaddingEnd())
                // 根据宽高比重新设置高度
                contentView.findViewById<ImageView>(R.id.progress_img).getLayoutParams().height = (layoutParamsWidth/widthHeightRatio + 0.5f).toInt()
                contentView.findViewById<ImageView>(R.id.progress_img).requestLayout()

                // 加载图片
                contentView.findViewById<ImageView>(R.id.progress_img).loadImage(activity,dataBean.getRecovery_process().img_url )
            }
        }
    }

    /**
     * 内存价格
     */
    private fun bindMemoryPrices(memoryPrice: List<RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean>?) {
        if (memoryPrice == null) return
        if (!BeanUtils.isEmpty(memoryPrice)) {
            contentView.findViewById<RecycleRecycleView>(R.id.rv_attribute).setVisible(true)
            memoryPriceList.clear()
            if (memoryPrice.size > 3) {
                splitMemoryPrices(memoryPrice)
            } else {
                memoryPriceList.addAll(memoryPrice)
            }
            memoryPriceAdapter?.notifyDataSetChanged()
        } else {
            contentView.findViewById<RecycleRecycleView>(R.id.rv_attribute).setVisible(false)
        }
    }

    /**
     * The caller has already cleared `memoryPriceList`. For example, 5 entries put 3 in the
     * visible list and 2 in `remainMemoryPriceList`. The footer is added only if the adapter has
     * none yet, so repeated loads do not stack footers, and it is reset to collapsed.
     */
    private fun splitMemoryPrices(recyclePriceDetailBeen: List<RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean>) {
        remainMemoryPriceList = arrayListOf()
        var index = 0
        for (recycleDataDetailBean in recyclePriceDetailBeen) {
            if (index < 3) {
                memoryPriceList.add(recycleDataDetailBean)
            } else {
                remainMemoryPriceList.add(recycleDataDetailBean)
            }
            index += 1
        }
        if ((memoryPriceAdapter?.getFooterLayoutCount() ?: 0) < 1) {
            memoryPriceAdapter?.addFooterView(footerView)
        }
        ivMemoryControl = footerView?.findViewById(R.id.iv_memory_control)
        footerView?.setTag("0")
        ImageLoaderV4.getInstance().displayImage(activity, R.drawable.recycle_memory_bottom_arrow, ivMemoryControl)
    }

    /**
     * 产品名称和回收价格
     */
    private fun bindProductInfo(maxPhoneBean: RecycleMaxPricePhoneBean?) {
        maxPhoneBean?.data?.apply {
            contentView.findViewById<TextView>(R.id.tv_product_name).text = model_name
            RecycleHelper.setDinTypeface(activity, contentView.findViewById<TextView>(R.id.tv_price))
            contentView.findViewById<TextView>(R.id.tv_price).text = max_price.orEmpty()
            //加息
            getCoupon_info()?.let {
                if ((it is Collection<*> && it.isEmpty()) || (it is CharSequence && it.isEmpty())) {
                    contentView.findViewById<TextView>(R.id.tv_price_add_percent).setVisible(false)
                } else {
                    contentView.findViewById<TextView>(R.id.tv_price_add_percent).setVisible(true)
                    // The label is `add_text` followed by `add_price`, with either part treated as
                    // empty when null.
                    val result = StringBuilder(it.getAdd_text().orEmpty()).append(it.add_price.orEmpty())
                    contentView.findViewById<TextView>(R.id.tv_price_add_percent).text = result.toString()
                    RecycleHelper.setDinTypeface(activity, contentView.findViewById<TextView>(R.id.tv_price_add_percent))
                }
            } ?: contentView.findViewById<TextView>(R.id.tv_price_add_percent).setVisible(false)

            ImageLoaderV4.getInstance().displayRoundImage(activity, resource_pic_url,
                    contentView.findViewById<ImageView>(R.id.iv_icon), Dimen2Utils.dpToPx(activity, 8f))
        }
    }


    /**
     * 大家正在回收 轮播
     */
    private fun startWheelTimer() {
        disposable?.dispose()
        scrollPosition = -1

        // 创建Observable，指定初始值和间隔
        Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS)
            .compose<Any>(RxObservableLoader.ioToMain())
            .compose<Any>(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so the next `startWheelTimer` call can dispose this subscription.
                    disposable = d // 保存Disposable对象
                }

                override fun onNext(ignored: Any) {
                    // 在这里执行定时任务
                    scrollWheelResult()
                }

                // Errors and completion are ignored, so the wheel just stops moving.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Uses the history style whenever `history_transaction` is non-empty, even if its list is
     * empty, and the comment style otherwise. An empty result hides the wheel area and starts no
     * new timer.
     */
    private fun bindWheelData(bean: RecycleMaxPricePhoneBean.DataBean?) {
        if(BeanUtils.isEmpty(bean)){
            return
        }
        val isFirst = !BeanUtils.isEmpty(bean?.history_transaction)
        if (isFirst) {
            wheelItems = bean?.history_transaction?.list?.map {
                RecycleMaxPricePhoneBean.WheelItem(it)
            }?.toMutableList()
            updateWheelLayout("1")
        } else {
            wheelItems = bean?.comment_list?.map {
                RecycleMaxPricePhoneBean.WheelItem(it)
            }?.toMutableList()
            updateWheelLayout("2")
        }
        //无数据隐藏，“大家正在回收”“用户评价”
        if(BeanUtils.isEmpty(wheelItems)){
            contentView.findViewById<TextView>(R.id.wheel_title_tv).setVisible(false)
            contentView.findViewById<LinearLayout>(R.id.ll_wheel_bg).setVisible(false)
        }else{
            if(isFirst){
                // The history style shows its own title row (set in `updateWheelLayout`), so the
                // generic wheel title is hidden for it.
                contentView.findViewById<TextView>(R.id.wheel_title_tv).setVisible(false)
            }else{
                contentView.findViewById<TextView>(R.id.wheel_title_tv).setVisible(true)
            }
            contentView.findViewById<LinearLayout>(R.id.ll_wheel_bg).setVisible(true)
            wheelItems?.let { list ->
                //不超过 wheelMaxCount 条时复制一份，以便滚动
                if (list.size <= wheelMaxCount) {
                    wheelItems?.addAll(list)
                }
                // The list is hidden while the adapter refreshes and jumps to the last row, then
                // shown again after the timer starts. Because of the appended copy, `list.size`
                // here already counts the duplicates.
                contentView.findViewById<CustomNoTouchRecycleView>(R.id.rv_wheel_result).setVisible(false)
                resultWheelAdapter?.notifyDataSetChanged()
                contentView.findViewById<CustomNoTouchRecycleView>(R.id.rv_wheel_result).scrollToPosition(Math.max(0, list.size - 1))
                //开始定时滚动
                startWheelTimer()
                contentView.findViewById<CustomNoTouchRecycleView>(R.id.rv_wheel_result).setVisible(true)
            }
        }
    }

    /**
     * 趋势图
     */
    private fun bindTrend(bean: RecycleMaxPricePhoneBean?) {
        Logger2.info(tag, "setTrendData:" + bean?.data?.getModel_price_trend() + " ")
        if (!BeanUtils.isEmpty(bean?.data?.getModel_price_trend())) {
            contentView.findViewById<RecycleLinearLayout>(R.id.trand_rl).setVisible(true)
            contentView.findViewById<TextView>(R.id.trend_title).setText(StringUtils.emptyIfNull(bean?.data?.getModel_price_trend()?.title))
            contentView.findViewById<TrendView>(R.id.trendView).setData(bean?.data?.getModel_price_trend())
        } else {
            contentView.findViewById<RecycleLinearLayout>(R.id.trand_rl).setVisible(false)
        }
    }

    /**
     * Only the main request ends the pull-to-refresh spinner. Finishing a limit check leaves it
     * alone.
     */
    override fun onFinish(reqTag: Int) {
        //刷新模式
        if (reqTag == 196639 && (contentView.findViewById<SwipeRefreshLayout>(R.id.sh_refresh)?.isRefreshing() == true)) {
            contentView.findViewById<SwipeRefreshLayout?>(R.id.sh_refresh)?.isRefreshing = false
        }
    }

    /**
     * Event 86023 closes the activity. Event 8193 runs the pending action once and then clears it.
     */
    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        if (event.code == 86023) {
            activity?.finish()
        } else if (event.code == 8193) {
            pendingRunnable?.run()
            pendingRunnable = null
        }
    }
}
