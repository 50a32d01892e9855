/*
 * Drives a recycle order confirmation screen: it asks the presenter for the order detail, shows
 * the price, coupon countdown, delivery choice, address and pickup time, and submits the order.
 * Network results come back through the view callbacks, which route on the request tag to either
 * the detail handler or the commit handler. Most view methods read the loaded response held in
 * mData. deliveryWay, addressBookId, mSendPackageTime and the tag on tv_protocol together decide
 * how the commit button is coloured. Intent extras must be read before the first load because they
 * fill its request parameters, and the back, leave-dialog and re-appraisal exits all call
 * notifyCouponResult, while a successful commit does not.
 */
package com.ralbenor.module_recycle.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.iwgang.countdownview.CountdownView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean
import com.ralbenor.module_recycle.bean.entity.RecycleCommitOrderResultBean
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.dialog.RecycleCommitOrderPriceDetailDialog
import com.ralbenor.module_recycle.dialog.RecycleCouponMallDialog
import com.ralbenor.module_recycle.dialog.RecycleExpressageExplainDialog
import com.ralbenor.module_recycle.dialog.RecycleTimeSelectorDialogFragment
import com.ralbenor.module_recycle.presenter.RecycleCommonCommitOrderPresenterImpl
import com.ralbenor.module_recycle.viewmodel.RecycleTimeViewModel
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ClipboardUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo

import kotlinx.android.synthetic.main.recycle_activity_common_commit.*

import java.util.ArrayList
import java.util.HashMap

/**
 * 回收提交订单页面
 */
@PageInfo(id = 10080, name = "回收提交订单")
@Route(path = "/recycle/commit")
class RecycleCommitOrderActivity :
    BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(),
    RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {
    /**
     * These five values are read from the intent in readIntentExtras and sent with every detail
     * request; modelId is also attached to the entry and submit tracking events.
     */
    private var modelId: String? = null
    private var brandId: String? = null
    private var attrMapVal: String? = null
    private var maxPrice: String? = null
    private var isCouponPopup: String? = null
    /**
     * The only two values deliveryWay is set to. setDeliveryWay, isCommitEnabled and submitOrder
     * compare against them to choose between door pickup (address plus pickup time) and mailing
     * the item yourself.
     */
    private val shunfengWay = "sf"
    private val meWay = "me"

    /**
     * 配送方式
     */
    private var deliveryWay: String? = null

    /**
     * 地址选择
     */
    private var addressBookId: String = "-1"

    /**
     * 上门取件时间
     */
    private var mSendPackageTime: String? = null
    /**
     * The address last passed to showAddress. submitOrder refuses to submit with shunfengWay while
     * this is null, and reads every submitted address field from it.
     */
    private var addressData: UserAddressDataBean? = null

    /**
     * 上门取件时间
     */
    private val doorTimeBeans: MutableList<ExpressDoorTimeBean.DoorTimeBean> = ArrayList()
    /**
     * Kept index-aligned with doorTimeBeans: a date with no hours gets a one-element list holding
     * an empty string. These two lists are only used to decide whether the pickup time row may
     * open the picker.
     */
    private val doorTimeHours: MutableList<List<String>?> = ArrayList()

    /**
     * 回收订单
     */
    private var mData: RecycleConfirmOrderDetailBean.DataBean? = null

    /**
     * 优惠券id
     */
    private var couponId: String? = null

    /**
     * 估价问号弹窗
     */
    private var priceQuestionPopup: PopupWindow? = null
    /**
     * Set from the intent; notifyCouponResult posts its event only when this is true.
     */
    private var isFromCouponPop = false
    private val mBaseService: IBaseServiceProvider by lazy { ARouter.getInstance().navigation(IBaseServiceProvider::class.java) }

    // 离开确认弹窗
    internal var confirmDialog: ConfirmDialog? = null

    // 邮费说明弹窗
    private var expressageExplainDialog: RecycleExpressageExplainDialog? = null

    // 协议链接点击中，协议勾选不切换
    private var protocolLinkClicked = false

    override fun initView2() {
        initStatusView()
    }

    fun isStatusBarImmersive(): Boolean = true

    override fun getLayoutId(): Int = R.layout.recycle_activity_common_commit

    /**
     * Extras are read before loadOrderData because the request parameters are built from them.
     */
    override fun loadData() {
        readIntentExtras()
        initTitleAndBackground()
        initListeners()
        loadOrderData()
    }

    /**
     * loadOrderData and submitOrder return early while presenter is null, and loadOrderData shows
     * the error state in that case.
     */
    override fun initListener() {
        presenter = RecycleCommonCommitOrderPresenterImpl(this)
    }

    /**
     * The request tag separates the detail load from the order commit; any other tag is ignored.
     */
    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            REQUEST_TAG_GET_ORDER_DATA -> handleOrderDetail(info)
            REQUEST_TAG_COMMIT_ORDER_DATA -> handleCommitSuccess(info)
        }
    }

    /**
     * A response without a bean or data shows the empty state and leaves mData as it was.
     */
    private fun handleOrderDetail(info: RespInfo<*>?) {
        val bean = parseResponseData<RecycleConfirmOrderDetailBean>(info)
        if (bean == null || bean.data == null) {
            status_view.showEmpty()
            return
        }
        status_view.showContent()
        mData = bean.data
        // The label before the price is five characters long, so the first span sizes characters 0
        // to 5 at 14sp. The second colours everything after it red: for a price of "1200" that is
        // "1200元".
        val spanString =
            SpannableStringBuilder("预估总价：" + StringUtils.replaceNull(mData?.price) + "元")
        spanString.setSpan(
            AbsoluteSizeSpan(Dimen2Utils.spToPx(this, 14)),
            0,
            5,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spanString.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.recycle_home_red_color)),
            5,
            spanString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv_estimate_max_price.text = spanString
        // 默认使用顺丰配送
        if (TextUtils.isEmpty(couponId)) {
            setDeliveryWay(shunfengWay)
            bindDefaultAddress()
            showReceiverInfo()
        }
        // 刷新订单相关VIew
        refreshOrderViews()
        // 展示营销弹窗
        handleCouponPopData()
    }

    /**
     * The door times are passed on even when there is no default address; setDoorTimeData ignores
     * a null or empty list.
     */
    private fun bindDefaultAddress() {
        val defAddress = mData?.default_address
        if (defAddress != null) {
            showAddress(defAddress)
        }
        val doorTime = mData?.shangmen_times
        setDoorTimeData(doorTime)
    }

    /**
     * Runs on every successful detail load, so a reload that still carries coupon_popup shows the
     * dialog again.
     */
    private fun handleCouponPopData() {
        val couponPopup = mData?.coupon_popup
        if (couponPopup != null) {
            RecycleCouponMallDialog(context, couponPopup, null, "我知道了", null,
                {}, {}).show()
        }
    }

    /**
     * If the response has no data, nothing happens: no toast, and the page stays. On success it
     * opens the success page with the order number, then finishes so this screen leaves the back
     * stack.
     */
    private fun handleCommitSuccess(info: RespInfo<*>?) {
        val resultBean = parseResponseData<RecycleCommitOrderResultBean>(info)
        if (resultBean != null && resultBean.data != null) {
            val bundle = Bundle()
            bundle.putString("extra_re_order_no", StringUtils.replaceNull(resultBean.data.re_order_no))
            startActivitySafely(RecycleOrderSuccessActivity::class.java, bundle)
            // The submit event is tracked only when the response carried a model.
            if (mData?.model != null) {
                ZLJDataTracker.getInstance()
                    .newDataProperty(this, "submit_recycle_order")
                    .putPageInfoOf(RecycleCommitOrderActivity::class.java)
                    .putString("goods_model_id", modelId)
                    .putString("rec_order_id", StringUtils.replaceNull(resultBean.data.re_order_no))
                    .putString("goods_model_name", mData?.model?.model_name ?: "").send()
            }
            finish()
        }
    }

    /**
     * Only a failed detail load switches to the error state, whose retry button (see
     * initStatusView) reloads. A failed commit only shows a toast, so the filled-in form stays
     * usable.
     */
    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            REQUEST_TAG_GET_ORDER_DATA -> {
                showResponseErrorToast(info,
                    getString(R.string.recycle_common_commit_order_fail_get_order_text))
                status_view.showError()
            }
            REQUEST_TAG_COMMIT_ORDER_DATA -> showResponseErrorToast(info,
                getString(R.string.recycle_common_commit_order_fail_commit_order_text))
        }
    }

    /**
     * Same split as onFailed: the detail load falls back to the retryable error state, and the
     * commit only shows a toast.
     */
    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            REQUEST_TAG_GET_ORDER_DATA -> {
                showHttpErrorToast(info,
                    getString(R.string.recycle_common_commit_order_error_get_order_text))
                status_view.showError()
            }
            REQUEST_TAG_COMMIT_ORDER_DATA -> {
                showHttpErrorToast(info,
                    getString(R.string.recycle_common_commit_order_error_commit_order_text))
            }
        }
    }

    /**
     * Same split again: the page-level error state is used for the detail load only.
     */
    override fun onNetworkUnreachable(reqTag: Int) {
        when (reqTag) {
            REQUEST_TAG_GET_ORDER_DATA -> {
                showToast(getString(R.string.network_unreachable))
                status_view.showError()
            }
            REQUEST_TAG_COMMIT_ORDER_DATA -> {
                showToast(getString(R.string.network_unreachable))
            }
        }
    }

    override fun onCancel(reqTag: Int) {}

    override fun onFinish(reqTag: Int) {}
    /**
     * Returning true is what lets onReceivedEvent receive RxBus events.
     */
    override fun shouldInitRxBus(): Boolean = true

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        val what = event.code
        when (what) {
            // Both codes carry a UserAddressDataBean, which is shown like a picked address. A
            // payload of any other type fails the safe cast and is ignored.
            65537, 65539 -> {
                val data: UserAddressDataBean? = event.data as? UserAddressDataBean?
                if (data != null) {
                    showAddress(data)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The coupon page returns the chosen id, and the detail is reloaded with it so the
            // server prices the order with that coupon. Any exception is only printed, and the
            // page keeps its current content.
            REQUEST_CODE_COUPON -> if (resultCode == RESULT_OK && data != null) {
                try {
                    couponId = data.getStringExtra(RecycleConstant.extraCouponId)
                    loadOrderData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun readIntentData() {
        StatusBarUtils.applyImmersive(this)
    }

    /**
     * Entry events are sent on every resume, including each return from the coupon, address, terms
     * or browser pages.
     */
    override fun onResume() {
        super.onResume()
        ZLJDataTracker.getInstance()
            .newDataProperty(this, "enter_recycle_order")
            .putPageInfoOf(RecycleCommitOrderActivity::class.java)
            .putString("goods_model_id", modelId)
            .send()
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withPageInfoClass(RecycleCommitOrderActivity::class.java)
            .withObject("business_id", modelId)
            .withObject("business_type", "15")
            .track()
    }

    /**
     * 初始化状态加载View
     */
    private fun initStatusView() {
        // The status holder wraps fl_content. Its retry button repeats the detail load, which is
        // how the error states set in onFailed, onError and onNetworkUnreachable are left.
        val statusViewHolder =
            StatusViewHolder(this, findView(R.id.fl_content))
        status_view.setHolder(statusViewHolder)
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                loadOrderData()
            }
        })
    }

    /**
     * 选择地址
     */
    private fun chooseAddress() {
        // "-1" means no address has been chosen yet. With a real id the selection page opens with
        // it; otherwise the add-address page opens.
        if (!TextUtils.isEmpty(addressBookId)
            && !TextUtils.equals(addressBookId, "-1")
        ) {
            UserAddressHelper.selectAddress(this,
                addressBookId,
                "1",
                true)
        } else {
            UserAddressHelper.addAddress(context, "1", false)
        }
    }

    /**
     * 获取订单详情
     */
    private fun loadOrderData() {
        if (presenter == null) {
            status_view.showError()
            return
        }
        status_view.showLoading()
        // partner_id is always "0". coupon_id is added only when couponId has a value, so the
        // first load asks for prices without a coupon.
        val params: MutableMap<String, String> = HashMap()
        params["partner_id"] = "0"
        params["token"] = userToken
        params["user_id"] = userId2
        params["model_id"] = StringUtils.replaceNull(modelId)
        params["brand_id"] = StringUtils.replaceNull(brandId)
        params["attr_map_val"] = StringUtils.replaceNull(attrMapVal)
        params["max_price"] = StringUtils.replaceNull(maxPrice)
        params["is_coupon_popup"] = StringUtils.replaceNull(isCouponPopup)
        // 请求参数：优惠券id
        if (!TextUtils.isEmpty(couponId)) {
            // The cast cannot fail here, because the isEmpty check above already rules out null.
            params["coupon_id"] = couponId as String
        }
        presenter?.loadConfirmDetail(params, REQUEST_TAG_GET_ORDER_DATA)
    }

    override fun onBackPressed() {
        backPressed()
    }

    /**
     * 从优惠券弹窗进入时发送通知
     */
    internal fun notifyCouponResult() {
        // Posts an event with empty data, and only when the page was opened from the coupon popup.
        // Every leave path except a successful commit calls this before finishing.
        if (isFromCouponPop) {
            postEvent(createEvent("", 86029))
        }
    }

    /**
     * 读取Intent传递的数据
     */
    private fun readIntentExtras() {
        // Missing extras leave these fields null.
        modelId = intent.getStringExtra("extra_model_id")
        brandId = intent.getStringExtra("extra_brand_id")
        attrMapVal = intent.getStringExtra("extra_attr_map_val")
        maxPrice = intent.getStringExtra("extra_max_price")
        isCouponPopup = intent.getStringExtra("extra_is_coupon_popup")
        isFromCouponPop =
            intent.getBooleanExtra(RecycleConstant.extraIsFromCouponPopKey, false)
    }

    private fun initTitleAndBackground() {
        title_bar.setBackRes(R.drawable.icon_back_black)
        title_bar.title = getString(R.string.recycle_common_commit_order_title_text)
        title_bar.applyDefaultStyle()
        // 配置用户协议文案
        setProtocolText()
        // 设置顶部背景
        val width = ScreenUtils.getScreenWidth()
        // 绘制的参考图的宽高设计
        val view_height = ((width - Dimen2Utils.dpToPx(this, 32f)) / 1.715).toInt()
        // Height keeps the design ratio of the top image: (screen width − 32dp) / 1.715. For a
        // 1080px screen at density 3 that is (1080 − 96) / 1.715 ≈ 573px. The same value goes to
        // the image and to view_bg so the two line up.
        iv_top_bg.layoutParams.height = view_height
        val topbg: View = view_bg
        topbg.layoutParams.height = view_height
        // Two-colour gradient with 8dp rounded corners, drawn behind the top image.
        val bg = GradientDrawable()
        bg.cornerRadius = Dimen2Utils.dpToPx(context, 8f).toFloat()
        bg.setColors(intArrayOf(Color.parseColor("#FF5121"), Color.parseColor("#FF2600")))
        topbg.background = bg
        // 底部
        val scrennWidth = ScreenUtils.getScreenWidth()
        // Shadow height is (screen width − 12dp) / 1.65. On the same 1080px, density-3 screen that
        // is 1044 / 1.65 ≈ 632px after truncation.
        iv_top_shadow_bg.layoutParams.height =
            ((scrennWidth - Dimen2Utils.dpToPx(this, 12f)) / 1.65f).toInt()
    }

    private fun setProtocolText() {
        // The tag is the agreement checkbox state as a string: "1" is agreed, which is the
        // default, and "0" is not. isCommitEnabled and submitOrder read it, and the tv_protocol
        // click handler flips it.
        tv_protocol.tag = "1"
        val protocol = getString(R.string.recycle_common_commit_order_protocol_text)
        val span = SpannableString(protocol)
        // Only the characters from index 2 to the end are a link. A tap on the first two
        // characters therefore reaches only the view's click handler and toggles agreement.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                // Consumed by the tv_protocol click in initListeners, which clears the flag
                // instead of toggling agreement.
                protocolLinkClicked = true
                openTermsPage()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#1890FF")
            }
        }, 2, protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpan never receives taps. The highlight colour
        // tints the link while it is pressed.
        tv_protocol.movementMethod = LinkMovementMethod.getInstance()
        tv_protocol.highlightColor = Color.parseColor("#F5F7FA")
        tv_protocol.text = span
    }

    /*
     *刷新订单相关视图
     */
    private fun refreshOrderViews() {
        // Returns without touching any view when no detail has been loaded.
        val data: RecycleConfirmOrderDetailBean.DataBean = mData ?: return
        // 手机型号，估价
        val model = data.model
        if (model != null) {
            tv_product_name.text = model.model_name + " " + mData?.price_tips
        }
        // 显示价格
        val priceText = mData?.ori_price
        if (priceText != null) {
            // Only the number gets 48sp: for "1200元" the span covers 0 to 4, and 元 keeps the
            // view's own size.
            val spanString = SpannableString("${priceText}元")
            spanString.setSpan(AbsoluteSizeSpan(Dimen2Utils.spToPx(context, 48)),
                0,
                priceText.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            tv_product_price.text = spanString
        }
        // 显示提示文案
        tv_hint.text = mData?.des_text
        // 估价问号图标显示、隐藏
        iv_price_question.setVisible(attrMapVal.isNullOrEmpty())

        // 显示用券后的价格样式
        val coupon = mData?.coupon
        if (coupon != null) {
            // Overwrites couponId with the coupon the server applied, so later reloads and the
            // coupon page start from it.
            couponId = coupon.coupon_id
            csl_coupon_countdown.setVisible(true)
            cl_privilege.setVisible(true)
            tv_detail.setVisible(true)
            // With a coupon, the original price moves to tv_estimate_price and the large price
            // becomes the coupon-applied price.
            tv_estimate_price.text = mData?.ori_price
            if (!BeanUtils.isEmpty(mData?.price)) {
                val priceSub = SpannableString(mData?.price + "元")
                priceSub.setSpan(AbsoluteSizeSpan(Dimen2Utils.spToPx(context, 48)),
                    0,
                    mData?.price?.length ?: 0,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                tv_product_price.text = priceSub
            }
            tv_privilege_price.text = mData?.cp_price
            val spanString = SpannableStringBuilder()
            // Incr_type "2" prefixes a percentage. With percent "5" the label reads "+5%",
            // followed by coupon_type_text and "(元)".
            if ("2" == coupon.incr_type) {
                spanString.append("+").append(StringUtils.replaceNull(coupon.percent)).append("%")
            }
            spanString.append(StringUtils.replaceNull(coupon.coupon_type_text)).append("(元)")
            tv_privilege_ratio.text = spanString
            tv_privilege_price2.text = "¥" + mData?.cp_price
            //倒计时
            var restTim: Long = (StringUtils.parseLong(coupon.end_time_stamp)
                - StringUtils.parseLong(coupon.server_time_stamp))
            // restTim is the gap between the two timestamps, treated as seconds because start
            // takes it times 1000. Whole days go to tv_time_day and the remainder to the
            // countdown. Example: 90000 gives 1 day with 3600 left, so "1天" and a one-hour
            // countdown. Exactly 86400 leaves 0, so days drops to 0 and the countdown runs a full
            // 24 hours with the day label hidden. A non-positive gap hides the whole block.
            if (restTim > 0) {
                val day = 24 * 60 * 60L
                var days = restTim / day
                if (days >= 1) {
                    restTim -= days * day
                    if (restTim == 0L) {
                        days--
                        restTim = 24 * 60 * 60L
                    }
                    if (days == 0L) {
                        tv_time_day.visibility = View.GONE
                    } else {
                        tv_time_day.visibility = View.VISIBLE
                        tv_time_day.text = days.toString() + "天"
                    }
                } else {
                    tv_time_day.visibility = View.GONE
                }
                tv_coupon_countdown_time.start(restTim * 1000)
                // 剩余整天数，每次倒计时结束减一天
                var day1 = days
                // Each time the countdown ends, one day comes off day1 and a full 24-hour run
                // restarts. Once day1 is 0 the view stops showing zeros. In the 90000 example: the
                // first end hides the label and starts 24 hours, and the second end stops at zero.
                tv_coupon_countdown_time.setOnCountdownEndListener(object :
                    CountdownView.OnCountdownEndListener {
                    override fun onEnd(cv: CountdownView?) {
                        if (cv != null) {
                            if (day1 >= 1) {
                                val day3 = day1 - 1
                                day1 = day3
                                if (day3 == 0L) {
                                    tv_time_day.visibility = View.GONE
                                } else {
                                    tv_time_day.visibility = View.VISIBLE
                                    tv_time_day.text = day3.toString() + "天"
                                }
                                cv.start(day * 1000)
                            } else {
                                tv_time_day.visibility = View.GONE
                                cv.stop()
                                cv.allShowZero()
                            }
                        }
                    }
                })
            } else {
                csl_coupon_countdown.setVisible(false)
            }
        } else {
            // Without a coupon, the countdown, privilege block and detail link are all hidden.
            csl_coupon_countdown.setVisible(false)
            cl_privilege.setVisible(false)
            tv_detail.setVisible(false)
        }
    }

    /**
     * 配送方式
     */
    private fun setDeliveryWay(way: String) {
        // Choosing the current way is a no-op, so its UI is not redrawn. The first call from
        // handleOrderDetail always applies, because deliveryWay starts null.
        if (way == deliveryWay) {
            return
        }
        deliveryWay = way
        if (way == shunfengWay) {
            showSfExpressUi()
        } else if (way == meWay) {
            showMailDeliveryUi()
        }
    }

    /**
     * Fills the card with the destination the user mails the item to when meWay is chosen;
     * tv_consignee_copy copies the same three values.
     */
    private fun showReceiverInfo() {
        val data = mData ?: return
        tv_mail_consignee.text = data.address_name
        // Phones longer than seven characters are grouped 3-4-rest, so "13812345678" shows as "138
        // 1234 5678". Shorter values are shown unchanged.
        if ((data.phone?.length ?: 0) > 7) {
            tv_mail_phone.text = StringBuilder().append(data.phone.substring(0, 3)).append(" ")
                .append(data.phone.substring(3, 7)).append(" ")
                .append(data.phone.substring(7))
        } else {
            tv_mail_phone.text = data.phone
        }
        tv_mail_address.text = data.address
        tv_mail_tips.setVisible(false)
        line2.setVisible(false)
    }

    /**
     * 设置上门取件时间数据
     */
    private fun setDoorTimeData(data: List<ExpressDoorTimeBean.DoorTimeBean?>?) {
        // A null or empty list leaves the existing lists and mSendPackageTime unchanged.
        if (data == null || data.isEmpty()) {
            return
        }
        clearDoorTimeData()
        // The lists are cleared first so that a reload replaces the dates instead of appending to
        // them.
        doorTimeBeans.addAll(data as List<ExpressDoorTimeBean.DoorTimeBean>)
        for (timeBean in data) {
            // 时间无数据可选
            if (timeBean?.hours == null || timeBean?.hours?.isEmpty() == true) {
                val list: MutableList<String> = ArrayList()
                // The placeholder keeps doorTimeHours at the same length and order as
                // doorTimeBeans.
                list.add("")
                doorTimeHours.add(list)
            } else {
                doorTimeHours.add(timeBean?.hours)
            }
        }
        // 选中第一项
        selectDoorTime(0, 0, true)
    }

    /**
     * 选择时间
     */
    private fun selectDoorTime(datePos: Int, timePos: Int, isFirst: Boolean = false) {
        // Reads the dates from mData.shangmen_times, not from doorTimeBeans. An out-of-range
        // datePos returns and keeps the previous selection. The text shown is the date, a space,
        // and the hour at timePos.
        val data = mData ?: return
        val shangMen = data.shangmen_times
        if (shangMen != null) {
            //校验日期数据的合法性
            val dateBean = shangMen.getOrNull(datePos) ?: return
            //校验时间数据的合法性
            mSendPackageTime = dateBean.datetime + " " + dateBean.hours?.getOrNull(timePos)
            tv_door_time.text = mSendPackageTime
            // The automatic first pick is drawn in red; a pick made by the user in the picker is
            // drawn dark.
            if (isFirst) {
                tv_door_time.setTextColor(Color.parseColor("#FF1A1A"))
            } else {
                tv_door_time.setTextColor(Color.parseColor("#262626"))
            }
            // The positions are stored on mData so the picker reopens at the current choice.
            // isCommitEnabled then recolours the button, since the pickup time is one of its
            // conditions.
            mData?.dateSelPos = datePos
            mData?.timeSelPos = timePos
            isCommitEnabled()
        }
    }

    /**
     * 显示地址
     *
     * @param addressData 地址信息
     */
    private fun showAddress(addressData: UserAddressDataBean) {
        this.addressData = addressData
        // A real addressBookId lets isCommitEnabled pass for shunfengWay and makes chooseAddress
        // open the selection page instead of the add page.
        addressBookId = addressData.getAddressBookId()
        rl_address.visibility = View.VISIBLE
        rl_empty_address.visibility = View.GONE
        tv_name.text = getString(R.string.recycle_link_person, addressData.getAddressName())
        // Province, city, county and street are joined without separators, then trimmed before
        // formatting.
        val address = (addressData.getAddressState() + addressData.getAddressCity()
            + addressData.getAddressCounty()
            + AddressUtil.getAddressStreetShow(addressData.getAddressStreet(),
            addressData.getStreet_number()))
        tv_address.text = getString(R.string.recycle_delivery_address,
            address.trim())
        tv_phone.text = RecycleHelper.formatPhoneNumber(addressData.getAddressMobilePhone())
        isCommitEnabled()
    }

    /**
     * 显示上门取件时间选择
     */
    private fun showDoorTimePicker() {
        val fragment = RecycleTimeSelectorDialogFragment()
        // The ViewModel is scoped to this activity, and the picked date and time positions arrive
        // through its firstTime LiveData.
        val viewModel: RecycleTimeViewModel = ViewModelProvider(this,
            ViewModelProvider.NewInstanceFactory()).get(RecycleTimeViewModel::class.java)
        // Without this check, each opening of the picker would add another observer, and one
        // selection would then call selectDoorTime several times.
        if (!viewModel.firstTime.hasObservers()) {
            viewModel.firstTime.observe(this, Observer<ExpressDoorTimeBean.SelectedTime> { selectedTime: ExpressDoorTimeBean.SelectedTime? ->
                selectDoorTime(selectedTime?.datePos ?: 0,
                    selectedTime?.timePos ?: 0)
            })
        }
        // The picker gets the current positions and the date list as JSON so it can preselect the
        // current choice.
        val args = Bundle()
        args.putInt(RecycleConstant.extraDateIndexKey, mData?.dateSelPos ?: 0)
        args.putInt(RecycleConstant.extraTimeIndexKey, mData?.timeSelPos ?: 0)
        args.putString(RecycleConstant.extraDateListKey,
            JsonUtils.toJson(mData?.shangmen_times))
        fragment.arguments = args
        fragment.show(supportFragmentManager, "select_doortime")
    }

    /**
     * 是否能够提交订单
     *
     * @return 能否提交订单
     */
    private fun isCommitEnabled(): Boolean {
        // Recolours tv_commit_order on every call as a side effect; most callers ignore the
        // result, while showPriceDetailDialog uses it. shunfengWay needs agreement, a chosen
        // address and a pickup time; meWay needs agreement only; with no way chosen the button
        // stays grey. The button remains clickable either way, and submitOrder runs its own
        // checks.
        var color: Int
        val commitEnabled: Boolean
        if (deliveryWay == shunfengWay) {
            if ("1" == tv_protocol.tag && "-1" != addressBookId && !TextUtils.isEmpty(
                    mSendPackageTime)
            ) {
                color = R.color.recycle_home_red_color
                commitEnabled = true
            } else {
                color = R.color.recycle_text_b_two_color_B2B2B2
                commitEnabled = false
            }
        } else if (deliveryWay == meWay) {
            if ("1" == tv_protocol.tag) {
                color = R.color.recycle_home_red_color
                commitEnabled = true
            } else {
                color = R.color.recycle_text_b_two_color_B2B2B2
                commitEnabled = false
            }
        } else {
            color = R.color.recycle_text_b_two_color_B2B2B2
            commitEnabled = false
        }
        val colorInt = ColorUtils.getColor(color)
        tv_commit_order.setSolidColor(colorInt)
        return commitEnabled
    }

    /**
     * 提交订单
     */
    private fun submitOrder() {
        // Checks the agreement tag, then the address for shunfengWay, and shows a toast and stops
        // on either failure.
        if (presenter == null) return
        val tag: String = tv_protocol.tag as String
        if (TextUtils.equals("0", tag)) {
            showToast("你未同意回收条款")
            return
        }
        if (addressData == null && shunfengWay == deliveryWay) {
            showToast("请选择上门取件地址")
            return
        }
        val param: MutableMap<String, String> = HashMap()
        param["partner_id"] = "0"
        param["token"] = userToken
        param["user_id"] = userId2
        param["unique_key"] = StringUtils.replaceNull(mData?.unique_key)
        param["source"] = "app"
        // couponId only decides whether the key is sent. The value comes from the coupon in the
        // loaded response, or an empty string if that response has none.
        if (!TextUtils.isEmpty(couponId)) {
            param["coupon_id"] = mData?.coupon?.coupon_id ?: ""
        }
        // Evaluate_type "2" sends the pickup time and address fields. The !! cannot fail here,
        // because the guard above already returned when addressData was null for this way. Any
        // other way sends "1" with no address.
        if (shunfengWay == deliveryWay) {
            param["evaluate_type"] = "2"
            param["send_package_time"] = StringUtils.replaceNull(mSendPackageTime)
            param["contracts"] = StringUtils.replaceNull(addressData!!.addressName)
            param["province"] = StringUtils.replaceNull(addressData!!.addressState)
            param["city"] = StringUtils.replaceNull(addressData!!.addressCity)
            param["area"] = StringUtils.replaceNull(addressData!!.addressCounty)
            param["address"] = StringUtils.replaceNull(AddressUtil.getAddressStreetShow(addressData!!.addressStreet,
                addressData!!.street_number))
            param["mobile_phone"] = StringUtils.replaceNull(addressData!!.addressMobilePhone)
        } else {
            param["evaluate_type"] = "1"
        }
        //获取设备ID
        val zljDataTracker: SensorDataTracker = SensorDataTracker.getInstance()
        // The analytics device id goes with the order.
        val deviceId: String = zljDataTracker.sensorDevicesId
        param["x_sensors_device_id"] = deviceId
        presenter?.submitCommitOrder(param, REQUEST_TAG_COMMIT_ORDER_DATA)
    }

    /**
     * 清除时间数据
     */
    private fun clearDoorTimeData() {
        doorTimeBeans.clear()
        doorTimeHours.clear()
    }

    /**
     * 显示价格详情
     */
    private fun showPriceDetailDialog() {
        // The dialog's confirm button goes through submitOrder and its checks. The highlight
        // reflects isCommitEnabled at the moment the dialog opens and is not updated afterwards.
        if (mData == null) return
        val dialog = RecycleCommitOrderPriceDetailDialog(this, mData)
        dialog.setOnClickListener(object : RecycleCommitOrderPriceDetailDialog.OnClickListener {
            override fun onConfirm() {
                submitOrder()
            }
        })
        dialog.setHighlighted(isCommitEnabled())
        dialog.show()
    }

    /**
     * 显示顺丰配送时的UI
     */
    private fun showSfExpressUi() {
        // Selects tv_sf with a stroke, a tinted fill, and its first four characters (the first
        // line) red at 16sp. tv_me_mail is reset: rebuilding it from toString drops its earlier
        // colour span, so only the 16sp size is put back. The hint then switches to shunfeng_tips,
        // the pickup section is shown and the mailing card hidden.
        tv_sf.setStrokeColor(Color.parseColor("#FB6161"))
        tv_sf.setStrokeWidth(
            Dimen2Utils.dpToPx(context, 1f))
        tv_sf.setSolidColor(Color.parseColor("#1AFB6161"))
        tv_sf.setTextColor(Color.parseColor("#262626"))
        val spannableString = SpannableStringBuilder("快递包邮\n(免费上门取件)")
        val hintColor = Color.parseColor("#FB6161")
        val hintForegroundColorSpan = ForegroundColorSpan(hintColor)
        spannableString.setSpan(hintForegroundColorSpan,
            0,
            4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val sizeSpan = AbsoluteSizeSpan(Dimen2Utils.spToPx(context, 16))
        spannableString.setSpan(sizeSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        tv_sf.text = spannableString
        tv_me_mail.setStrokeWidth(
            Dimen2Utils.dpToPx(context, 0f))
        tv_me_mail.setSolidColor(Color.parseColor("#F5F7FA"))
        tv_me_mail.setTextColor(Color.parseColor("#B2B2B2"))
        var spanString = SpannableStringBuilder(tv_me_mail.text.toString())
        spanString.setSpan(
            AbsoluteSizeSpan(Dimen2Utils.spToPx(context, 16)),
            0,
            4,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        tv_me_mail.text = spanString
        tv_mail_hint.text = "*" + mData?.shunfeng_tips
        cl_mail_address.setVisible(false)
        ll_sf.setVisible(true)
    }

    /**
     * 显示邮寄上门时的UI
     */
    private fun showMailDeliveryUi() {
        // Mirror of showSfExpressUi: selects tv_me_mail, strips tv_sf back to plain text with a
        // 16sp first line, shows send_self_tips, and swaps which section is visible.
        tv_me_mail.setStrokeColor(Color.parseColor("#FB6161"))
        tv_me_mail.setStrokeWidth(
            Dimen2Utils.dpToPx(context, 1f))
        tv_me_mail.setSolidColor(Color.parseColor("#1AFB6161"))
        tv_me_mail.setTextColor(Color.parseColor("#262626"))
        val spannableString = SpannableStringBuilder("自行邮寄\n(邮费补贴)")
        val hintColor = Color.parseColor("#FB6161")
        val hintForegroundColorSpan = ForegroundColorSpan(hintColor)
        spannableString.setSpan(hintForegroundColorSpan,
            0,
            4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val sizeSpan = AbsoluteSizeSpan(Dimen2Utils.spToPx(context, 16))
        spannableString.setSpan(sizeSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        tv_me_mail.text = spannableString
        tv_sf.setStrokeWidth(
            Dimen2Utils.dpToPx(context, 0f))
        tv_sf.setSolidColor(Color.parseColor("#F5F7FA"))
        tv_sf.setTextColor(Color.parseColor("#B2B2B2"))
        var spanString = SpannableStringBuilder(tv_sf.text.toString())
        spanString.setSpan(
            AbsoluteSizeSpan(Dimen2Utils.spToPx(context, 16)),
            0,
            4,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        tv_sf.text = spanString
        tv_mail_hint.text = "*" + mData?.send_self_tips
        ll_sf.setVisible(false)
        cl_mail_address.setVisible(true)
    }

    private fun initListeners() {
        // 标题栏点击监听
        title_bar.setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
            override fun onTitleItemClick(type: TitleBar.ClickType?) {
                when (type) {
                    TitleBar.ClickType.BACK -> {
                        // The title bar back button goes through the same path as the system back
                        // key.
                        backPressed()
                    }
                    else -> {}
                }
            }
        })
        //重新估价
        bindClick(tv_reappraisal) {
            // finish only schedules closing, so the tracking calls after it still run.
            notifyCouponResult()
            finish()
            ZLJDataTracker.getInstance()
                .newDataProperty(this, "click_app")
                .putPageInfoOf(javaClass)
                .putString("operation_module",
                    getString(R.string.recycle_common_commit_order_reappraisal_text))
                .send()
            SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(javaClass)
                .withObject("operation_module", getString(R.string.recycle_common_commit_order_reappraisal_text))
                .track()
        }
        // 拷贝收货信息
        bindClick(tv_consignee_copy) {
            ClipboardUtils.copyTextWithToast(this, "收货人：" + mData?.address_name + "\n" + "联系电话：" + mData?.phone + "\n" + "收货地址：" + mData?.address, "已复制")
        }
        bindClick(tv_protocol) {
            // The view's click that comes with a tap on the terms link only clears the flag.
            if (protocolLinkClicked) {
                protocolLinkClicked = false
                return@bindClick
            }
            //更改协议选中状态
            val drawable: Drawable?
            val isCheck: String
            // Flips the tag between "1" and "0" along with the checkbox icon. setBounds is needed
            // because setCompoundDrawables draws using the drawable's own bounds. The button is
            // then recoloured, since agreement is a commit condition.
            if (TextUtils.equals("1", tv_protocol.tag as String)) {
                drawable = ContextCompat.getDrawable(context, R.drawable.recycle_icon_recycle_unselect)
                isCheck = "0"
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.recycle_icon_recycle_select)
                isCheck = "1"
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            tv_protocol.setCompoundDrawables(drawable, null, null, null)
            tv_protocol.tag = isCheck
            isCommitEnabled()
        }

        // 跳转到地址选择的页面
        bindClick(rl_empty_address) {
            chooseAddress()
        }
        // 跳转到地址选择的页面
        bindClick(rl_address) {
            chooseAddress()
        }
        // 上门取件时间
        bindClick(rl_door_time) {
            // The picker opens only after setDoorTimeData has filled both lists; with no door
            // times the tap is ignored.
            if (BeanUtils.isEmpty(doorTimeBeans) || BeanUtils.isEmpty(doorTimeHours)) return@bindClick
            showDoorTimePicker()
        }
        // 查看明细
        bindClick(tv_detail) {
            showPriceDetailDialog()
        }
        // 提交订单
        bindClick(tv_commit_order) {
            submitOrder()
        }
        // 顺丰
        bindClick(tv_sf) {
            // The button is recoloured here because each delivery way has different commit
            // conditions.
            setDeliveryWay(shunfengWay)
            isCommitEnabled()
        }
        // 邮寄服务
        bindClick(tv_me_mail) {
            setDeliveryWay(meWay)
            isCommitEnabled()
        }
        //邮费说明
        bindClick(tv_expressage_explain) {
            // Ignores taps while the dialog is showing or when there is no remark. Otherwise a new
            // dialog is built and the click is tracked with the label's current text.
            if (expressageExplainDialog != null && expressageExplainDialog!!.isShowing) {
                return@bindClick
            }
            if (mData?.exp_cost_remark == null) {
                return@bindClick
            }
            expressageExplainDialog = RecycleExpressageExplainDialog(this, mData?.exp_cost_remark)
            expressageExplainDialog?.show()

            ZLJDataTracker.getInstance()
                .newDataProperty(this, "click_app")
                .putPageInfoOf(javaClass)
                .putString("operation_module", tv_expressage_explain.text.toString())
                .send()
            SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(javaClass)
                .withObject("operation_module", tv_expressage_explain.text.toString())
                .track()
        }
        // 优惠券的跳转
        bindClick(csl_coupon_countdown) {
            val intent = Intent(context, RecycleCouponUseActivity::class.java)
            val bundle = Bundle()
            // The current coupon, model and original price go to the coupon page. Its choice comes
            // back in onActivityResult under REQUEST_CODE_COUPON.
            bundle.putString(RecycleConstant.extraCouponId, couponId)
            if (mData?.model != null) {
                bundle.putString("extra_brand_id", mData?.model?.brand_id)
                bundle.putString("extra_model_id",
                    mData?.model?.model_id)
                bundle.putString(RecycleConstant.extraReMoneyKey, mData?.ori_price)
            }
            startActivityForResultSafely(RecycleCouponUseActivity::class.java, bundle, REQUEST_CODE_COUPON)
        }
        // 显示问号
        bindClick(iv_price_question) {
            showPriceQuestionPopup()
        }
    }

    /**
     * 显示估价问号弹窗
     */
    private fun showPriceQuestionPopup() {
        // Needs both loaded data and skip_evaluation_tips. The popup and its text are built once,
        // on the first tap, and later taps reuse them.
        val data = mData ?: return
        val popupTip = data.skip_evaluation_tips ?: return
        if (priceQuestionPopup == null) {
            priceQuestionPopup = PopupWindow(this)
            // With a background set and outside touch enabled, a tap outside the popup dismisses
            // it.
            priceQuestionPopup!!.setBackgroundDrawable(BitmapDrawable())
            val contentView = View.inflate(context,
                R.layout.recycle_common_commit_price_question_popup,
                null)
            (contentView.findViewById<View>(R.id.tv_content) as TextView).text = popupTip
            priceQuestionPopup!!.contentView = contentView
            priceQuestionPopup!!.isOutsideTouchable = true
        }
        if (priceQuestionPopup != null && !priceQuestionPopup!!.isShowing) {
            // Shown below the icon, shifted 16dp right and 32dp up.
            priceQuestionPopup!!.showAsDropDown(iv_price_question,
                Dimen2Utils.dpToPx(context, 16f),
                Dimen2Utils.dpToPx(context, -32f))
        }
    }

    /**
     * 打开回收条款
     */
    private fun openTermsPage() {
        // Does nothing until the detail has loaded, since the terms link comes from it.
        if (mData == null) return
        ZLJRouter.getInstance()
            .build("/common/web/browser")
            .withString(RecycleConstant.extraUrl,
                mData?.term_of_service_url)
            .navigateFrom(context)
    }

    /**
     * Sends the same click event to both trackers, tagged with this page and the given module
     * name.
     */
    internal fun trackOperationClick(opModule: String) {
        ZLJDataTracker.getInstance()
            .dataProperty("click_app")
            .putPageInfoOf(RecycleCommitOrderActivity::class.java)
            .putString("operation_module", opModule)
            .send()
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withPageInfoClass(RecycleCommitOrderActivity::class.java)
            .withObject("operation_module", opModule)
            .track()
    }

    private fun backPressed() {
        // Back presses are ignored while the leave dialog is showing, so a second dialog is never
        // stacked on it.
        if (confirmDialog != null && confirmDialog!!.isShowing) return
        // With no leave message, the page notifies and closes directly; otherwise it asks first.
        if (mData?.leave_alert?.msg.isNullOrEmpty()) {
            notifyCouponResult()
            finish()
        } else {
            val alertDetail: RecycleConfirmOrderDetailBean.LeaveAlertBean = mData?.leave_alert ?: return
            val dialog = ConfirmDialog(this, "")
            dialog.setWidth(Dimen2Utils.dipToPx(context, 270))
            dialog.setTitle(alertDetail.title)
            dialog.setTitleSize(18)
            val spannableString = SpannableString(alertDetail.msg)
            // Only the first occurrence is coloured. For msg "Stay and read FAQ" with
            // highlight_text "FAQ", start is 14 and the span covers 14 to 17.
            if (!BeanUtils.isEmpty(alertDetail.highlight_text)
                && alertDetail.msg.contains(alertDetail.highlight_text)
            ) {
                val start = alertDetail.msg.indexOf(alertDetail.highlight_text)
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF1989FA")),
                    start,
                    start + alertDetail.highlight_text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The highlighted text becomes a link only when qa_jump_url is set. Tapping it
                // opens the browser page and dismisses the dialog, which leaves the user on this
                // page.
                if (!alertDetail.qa_jump_url.isNullOrEmpty()) {
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            ZLJRouter.getInstance()
                                .build("/common/web/browser")
                                .withString(RecycleConstant.extraUrl, alertDetail.qa_jump_url)
                                .navigateFrom(this@RecycleCommitOrderActivity)
                            confirmDialog?.dismiss()
                        }

                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = false
                            textPaint.color = Color.parseColor("#FF1989FA")
                        }
                    },
                        start,
                        start + alertDetail.highlight_text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            dialog.setContentText(spannableString)
            // Cancel is the leave action (notify, dismiss, finish). The confirm callback is empty,
            // so confirming keeps the user on the page.
            dialog.setCancelText("残忍离开")
            dialog.setCancelColor(R.color.text_colot_n)
            dialog.setCancelTextSize(18)
            dialog.setConfirmText("继续回收")
            dialog.setConfirmColor(R.color.recycle_normal_262626_color)
            dialog.setConfirmTextSize(18)
            dialog.setCallback(object : ConfirmDialog.ICallback {
                override fun onCancel(action: Int) {
                    notifyCouponResult()
                    confirmDialog?.dismiss()
                    finish()
                }

                override fun onConfirm(action: Int) {
                }
            })
            dialog.show()
            // Without this movement method the ClickableSpan in the content text would not receive
            // taps.
            if (!alertDetail.qa_jump_url.isNullOrEmpty()) {
                dialog.contentText.movementMethod = LinkMovementMethod.getInstance()
            }
            // Kept so the next back press can see that the dialog is showing, and so the link and
            // cancel actions can dismiss it.
            confirmDialog = dialog
        }
    }

    /**
     * The two request tags route presenter callbacks to the right handler, and REQUEST_CODE_COUPON
     * matches the coupon page result in onActivityResult.
     */
    companion object {
        /**
         * 请求标识
         */
        private const val REQUEST_TAG_GET_ORDER_DATA = 196652
        private const val REQUEST_TAG_COMMIT_ORDER_DATA = 196653
        private const val REQUEST_CODE_COUPON = 0X101
    }
}
