/*
 * Shows the highest recycle price for one phone model and routes the user on to evaluation,
 * one-key recycling or category selection. Arguments read at bind time feed a max-price request
 * through the presenter, and the presenter answers through onSuccess, onFailed, onError and
 * onNetworkUnreachable, which dispatch on the request tag. A successful answer is kept in mData
 * and then drawn into the price header, the bottom buttons, a collapsible memory-price list and an
 * auto-scrolling wheel of transactions or comments. Button clicks and the back press read mData
 * afterwards. The back press may first show a one-time new-user dialog instead of leaving.
 */
package com.ralbenor.module_recycle.view.evaluation

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleMaxPriceCommentWheelAdapter
import com.ralbenor.module_recycle.adapter.RecycleMemoryPriceAdapter
import com.ralbenor.module_recycle.adapter.RecycleResultWheelAdapter
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentCheckLimitTimesResp
import com.ralbenor.module_recycle.bean.entity.RecycleMaxPricePhoneBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleContract
import com.ralbenor.module_recycle.controller.RecNewUserRedPackDialogTracker
import com.ralbenor.module_recycle.dialog.RecNewUserRedPackDialog
import com.ralbenor.module_recycle.dialog.RecycleCouponMallDialog
import com.ralbenor.module_recycle.presenter.RecyclePresenterImpl
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.module_recycle.view.assessment.RecycleAssessmentActivity
import com.ralbenor.module_recycle.view.classify2.RecClassifyActivity
import com.ralbenor.module_recycle.widget.ScrollSpeedLinearLayoutManger
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.setVisibleOrInvisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.math.max

import kotlinx.android.synthetic.main.recycle_activity_max_price_phone.*

@PageInfo(id = 10057, name = "高价手机回收")
class RecycleMaxPriceFragment : BaseRecycleFragment<RecycleContract.IRecyclePresenter>(),
    RecycleContract.IRecycleView {
    private var testAb: String? = null
    private var brandId: String? = null
    private var modelId: String? = null
    private var backToHome: Boolean = false
    private var homeAction: String? = null
    private var anchorId: String? = null
    private var videoId: String? = null
    // Data of the last successful max-price response; stays null until one arrives, so click
    // handlers and the back press do nothing special before then.
    private var mData: RecycleMaxPricePhoneBean.DataBean? = null
    private var mMemoryPriceAdapter: BaseQuickAdapter<*, *>? = null
    // Backing list of the memory-price adapter; initData hands this same instance to the adapter,
    // so it must be changed in place and never reassigned.
    private val visibleMemoryPrices: MutableList<RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean> =
        ArrayList()
    // Memory prices beyond the first three, added to or removed from visibleMemoryPrices when the
    // footer is clicked.
    private var mRemainMemoryPriceList: MutableList<RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean> =
        ArrayList()
    private var mFooterView: View? = null
    private var mIVMemoryControl: ImageView? = null
    // Set once the new-user dialog has been answered or event 86041 arrives, so onBackPressed
    // shows that dialog at most once.
    private var mHasShownNewUserDialog: Boolean = false
    // Run and cleared when event 8193 arrives; onResume also clears it.
    private var pendingAction: Runnable? = null
    // Passed unchanged as is_coupon_popup in both the max-price and the limit-check requests.
    private var couponPopupFlag: String = ""

    private fun setupListeners() {
        title_bar.setOnTitleClickListener { type -> this.onBackPressed() }

        val view = tv_evaluate
        // The two bottom buttons swap roles on buttons_ab. With "1", this button runs the limit
        // check and tv_recycle opens evaluation; with any other value, including null data, it is
        // the other way round.
        bindClickListener(view, Consumer<Any> {
            if ("1" == mData?.buttons_ab) {
                requestCheckLimitTimes()
            } else {
                goToEvaluate()
            }
        })

        bindClickListener(tv_recycle, Consumer<Any> {
            if ("1" == mData?.buttons_ab) {
                goToEvaluate()
            } else {
                requestCheckLimitTimes()
            }
        })

        // Opens the category screen, or the server's classify_jump_url when it is set, and then
        // sends the click to both trackers using the button's current label.
        bindClickListener(tv_reselect, Consumer<Any> {
            if (TextUtils.isEmpty(mData?.classify_jump_url)) {
                startActivityIfResolvable(Intent(activity, RecClassifyActivity::class.java))
            } else {
                RecycleHelper.jumpToUrl(
                    activity,
                    mData?.classify_jump_url
                )
            }
            ZLJDataTracker.getInstance().newDataProperty(activity, "click_enter_recycle_detail_category")
                .putPageInfoOf(getFragmentClass())
                .putString("operation_module", tv_reselect.text.toString())
                .putString("event_type", "click")
                .send()
            SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(getFragmentClass())
                .withObject("operation_module", tv_reselect.text.toString())
                .track()
        })

        bindClickListener(mFooterView, Consumer<Any> {
            // The footer tag records the expanded state: "0" means collapsed, "1" means expanded.
            // initView3 starts it at "0", and this handler flips it on each click.
            if ("0" == mFooterView?.tag as? String) {
                ImageLoaderV4.getInstance().displayImage(
                    activity,
                    R.drawable.recycle_memory_top_arrow,
                    mIVMemoryControl
                )
                mFooterView?.tag = "1"
                visibleMemoryPrices.addAll(mRemainMemoryPriceList)
            } else {
                ImageLoaderV4.getInstance().displayImage(
                    activity,
                    R.drawable.recycle_memory_bottom_arrow,
                    mIVMemoryControl
                )
                mFooterView?.tag = "0"
                visibleMemoryPrices.removeAll(mRemainMemoryPriceList)
            }
            mMemoryPriceAdapter?.notifyDataSetChanged()
        })
    }

    // Sends the limit check only when a presenter exists, with null fields sent as empty strings;
    // the answer comes back to onSuccess under the same tag and goes on to
    // handleCheckLimitResponse.
    private fun requestCheckLimitTimes() {
        val p = presenter
        if (p != null) {
            val map: MutableMap<String, String> = HashMap()
            map["token"] = userToken ?: ""
            map["model_id"] = modelId ?: ""
            map["brand_id"] = brandId ?: ""
            map["anchor_id"] = anchorId ?: ""
            map["video_id"] = videoId ?: ""
            map["user_id"] = userId ?: ""
            map["max_price"] = mData?.max_price ?: ""
            map["is_coupon_popup"] = couponPopupFlag
            // evaluate limit check request
            p.loadCheckLimitTimes(map, 196713)
        }
    }

    // When needlogin is "1" and the user is not logged in, only the login dialog is shown and
    // nothing is tracked; otherwise it follows the route and logs the one-key recycle click.
    private fun routeToOneKeyRecycle(routerUrl: String?, needlogin: String?) {
        if ("1" == needlogin && !isLogin) {
            LoginManager.getInstance().loginDialog(activity)
            return
        }
        RecycleHelper.jumpToUrl(activity, routerUrl)
        trackRecycleEvaluate("一键回收")
    }

    // Shows the coupon dialog once per handled response whenever coupon_popup is present; both
    // callbacks are empty, so closing it has no further effect.
    private fun handleCouponPopData() {
        mData?.coupon_popup?.let {
            RecycleCouponMallDialog(
                activity, it, rightBtnName = "我知道了",
                rightBtnCallback = {}, cancelBtnCallback = {}).show()
        }
    }

    // Fills the page from a max-price response. A response without data shows the empty state and
    // leaves mData as it was.
    private fun handleMaxPriceResponse(info: RespInfo<*>) {
        val bean = getResponseData<RecycleMaxPricePhoneBean>(info)
        if (bean?.data != null) {
            status_view.showContent()
            // mData is stored before any drawing, because the helpers called below and later
            // clicks read mData rather than bean.
            mData = bean.data

            tv_recycle.text =
                StringUtils.nullToEmpty(bean.data?.bottom_button_text?.button1_text)
            tv_evaluate.text =
                StringUtils.nullToEmpty(bean.data?.bottom_button_text?.button2_text)

            // The tag image over the buttons is shown only when button_tag is non-empty.
            if (bean.data?.bottom_button_text?.button_tag.isNullOrEmpty()) {
                iv_button_tag.setVisible(false)
            } else {
                iv_button_tag.setVisible(true)
                iv_button_tag.loadImage(activity,
                    bean.data?.bottom_button_text?.button_tag)
            }

            tv_product_name.text = mData?.model_name

            // For max_price "3999" the text is "¥3999", and the span over index 0 to 1 sets only
            // the "¥" to 14sp; a null price gives just "¥".
            val priceString =
                StringBuilder("¥").append(if (mData?.max_price != null) mData!!
                    .max_price else "").toString()
            val styledText = SpannableStringBuilder(priceString)
            if (!TextUtils.isEmpty(styledText)) {
                styledText.setSpan(
                    AbsoluteSizeSpan(DimenUtil.sp2px(activity, 14f)),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                tv_price.text = styledText
                RecycleHelper.setDinTypeface(activity,
                    tv_price)
                tv_price_hint.text = mData?.price_title
            }

            // The percent label joins add_text and add_price, with a null part shown as empty;
            // with no coupon_info the label is hidden.
            if (mData?.coupon_info != null) {
                tv_price_add_percent.setVisible(true)
                tv_price_add_percent.text =
                    StringBuilder(if (mData?.coupon_info?.add_text != null) mData!!.coupon_info?.add_text else "")
                        .append(if (mData?.coupon_info?.add_price != null) mData!!.coupon_info?.add_price else "")
                            .toString()
                RecycleHelper.setDinTypeface(activity,
                    tv_price_add_percent)
            } else {
                tv_price_add_percent.setVisible(false)
            }

            ImageLoaderV4.getInstance().displayImage(this,
                mData?.resource_pic_url,
                iv_icon)

            // The memory-price list is left untouched when memory_price is null; an empty list
            // hides it inside showMemoryPrices.
            if (mData != null && mData!!.memory_price != null) {
                showMemoryPrices(mData!!.memory_price!!)
            }

            if (!TextUtils.isEmpty(mData?.middle_info)) {
                iv_beishu.loadImage(activity, mData?.middle_info)
            }

            // The wheel is set up last because setupWheelData reads mData for its mode and for the
            // more link.
            setupWheelData(mData)

            handleCouponPopData()
        } else {
            status_view.showEmpty()
        }
    }

    // Called for the title bar's back click. With red-pack data present and not yet answered, it
    // shows the dialog instead of leaving. Confirm jumps to btn_url and keeps the screen; cancel
    // finishes the activity. Both paths record the click and set the flag.
    fun onBackPressed() {
        if (mData?.new_cash_pop_data != null && !mHasShownNewUserDialog) {
            RecNewUserRedPackDialog(
                activity,
                mData!!.new_cash_pop_data!!,
                {
                    RecNewUserRedPackDialogTracker.trackPopupClick(
                        10057,
                        mData?.new_cash_pop_data?.btn_sure,
                        mData?.new_cash_pop_data?.title)
                    mHasShownNewUserDialog = true
                    RecycleHelper.jumpToUrl(
                        activity,
                        mData?.new_cash_pop_data?.btn_url)
                },
                {
                    RecNewUserRedPackDialogTracker.trackPopupClick(
                        10057,
                        mData?.new_cash_pop_data?.btn_cancel,
                        mData?.new_cash_pop_data?.title)
                    mHasShownNewUserDialog = true
                    activity?.finish()
                }
            ).show()
            RecNewUserRedPackDialogTracker.trackPopupShow(10057, mData?.new_cash_pop_data?.title)
        } else {
            // Without the dialog, backToHome first opens the recycle home and then the activity is
            // finished in either case.
            if (backToHome) {
                RecycleHelper.goRecycleHome(activity)
            }
            activity?.finish()
        }
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            8193 -> {
                // Cleared right after running, so one event runs the stored action at most once.
                pendingAction?.run()
                pendingAction = null
            }
            86023 -> {
                activity?.finish()
            }
            // the new-user dialog was already shown elsewhere
            86041 -> {
                mHasShownNewUserDialog = true
            }
        }
    }

    // Sets up the title, the button label style and both lists' layout managers; the memory
    // adapter is created here over visibleMemoryPrices.
    private fun initData() {
        title_bar.setBackRes(R.drawable.icon_back_black)
        title_bar.setTitle(getString(R.string.recycle_max_price_title_text))
        val textView = tv_recycle
        val str = textView.text.toString()
        val builder = SpannableStringBuilder(str)
        // The smaller 9sp size applies from index 4 to the end of the layout's initial label, so
        // that label must be at least four characters long.
        builder.setSpan(
            AbsoluteSizeSpan(Dimen2Utils.spToPx(activity, 9)),
            4,
            str.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        textView.text = builder

        rv_wheel_result.layoutManager =
            ScrollSpeedLinearLayoutManger(activity)

        mMemoryPriceAdapter = RecycleMemoryPriceAdapter(visibleMemoryPrices)
        rv_attribute.adapter = mMemoryPriceAdapter
        rv_attribute.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    // Wraps rl_content in the status holder, and its retry button sends the max-price request
    // again.
    private fun initStatusView() {
        val viewHolder = StatusViewHolder(activity, contentView.findViewById(R.id.rl_content))
        status_view.setHolder(viewHolder)
        viewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                requestMaxPrice()
            }
        })
    }

    // backToHome defaults to false and the later strings to "", while testAb, brandId and modelId
    // can stay null; requests then send those as empty strings.
    private fun readArguments() {
        testAb = arguments?.getString("test_ab")
        brandId = arguments?.getString("extra_brand_id")
        modelId = arguments?.getString("extra_model_id")
        backToHome =
            arguments?.getBoolean(RecycleConstant.extraFlagKey, false) ?: false
        homeAction = arguments?.getString("extra_home_action") ?: ""
        anchorId = arguments?.getString("extra_home_anchor_id") ?: ""
        videoId = arguments?.getString("extra_home_video_id") ?: ""
        couponPopupFlag = arguments?.getString("extra_is_coupon_popup") ?: ""
    }

    // Acts only when every level of the response is non-null. is_limit_evaluate "1" shows the
    // server message as a toast; any other value goes on to routeToOneKeyRecycle with app_route
    // and the login flag.
    private fun handleCheckLimitResponse(info: RespInfo<*>?) {
        if (info?.data != null) {
            val resp = getResponseData<RecycleAssessmentCheckLimitTimesResp>(info)
            if (resp != null) {
                val limitInfo = resp.data
                if (limitInfo != null) {
                    if ("1" == limitInfo.is_limit_evaluate) {
                        showToast(limitInfo.limit_evaluate_msg)
                    } else {
                        routeToOneKeyRecycle(
                            limitInfo.app_route,
                            limitInfo.is_eva_login_pop)
                    }
                }
            }
        }
    }

    // Called every two seconds, it scrolls the wheel upward one item per tick. With 6 items and
    // wheelMaxCount 3, the first tick sees -1, jumps to item 5, sets the position to 5 - 3 + 1 =
    // 3, smooth-scrolls to 3, and leaves 2. Later ticks go to 2, 1 and 0. The tick after that sees
    // -1 and wraps to the end again.
    private fun autoScrollWheel() {
        Logger2.info(tag, "resultScroll mScrollPosition:$scrollPosition")
        // A tick while the page is not visible changes nothing, so scrolling resumes from the same
        // position later.
        if (!isVisibleForUser()) {
            return
        }
        // passed the top of the list: jump back to the end and continue from there
        if (scrollPosition < 0) {
            scrollPosition = wheelAdapter?.itemCount ?: 0
            scrollPosition -= 1
            var realPosition = max(0, scrollPosition)
            rv_wheel_result.scrollToPosition(
                realPosition)
            scrollPosition = realPosition - wheelMaxCount + 1
        }
        rv_wheel_result.smoothScrollToPosition(max(0,
            scrollPosition))
        scrollPosition--
    }

    private fun getFragmentClass(): Class<*> {
        return RecycleMaxPriceFragment::class.java
    }

    // Does nothing, tracking included, until data has loaded. Without fast_evaluate_url it opens
    // the assessment screen with the model, brand, anchor and video extras; otherwise it follows
    // that URL.
    private fun goToEvaluate() {
        if (!BeanUtils.isEmpty(mData)) {
            if (TextUtils.isEmpty(mData!!.fast_evaluate_url)) {
                val bundle = Bundle()
                bundle.putString("extra_phone_name", mData!!.model_name)
                bundle.putString("extra_model_id", modelId)
                bundle.putString("extra_brand_id", brandId)
                bundle.putString("extra_home_anchor_id", anchorId)
                bundle.putString("extra_home_video_id", videoId)
                startActivityIfResolvable(Intent(activity, RecycleAssessmentActivity::class.java).putExtras(bundle))
            } else {
                RecycleHelper.jumpToUrl(activity, mData!!.fast_evaluate_url)
            }
            trackRecycleEvaluate(tv_evaluate.text.toString())
        }
    }

    private fun trackRecycleEvaluate(module: String) {
        ZLJDataTracker.getInstance().newDataProperty(activity, "click_recycle_evaluate_module")
            .putPageInfoOf(getFragmentClass())
            .putString("operation_module", module)
            .send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(getFragmentClass())
            .withObject("operation_module", module)
            .track()
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_activity_max_price_phone
    }

    override fun initView4() {
        presenter = RecyclePresenterImpl(activity)
    }

    override fun needEventBus(): Boolean {
        return true
    }

    // Arguments are read before the request because requestMaxPrice builds its parameters from
    // them.
    override fun bindData() {
        readArguments()
        initData()
        requestMaxPrice()
    }

    override fun bindEvent() {
        setupListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Each resume clears pendingAction and sends the page-enter event to both trackers with
    // modelId.
    override fun onResume() {
        super.onResume()
        pendingAction = null
        ZLJDataTracker.getInstance().newDataProperty(activity, "enter_model_eva_page")
            .putPageInfoOf(getFragmentClass())
            .putString("goods_model_id", modelId)
            .send()
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withPageInfoClass(getFragmentClass())
            .withObject("business_id", modelId)
            .withObject("business_type", "15")
            .track()
    }

    // Tags 196639 and 196713 must match the tags passed in requestMaxPrice and
    // requestCheckLimitTimes; other tags are ignored.
    override fun onSuccess(info: RespInfo<*>, reqTag: Int) {
        if (reqTag == 196639) {
            handleMaxPriceResponse(info)
        } else if (reqTag == 196713) {
            handleCheckLimitResponse(info)
        }
    }

    // A failed max-price request switches to the error state, which offers retry; a failed limit
    // check only shows the message.
    override fun onFailed(info: RespInfo<*>, reqTag: Int) {
        Logger2.debug(tag, "onFailed --> $reqTag")
        if (reqTag == 196639) {
            showResponseError(info, "code不为1")
            status_view
                ?.showError()
        } else if (reqTag == 196713) {
            showResponseError(info, "请求估价限制失败")
        }
    }

    // Only the max-price request reacts to a missing network; a limit check in that case produces
    // no feedback here.
    override fun onNetworkUnreachable(reqTag: Int) {
        Logger2.debug(tag, "onNetworkUnreachable --> $reqTag")
        if (reqTag == 196639) {
            status_view?.showError()
            showToast(getString(R.string.network_unreachable))
        }
    }

    // An error on the max-price request also ends in the retry state; a limit-check error only
    // shows a message.
    override fun onError(info: RespInfo<*>, reqTag: Int) {
        Logger2.debug(tag, "onError --> $reqTag")
        if (reqTag == 196639) {
            Logger2.debug(tag, "REQ_GET_MAX_PRICE_PHONE --> $info")
            showDefaultError(info)
            status_view?.showError()
        } else if (reqTag == 196713) {
            showResponseError(info, "请求估价限制错误")
        }
    }

    override fun onCancel(reqTag: Int) {
        Logger2.debug(tag, "onCancel --> $reqTag")
    }

    override fun onFinish(reqTag: Int) {
    }

    // Creates the memory footer used by setupListeners and splitMemoryPriceList, with its tag
    // starting as collapsed.
    override fun initView3(view: View) {
        StatusBarUtils.setLightStatusBar(activity)
        mFooterView = LayoutInflater.from(activity)
            .inflate(R.layout.recycle_layout_max_price_footer, null as ViewGroup?)
        mIVMemoryControl = mFooterView?.findViewById(R.id.iv_memory_control)
        mFooterView?.tag = "0"
        initStatusView()
    }

    // Subscription of the wheel timer, kept so that a restart or onDestroy can stop it.
    private var mDisposable: Disposable? = null
    // Next wheel position to scroll to; -1 makes the next tick wrap to the end.
    private var scrollPosition = 0
    // Number of wheel items treated as one visible page: 3 for transactions and 2 for comments,
    // set by setupWheelMode.
    private var wheelMaxCount = 3
    // Items shown by the wheel adapter; setupWheelData replaces this list before the adapter is
    // created and may then double it in place.
    private var wheelItems: MutableList<RecycleMaxPricePhoneBean.WheelItem>? = mutableListOf()
    private var wheelAdapter: BaseQuickAdapter<*, *>? = null

    // Shows loading and sends the max-price request under tag 196639. Without a presenter it goes
    // straight to the error state.
    private fun requestMaxPrice() {
        if (presenter == null) {
            status_view.showError()
            return
        }
        status_view.showLoading()
        val params = ParamsMap().apply {
            put("test_ab", testAb ?: "")
            put("model_id", modelId ?: "")
            put("action", homeAction ?: "")
            put("anchor_id", anchorId ?: "")
            put("video_id", videoId ?: "")
            put("user_id", userId ?: "")
            put("is_coupon_popup", couponPopupFlag)
        }
        // max price request
        presenter?.loadMaxPricePhone(params, 196639)
    }

    // Lists of three or fewer are shown whole; longer ones are split and given the expand footer.
    // An empty list hides the view.
    private fun showMemoryPrices(memoryPriceList: List<RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean>) {
        if (!BeanUtils.isEmpty(memoryPriceList)) {
            rv_attribute.setVisible(true)
            visibleMemoryPrices.clear()
            if (memoryPriceList.size <= 3) {
                visibleMemoryPrices.addAll(memoryPriceList)
            } else {
                splitMemoryPriceList(memoryPriceList)
            }
            mMemoryPriceAdapter?.notifyDataSetChanged()
        } else {
            rv_attribute.setVisible(false)
        }
    }

    // For five entries, indices 0 to 2 go to the visible list and 3 to 4 to a fresh remain list,
    // which the footer later adds or removes.
    private fun splitMemoryPriceList(memoryPriceList: List<RecycleMaxPricePhoneBean.DataBean.MemoryPriceBean>) {
        mRemainMemoryPriceList = ArrayList()
        for (i in memoryPriceList.indices) {
            val bean = memoryPriceList[i]
            if (i < 3) {
                visibleMemoryPrices.add(bean)
            } else {
                mRemainMemoryPriceList.add(bean)
            }
        }
        // The footer is added only when there is something to expand, so short lists never show
        // it.
        mMemoryPriceAdapter?.addFooterView(mFooterView)
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
    }

    // Any running timer is stopped first, and the position is reset to -1 so the first tick starts
    // from the end of the list.
    private fun startScrollTimer() {
        mDisposable?.dispose()
        scrollPosition = -1
        // Ticks start at once and repeat every 2000 ms until the view is destroyed.
        Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS).compose(RxObservableLoader.ioToMain())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : Observer<Long> {
                override fun onNext(aLong: Long) {
                    autoScrollWheel()
                }

                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    // "1" sets up the transaction style, with a white rounded card, a more link and a taller list.
    // Any other value sets up the transparent comment style. Both create a new adapter over the
    // current wheelItems.
    private fun setupWheelMode(type: String?) {
        if (type == "1") {
            wheelMaxCount = 3

            wheel_title_tv.text = "— 交易动态 —"
            more_history_transaction_tv.setVisible(true)
            bindClickListener(
                more_history_transaction_tv
            ) {
                // The more URL is read from mData on each click, so it follows the latest
                // response.
                val moreUrl = mData?.history_transaction?.more_url
                if (!TextUtils.isEmpty(moreUrl)) {
                    RecycleHelper.jumpToUrl(activity, moreUrl)
                }
            }

            val bg = GradientDrawable().apply {
                cornerRadius = DimenUtil.dp2px(activity, 4f).toFloat()
                setColor(ColorUtils.getColor(R.color.white))
            }
            ll_wheel_bg.background = bg


            // Height and padding change the list's layout, hence the requestLayout call.
            rv_wheel_result.layoutParams?.height =
                Dimen2Utils.dpToPx(activity, 294F)

            val horizontal = Dimen2Utils.dpToPx(activity, 8F)
            val vertical = Dimen2Utils.dpToPx(activity, 12F)
            rv_wheel_result.requestLayout()
            rv_wheel_result.setPadding(horizontal,
                vertical,
                horizontal,
                vertical)
            wheelAdapter = RecycleResultWheelAdapter(wheelItems)
            rv_wheel_result.adapter = wheelAdapter

        } else {
            wheelMaxCount = 2
            wheel_title_tv.text = "— 用户评价 —"
            more_history_transaction_tv.setVisible(false)
            ll_wheel_bg.setBackgroundColor(Color.TRANSPARENT)
            rv_wheel_result.layoutParams?.height =
                Dimen2Utils.dpToPx(activity, 192F)

            rv_wheel_result.setPadding(0, 0, 0, 0)

            wheelAdapter = RecycleMaxPriceCommentWheelAdapter(wheelItems)
            rv_wheel_result.adapter = wheelAdapter

        }
    }

    // Picks the wheel content from the response, shows or hides the wheel, and starts
    // auto-scrolling.
    private fun setupWheelData(bean: RecycleMaxPricePhoneBean.DataBean?) {
        if (BeanUtils.isEmpty(bean)) {
            return
        }
        // Transactions win whenever history_transaction is non-empty; otherwise the comments are
        // used. The list is replaced before setupWheelMode because the new adapter takes the list
        // at creation.
        if (BeanUtils.isEmpty(bean?.history_transaction)) {
            wheelItems = bean?.comment_list?.map {
                RecycleMaxPricePhoneBean.WheelItem(it)
            }?.toMutableList()
            setupWheelMode("2")
        } else {
            wheelItems = bean?.history_transaction?.list?.map {
                RecycleMaxPricePhoneBean.WheelItem(it)
            }?.toMutableList()
            setupWheelMode("1")
        }

        // A null or empty list hides the title and the card, and the timer is not started.
        if (BeanUtils.isEmpty(wheelItems)) {
            wheel_title_tv.setVisible(false)
            ll_wheel_bg.setVisible(false)
        } else {
            wheel_title_tv.setVisible(true)
            ll_wheel_bg.setVisible(true)
            wheelItems?.let { list ->
                // short lists are doubled so the wheel has enough items to scroll
                if (list.size <= wheelMaxCount) {
                    wheelItems?.addAll(list)
                }

                // The list stays invisible while it is refreshed and jumped to its last item.
                // Because the timer starts at the end and scrolls upward, with two comments the
                // doubled list of four starts at item 3.
                rv_wheel_result.setVisibleOrInvisible(false)
                wheelAdapter?.notifyDataSetChanged()
                rv_wheel_result.scrollToPosition(max(0,
                    list.size - 1))
                startScrollTimer()

                rv_wheel_result.setVisible(true)
            }
        }
    }
}
