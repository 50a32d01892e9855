/*
 * Shows a bottom-sheet dialog for a recycle model that loads order-submission data, lets the user
 * pick door pickup (address plus time slot) or self-sending (to a shown receiving address),
 * optionally turns on a WeChat pay-score option, and then commits the order. parseArguments reads
 * the model ids, and initRequest asks the presenter for data with tag 196695. onSuccess routes
 * each reply by its tag, and compositeScoreAuthInfo stores it in submitInfo and runs the bind
 * steps that fill the sections. Turning the score switch on may request a sign (196701), then show
 * an auth dialog and open WeChat; the result returns as RxBus event 86033, goes through the
 * handler as message 101, and sets queryId and the switch. submitOrder reads the checked type
 * button, selectedAddress, sendPackageTime, queryId and the switch state into one map sent with
 * tag 196653.
 */
package com.ralbenor.module_recycle.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.Consumer

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.RecSubmitDialogInfo
import com.ralbenor.module_recycle.bean.data.RecSubmitDialogResp
import com.ralbenor.module_recycle.bean.data.RecWXScoreSignResp
import com.ralbenor.module_recycle.bean.data.RecWxScoreSignInfo
import com.ralbenor.module_recycle.bean.data.SubmitPriceItem
import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean
import com.ralbenor.module_recycle.bean.entity.RecycleCommitOrderResultBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecSubmitDialogContract
import com.ralbenor.module_recycle.controller.RecSubmitDialogTracker
import com.ralbenor.module_recycle.view.RecycleOrderDetailActivity
import com.ralbenor.module_recycle.view.RecycleOrderSuccessActivity
import com.ralbenor.module_recycle.view.evaluation.RecycleModelEvaluationTrack
import com.ralbenor.module_recycle.viewmodel.RecycleTimeViewModel
import com.ralbenor.module_recycle.widget.RecycleSwitchButton
import com.ralbenor.module_recycle.widget.layout.RecycleConstraintLayout
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper
import com.ralbenor.module_recycle.base.BaseRecycleDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.AppAvilibleUtil
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ClipboardUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.RxCountDown
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setHighlightedText
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.setVisibleOrInvisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle2.android.FragmentEvent

import org.json.JSONObject

/**
 * Registers the dialog with ARouter under this path so it can be opened by route rather than by
 * class.
 */
@Route(path = "/recycle/creditSubmitDialog")
class RecCreditSubmitDialogFragment :
    BaseRecycleDialogFragment<RecSubmitDialogContract.IRecSubmitDialogPresenter>(),
    RecSubmitDialogContract.IRecSubmitDialogView {

    /**
     * The argument fields are filled once in parseArguments; a missing key gives "" for strings
     * and false for isCredit.
     */
    private var modelId: String? = null
    private var modelName: String? = null
    /**
     * Starts from the arguments, then is replaced by query_id from the WeChat callback in
     * handleMessage; onScoreSwitchClick requests a sign only while this is empty, and submitOrder
     * sends it only when it is non-empty.
     */
    private var queryId: String? = null
    private var attrMapVal: String? = null
    /**
     * True makes the window 460dp tall instead of 380dp and switches resolveTrackType to the
     * alternate page title.
     */
    private var isCredit: Boolean? = null

    // 保存获取到的数据
    private var submitInfo: RecSubmitDialogInfo? = null
    /**
     * Set through setDismissListener and invoked after every dismissal in onDismiss.
     */
    private var dismissListener: (() -> Unit)? = null

    /**
     * Set by onWxScoreSignResult; showWxAuthDialog and payWxScore both stop early while it is
     * null.
     */
    private var wxScoreSignInfo: RecWxScoreSignInfo? = null

    /**
     * The pickup address, taken from default_address or from an address event; submitOrder refuses
     * a pickup order while it is null.
     */
    private var selectedAddress: UserAddressDataBean? = null

    /**
     * Copy of shangmen_times made by bindDoorTimes; together with shangmenHours it only decides
     * whether the time row opens the selector, which itself reads submitInfo.shangmen_times.
     */
    private val shangmenTime: MutableList<ExpressDoorTimeBean.DoorTimeBean> = mutableListOf()
    /**
     * One hours list per date, in the same order as shangmenTime; a date with no hours gets a
     * single "" so both lists keep the same size.
     */
    private val shangmenHours: MutableList<List<String>> = mutableListOf()

    private var wxApi: IWXAPI? = null
    /**
     * Built once on the first showWxAuthDialog call and reused until clearWxAuthDialog sets it
     * back to null.
     */
    private var wxAuthDialog: RecScoreAuthDialog? = null

    /**
     * "-1" means no saved address; selectAddress then opens the add-address flow, and
     * bindAddressInfo leaves the pickup fields blank.
     */
    private var addressBookId = "-1"
    /**
     * Holds "datetime hour" from selectDoorTime and is sent as send_package_time for pickup
     * orders.
     */
    private var sendPackageTime: String? = null

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_credit_submit
    }

    override fun getAnimationRes(): Int {
        return R.style.Recycle_AnimSlideBottom
    }

    fun setDimAmount(): Boolean {
        return true
    }

    /**
     * getString with a default returns "" when the key is absent, so later map building never sees
     * null from these keys.
     */
    override fun parseArguments(args: Bundle) {
        super.parseArguments(args)
        modelId = args.getString("extra_model_id", "")
        modelName = args.getString("extra_model_name", "")
        attrMapVal = args.getString("extra_attr_map_val", "")
        queryId = args.getString("extra_query_id", "")
        isCredit = args.getBoolean("extra_is_credit", false)
    }

    /**
     * The status view switches rl_content between loading, error and content; its retry button
     * runs initRequest again.
     */
    override fun initView5(createView: View?) {
        requireView().findViewById<StatusView>(R.id.credit_status_view).holder = StatusViewHolder(
            context,
            requireView().findViewById<RelativeLayout>(R.id.rl_content)
        ).apply {
            setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
                override fun onRetry() {
                    initRequest()
                }
            })
        }
        // With outside taps and back both disabled, the dialog only closes through iv_submit_close
        // or code that calls dismiss.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    /**
     * Wires every click in the layout; the handlers read submitInfo at click time, so they work on
     * whatever data the last load bound.
     */
    override fun initView6() {
        subscribeClick(requireView().findViewById(R.id.tv_copy), Consumer<Any> {
            ClipboardUtils.copyTextWithToast(
                context, "收货人：${submitInfo?.address_name}\n" +
                        "联系电话：${submitInfo?.phone}\n" +
                        "收货地址：${submitInfo?.address}", "已复制"
            )
        })
        subscribeClick(requireView().findViewById(R.id.csl_info_layout), Consumer<Any> {
            selectAddress()
        })
        // Opens the time picker only after bindDoorTimes has filled both lists, so taps before the
        // data arrives or with no door times do nothing.
        subscribeClick(requireView().findViewById(R.id.csl_time_layout), Consumer<Any> {
            if (!BeanUtils.isEmpty(shangmenTime) && !BeanUtils.isEmpty(shangmenHours)) {
                showDoorTimeSelector()
            }
        })
        // rtv_type_sf and rtv_type_self behave as a radio pair: a tap on the unchecked one checks
        // it, unchecks the other and redraws the address section, and a tap on the checked one
        // does nothing.
        subscribeClick(requireView().findViewById(R.id.rtv_type_sf), Consumer<Any> {
            if (!requireView().findViewById<CheckedTextView>(R.id.rtv_type_sf).isChecked) {
                requireView().findViewById<CheckedTextView>(R.id.rtv_type_sf).isChecked = true
                requireView().findViewById<CheckedTextView>(R.id.rtv_type_self).isChecked = false
                bindAddressInfo(true)
            }
        })
        // Self-sending is allowed while the score switch is unchecked or not visible (it is
        // invisible when is_pay_score is "2"); with the switch visible and on, the eva_type_limit
        // text is shown instead.
        subscribeClick(requireView().findViewById(R.id.rtv_type_self), Consumer<Any> {
            if (requireView().findViewById<RecycleSwitchButton>(R.id.sb_score_switch).visibility != View.VISIBLE || !requireView().findViewById<RecycleSwitchButton>(
                    R.id.sb_score_switch
                ).isChecked
            ) {
                if (!requireView().findViewById<CheckedTextView>(R.id.rtv_type_self).isChecked) {
                    requireView().findViewById<CheckedTextView>(R.id.rtv_type_self).isChecked = true
                    requireView().findViewById<CheckedTextView>(R.id.rtv_type_sf).isChecked = false
                    bindAddressInfo(false)
                }
            } else {
                (submitInfo?.pay_score?.eva_type_limit)?.let { showToast(it) }
            }
        })
        subscribeClick(requireView().findViewById(R.id.tv_credit_title), Consumer<Any> {
            if (submitInfo?.pay_score != null) {
                showScoreExplain()
            }
        })
        subscribeClick(requireView().findViewById(R.id.tv_protocol), Consumer<Any> {
            RecycleHelper.jumpToUrl(context, submitInfo?.term_of_service_url)
        })
        // Submit goes through OnFiveMultiClickListener's onThrottledClick instead of
        // subscribeClick.
        requireView().findViewById<RTextView>(R.id.rtv_dialog_submit)
            .setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View?) {
                    submitOrder()
                }
            })
        subscribeClick(requireView().findViewById<ImageView>(R.id.iv_submit_close), Consumer<Any> {
            dismiss()
        })
    }

    /**
     * Only tag 196695, the data load from initRequest, is handled here by showing the error state
     * with its retry button; other tags keep the base behaviour.
     */
    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196695 -> {
                requireView().findViewById<StatusView>(R.id.credit_status_view)?.showError()
            }
            else -> super.onError(info, reqTag)
        }
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196695 -> {
                requireView().findViewById<StatusView>(R.id.credit_status_view)?.showError()
            }
            else -> super.onFailed(info, reqTag)
        }
    }

    override fun onCancel(reqTag: Int) {
        super<BaseRecycleDialogFragment>.onCancel(reqTag)
    }

    /**
     * Each tag matches a request made in this class: 196695 from initRequest, 196701 from
     * requestWxScoreSign, 196653 from submitOrder; other tags are ignored.
     */
    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        when (reqTag) {
            196695 -> {
                onSubmitDialogResult(info)
            }
            196701 -> {
                onWxScoreSignResult(parseResponseData<RecWXScoreSignResp>(info))
            }
            196653 -> {
                onCommitOrderResult(info)
            }
        }
    }

    override fun initData9() {
        // Until this runs, initRequest, submitOrder and requestWxScoreSign return without doing
        // anything.
        presenter = RecSubmitDialogContract.IRecSubmitDialogPresenterImpl(context)
    }

    override fun shouldSubscribeEvents(): Boolean = true

    /**
     * Events 65537 and 65539 are used only when their data is a UserAddressDataBean; that address
     * replaces the current one and is drawn in the pickup layout without changing the type
     * buttons. Event 86033 carries the WeChat result code and extra data.
     */
    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            65537, 65539 -> {
                (event.data as? UserAddressDataBean)?.let {
                    addressBookId = it.addressBookId
                    selectedAddress = it
                    bindAddressInfo(true)
                }
            }
            86033 -> {
                postWxPayResult(event.data as? Int, event.extra as? String)
            }
        }
    }

    /**
     * Message 101 comes from postWxPayResult. Code 0 reads query_id from the extra JSON; if that
     * text is null, is not JSON or has no query_id, the exception is caught and the switch is left
     * as it was. Code -2, which a missing code also maps to, shows the cancel toast.
     */
    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        when (message.what) {
            101 -> {
                // The auth dialog is closed first for every result code, so the next
                // showWxAuthDialog builds a fresh one.
                clearWxAuthDialog()
                val exgMsg = message.obj as? String
                Logger2.info(className, "code=${message.arg1},exgMsg:$exgMsg")
                when (message.arg1) {
                    0 -> {
                        // 分值查询，查询数据
                        try {
                            val json = JSONObject(exgMsg)
                            queryId = json.getString("query_id")
                            if (!queryId.isNullOrEmpty()) {
                                // A non-empty query_id turns the switch on and swaps in the usable
                                // price list, as a local switch-on in onScoreSwitchClick does.
                                requireView().findViewById<RecycleSwitchButton>(R.id.sb_score_switch)
                                    .setCheck(true)
                                refreshScorePrices(true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    -2 -> {
                        showToast("取消授权")
                    }
                    else -> {
                        showToast("支付分回调失败:code=${message.arg1}")
                    }
                }
            }
        }
    }

    /**
     * Window attributes are applied in onStart, when the dialog window exists: full screen width,
     * fixed height, pinned to the bottom, and a transparent background so only the layout's own
     * background shows.
     */
    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        val layoutParams = dialogWindow?.attributes
        layoutParams?.let {
            it.width = ScreenUtils.getScreenWidth()
            val dialogHeight =
                if (isCredit == true) Dimen2Utils.dpToPx(context, 460f)
                else Dimen2Utils.dpToPx(context, 380f)
            it.height = dialogHeight
            it.gravity = Gravity.BOTTOM
            dialogWindow?.attributes = it
            dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onPause() {
        super.onPause()
        dismissCache()
    }

    /**
     * Missing values are sent as empty strings; the reply comes back to onSuccess or
     * onError/onFailed under tag 196695.
     */
    override fun initRequest() {
        if (null == presenter) return
        requireView().findViewById<StatusView>(R.id.credit_status_view)?.showLoading()
        presenter!!.requestSubmitData(HashMap<String, String>().apply {
            this["token"] = getUserToken() ?: ""
            this["user_id"] = getUserId() ?: ""
            this["model_id"] = modelId ?: ""
            this["attr_map_val"] = attrMapVal ?: ""
            this["query_id"] = queryId ?: ""
        }, 196695)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    fun setDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    //<editor-fold desc="页面赋值">
    private fun compositeScoreAuthInfo(data: RecSubmitDialogInfo?) {
        if (data != null) {
            requireView().findViewById<StatusView>(R.id.credit_status_view)?.showContent()
            submitInfo = data

            //设置默认地址(名称、电话、地址 改变)
            setDefaultAddress()

            //可预约上门时间
            bindDoorTimes()

            bindAddressInfo(true)

            //支付分开关及可用、不可用价格列表
            bindScorePay()

            //限时红包 倒计时
            bindLimitRedPack()

            //总价及加价信息
            bindTotalPrice()
        } else {
            requireView().findViewById<StatusView>(R.id.credit_status_view)?.showError()
        }
    }

    /**
     * The total is shown as "¥" plus price, e.g. price "120" gives "¥120", with "¥" and a 14dp
     * size passed to setHighlightedText; the extra-price row appears only when add_price_zh is
     * present.
     */
    private fun bindTotalPrice() {
        submitInfo?.apply {
            requireView().findViewById<TextView>(R.id.tv_total_price).run {
                setHighlightedText(
                    "¥$price", "¥",
                    Dimen2Utils.dpToPx(context, 14f)
                )
                RecycleHelper.setDinTypeface(context, this)
            }
            if (this.add_price_zh == null) {
                requireView().findViewById<RecycleConstraintLayout>(R.id.csl_add_price).setVisible(false)
            } else {
                requireView().findViewById<RecycleConstraintLayout>(R.id.csl_add_price).setVisible(true)
                requireView().findViewById<TextView>(R.id.tv_add_title)
                    .text = this.add_price_zh?.add
                requireView().findViewById<TextView>(R.id.tv_add_percent)
                    .text = this.add_price_zh?.add_price_zh
            }
        }
    }

    /**
     * The red-pack banner shows only when limit_time_order exists; startRedPackCountDown may hide
     * it again if there is no usable countdown.
     */
    private fun bindLimitRedPack() {
        val limitTimeOrder = submitInfo?.limit_time_order
        if (limitTimeOrder != null) {
            requireView().findViewById<View>(R.id.include_limit_red_pack).setVisible(true)
            requireView().findViewById<ImageView>(R.id.iv_red_pack).loadImage(context, limitTimeOrder.pic)
            requireView().findViewById<TextView>(R.id.tv_red_pack_title).text =
                limitTimeOrder.text_content
            startRedPackCountDown()
        } else {
            requireView().findViewById<View>(R.id.include_limit_red_pack).setVisible(false)
        }
    }

    /**
     * is_pay_score "1" means the switch is on, with usable prices in red; "2" makes the switch
     * invisible but keeps its space; any other value leaves it visible and off. When the switch is
     * off, the disabled prices are shown in grey. The click listener is set again on each bind,
     * replacing the earlier one.
     */
    private fun bindScorePay() {
        val payScoreInfo = submitInfo?.pay_score
        if (payScoreInfo == null) {
            requireView().findViewById<ConstraintLayout>(R.id.csl_score_container)
                .setVisible(false)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.csl_score_container)
                .setVisible(true)
            requireView().findViewById<TextView>(R.id.tv_credit_title).text = payScoreInfo.title
            requireView().findViewById<RecycleSwitchButton>(R.id.sb_score_switch)
                .setCheck(payScoreInfo.is_pay_score == "1")
            // With the switch invisible, the rtv_type_self handler treats it as off, so
            // self-sending stays selectable.
            if (payScoreInfo.is_pay_score == "2") {
                requireView().findViewById<RecycleSwitchButton>(R.id.sb_score_switch)
                    .setVisibleOrInvisible(false)
            } else {
                requireView().findViewById<RecycleSwitchButton>(R.id.sb_score_switch)
                    .setVisible(true)
                requireView().findViewById<RecycleSwitchButton>(R.id.sb_score_switch)
                    .setCheck(payScoreInfo.is_pay_score == "1")
            }
            val priceList =
                if (payScoreInfo.is_pay_score == "1") payScoreInfo.usable_list else payScoreInfo.disable_list
            val priceColor =
                if (payScoreInfo.is_pay_score == "1") StringUtils.parseColor("#FF1A1A", Color.WHITE)
                else StringUtils.parseColor("#999999", Color.WHITE)
            // The container is cleared before items are added, so binding again does not duplicate
            // rows.
            if (priceList.isNullOrEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.score_price_parent)
                    .setVisible(false)
            } else {
                requireView().findViewById<LinearLayout>(R.id.score_price_parent)
                    .setVisible(true)
                requireView().findViewById<LinearLayout>(R.id.score_price_parent)
                    .removeAllViews()
                priceList.forEach {
                    addPriceItem(
                        requireView().findViewById(R.id.score_price_parent),
                        it, priceColor
                    )
                }
            }
            requireView().findViewById<RecycleSwitchButton>(R.id.sb_score_switch)
                .setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(v: View?) {
                        onScoreSwitchClick()
                    }
                })
        }
    }

    /**
     * count_down is parsed as an integer; a non-numeric or non-positive value hides the banner.
     * For "60", countdownWithMill100 gets 600.
     */
    @SuppressLint("CheckResult")
    private fun startRedPackCountDown() {
        val limitTimeOrder = submitInfo?.limit_time_order
        val countDown = limitTimeOrder?.count_down?.toIntOrNull() ?: 0
        if (limitTimeOrder != null && countDown > 0) {
            RxCountDown.countdownWithMill100(countDown * 10)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe({
                    Logger2.debug(className, "countdownWithMill100 :$it")
                    requireView().findViewById<TextView>(R.id.tv_red_pack_countdown_time)
                        .text = RecycleHelper.formatDuration(it)
                    RecycleHelper.setDinTypeface(
                        context,
                        requireView().findViewById<TextView>(R.id.tv_red_pack_countdown_time)
                    )
                }, {
                    it.fillInStackTrace()
                }, {
                    requireView().findViewById<View>(R.id.include_limit_red_pack).setVisible(false)
                })
        } else {
            requireView().findViewById<View>(R.id.include_limit_red_pack).setVisible(false)
        }
    }

    /**
     * isSF true draws the pickup layout: the time row is shown, the copy button is hidden, and the
     * name and address come from selectedAddress only when addressBookId is not "-1". False draws
     * the self-send layout with the receiving address from submitInfo, a copy button and an
     * invisible time row.
     */
    @SuppressLint("SetTextI18n")
    private fun bindAddressInfo(isSF: Boolean) {
        if (isSF) {
            requireView().findViewById<TextView>(R.id.tv_copy).setVisible(false)
            requireView().findViewById<TextView>(R.id.tv_info_title).text = "取件信息"
            requireView().findViewById<ConstraintLayout>(R.id.csl_time_layout).setVisible(true)
            requireView().findViewById<View>(R.id.line_time).setVisible(true)
            if (addressBookId != "-1" && selectedAddress != null) {
                requireView().findViewById<TextView>(R.id.tv_user_name)
                    .setVisible(true)
                val phone = RecycleHelper.formatPhoneNumber(
                    selectedAddress?.addressMobilePhone
                )
                requireView().findViewById<TextView>(R.id.tv_user_name).text =
                    selectedAddress?.addressName + " " + phone
                // The address is state, city, county and the street text from
                // getAddressStreetShow, joined by single spaces with one trailing space.
                requireView().findViewById<TextView>(R.id.tv_user_address).text =
                    selectedAddress?.addressState + " " +
                            selectedAddress?.addressCity + " " +
                            selectedAddress?.addressCounty + " " +
                            AddressUtil.getAddressStreetShow(
                                selectedAddress?.addressStreet,
                                selectedAddress?.street_number
                            ) + " "
            } else {
                requireView().findViewById<TextView>(R.id.tv_user_name)
                    .setVisible(false)
                requireView().findViewById<TextView>(R.id.tv_user_address)
                    .text = ""
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_copy).setVisible(true)
            requireView().findViewById<TextView>(R.id.tv_info_title).text = "收件信息"
            requireView().findViewById<TextView>(R.id.tv_user_name).setVisible(true)
            requireView().findViewById<ConstraintLayout>(R.id.csl_time_layout)
                .setVisibleOrInvisible(false)
            requireView().findViewById<TextView>(R.id.tv_user_name).text =
                submitInfo?.address_name + " " +
                        RecycleHelper.formatPhoneNumber(submitInfo?.phone)
            requireView().findViewById<TextView>(R.id.tv_user_address)
                .text = submitInfo?.address.toString()
            requireView().findViewById<View>(R.id.line_time).setVisible(false)
        }
    }

    /**
     * Redraws only the price list for a given switch state: true gives usable_list in red, false
     * gives disable_list in grey, and an empty or missing list hides the container. Unlike
     * bindScorePay, it does not read is_pay_score.
     */
    private fun refreshScorePrices(isSelected: Boolean) {
        val priceList =
            if (isSelected) {
                submitInfo?.pay_score?.usable_list
            } else {
                submitInfo?.pay_score?.disable_list
            }
        val priceColor = StringUtils.parseColor(if (isSelected) "#FF1A1A" else "#999999", Color.WHITE)
        if (priceList.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.score_price_parent)
                .setVisible(false)
        } else {
            requireView().findViewById<LinearLayout>(R.id.score_price_parent)
                .setVisible(true)
            requireView().findViewById<LinearLayout>(R.id.score_price_parent)
                .removeAllViews()
            priceList.forEach {
                addPriceItem(
                    requireView().findViewById(R.id.score_price_parent),
                    it, priceColor
                )
            }
        }
    }

    /**
     * Each row is inflated with no parent, filled with the item's left and right text, coloured,
     * and then added to the end of parentView, so rows keep the list order.
     */
    private fun addPriceItem(
        parentView: ViewGroup,
        priceItem: SubmitPriceItem, @ColorInt priceColor: Int
    ) {
        View.inflate(
            context,
            R.layout.recycle_score_price_item, null
        ).apply {
            findViewById<TextView>(R.id.tv_price_title).text = priceItem.left
            findViewById<TextView>(R.id.tv_price).run {
                text = priceItem.right
                setTextColor(priceColor)
                RecycleHelper.setDinTypeface(context, this)
            }
        }.also {
            parentView.addView(it)
        }
    }

    /**
     * A datePos outside shangmen_times leaves everything unchanged. For datetime "D" and hours
     * ["H1", "H2"], timePos 1 gives "D H2"; getOrNull keeps a bad timePos from throwing.
     */
    private fun selectDoorTime(datePos: Int, timePos: Int, isFirst: Boolean = false) {
        val doorTimesData = submitInfo?.shangmen_times ?: return
        val doorTimeInfo = doorTimesData.let {
            if (datePos < 0 || datePos >= it.size) {
                return
            }
            return@let it[datePos]
        }
        sendPackageTime = "${doorTimeInfo.datetime} ${doorTimeInfo.hours?.getOrNull(timePos)}"
        requireView().findViewById<TextView>(R.id.tv_time).text = sendPackageTime

        // The first automatic pick from bindDoorTimes is shown in red, and a pick from the
        // selector in dark grey.
        if (isFirst) {
            requireView().findViewById<TextView>(R.id.tv_time).setTextColor(Color.parseColor("#FF1A1A"))
        } else {
            requireView().findViewById<TextView>(R.id.tv_time)
                .setTextColor(Color.parseColor("#262626"))
        }
        // The positions are stored on submitInfo so the next showDoorTimeSelector opens at the
        // last choice.
        submitInfo?.dateSelPos = datePos
        submitInfo?.timeSelPos = timePos
    }

    //</editor-fold>

    //<editor-fold desc="点击操作">

    private fun showWxAuthDialog() {
        // 微信支付分授权弹窗
        val wxScoreSignInfo = wxScoreSignInfo ?: return
        // Nothing is shown without pop_info. Because the dialog is cached, a later call reuses the
        // first popInfo and callbacks until clearWxAuthDialog runs.
        val popInfo = wxScoreSignInfo.pop_info ?: return
        if (null == wxAuthDialog) {
            // Agreeing logs the click and goes on to payWxScore; declining only logs the click.
            wxAuthDialog = RecScoreAuthDialog(context, popInfo, {
                RecycleModelEvaluationTrack.trackModelOperationClick(
                    "同意授权",
                    modelId,
                    modelName, resolveTrackType()
                )
                payWxScore()
            }, {
                RecycleModelEvaluationTrack.trackModelOperationClick(
                    "暂不授权",
                    modelId,
                    modelName, resolveTrackType()
                )
            })
        }
        wxAuthDialog?.show()
    }

    /**
     * Opens WeChat's pay-score business view with the signed query; the result does not come back
     * here but as RxBus event 86033.
     */
    private fun payWxScore() {
        val signInfo = wxScoreSignInfo
        if (signInfo == null) {
            showToast("支付分签名信息为空")
            return
        }
        if (!AppAvilibleUtil.isWeChatInstalled(context)) {
            showToast("请先下载微信！")
            return
        }
        showLoading()
        WechatOperateHelper.getInstance().setWechatInfo(signInfo.appid)
        wxApi = WXAPIFactory.createWXAPI(context.applicationContext, signInfo.appid)
        wxApi?.registerApp(signInfo.appid)
        // If the installed WeChat reports a supported API level below this threshold, the upgrade
        // toast is shown and no request is sent.
        if ((wxApi?.wxAppSupportAPI ?: 0) >= 620889344) {
            val req = WXOpenBusinessView.Req()
            req.businessType = "wxpayScoreUse"
            req.query = signInfo.query
            req.extInfo = "{\"miniProgramType\": 0}"
            wxApi?.sendReq(req)
        } else {
            showToast("请升级微信！")
        }
    }

    /**
     * Checks run in order: the terms box must be checked, then a pickup order needs a selected
     * address. The reply arrives under tag 196653 in onCommitOrderResult.
     */
    private fun submitOrder() {
        if (null == presenter) return
        if (!requireView().findViewById<CheckBox>(R.id.cb_protocol).isChecked) {
            showToast("你未同意回收条款")
            return
        }
        if (selectedAddress == null && requireView().findViewById<CheckedTextView>(R.id.rtv_type_sf).isChecked) {
            showToast("请选择上门地址")
            return
        }
        val map = HashMap<String, String>().apply {
            this["partner_id"] = "0"
            this["token"] = getUserToken() ?: ""
            this["user_id"] = getUserId() ?: ""
            this["unique_key"] = submitInfo?.unique_key ?: ""
            this["source"] = "app"
            // 取件方式：1 自送，2 上门取件
            if (!requireView().findViewById<CheckedTextView>(R.id.rtv_type_sf).isChecked) {
                this["evaluate_type"] = "1"
            } else {
                // The pickup branch runs only when rtv_type_sf is checked, and in that case the
                // earlier check has already returned if selectedAddress was null, so the !! reads
                // have a value.
                putAll(
                    mapOf(
                        "evaluate_type" to "2",
                        "send_package_time" to StringUtils.replaceNull(sendPackageTime),
                        "contracts" to StringUtils.replaceNull(selectedAddress!!.addressName),
                        "province" to StringUtils.replaceNull(selectedAddress!!.addressState),
                        "city" to StringUtils.replaceNull(selectedAddress!!.addressCity),
                        "area" to StringUtils.replaceNull(selectedAddress!!.addressCounty),
                        "address" to StringUtils.replaceNull(
                            AddressUtil.getAddressStreetShow(
                                selectedAddress!!.addressStreet,
                                selectedAddress!!.street_number
                            )
                        ),
                        "mobile_phone" to StringUtils.replaceNull(selectedAddress!!.addressMobilePhone)
                    )
                )
            }

            // 神策设备ID
            this["x_sensors_device_id"] = SensorDataTracker.getInstance().sensorDevicesId

            // is_pay_score follows the switch's current state rather than the server flag, and
            // query_id is added only when the switch is on and a query id exists.
            if (requireView().findViewById<RecycleSwitchButton>(R.id.sb_score_switch).isChecked) {
                this["is_pay_score"] = "1"
                if (!queryId.isNullOrEmpty()) this["query_id"] = queryId ?: ""
            } else {
                this["is_pay_score"] = "0"
            }

        }
        presenter?.requestCommitOrder(
            map,
            196653
        )
    }

    /**
     * The reply arrives under tag 196701 and goes through onWxScoreSignResult.
     */
    private fun requestWxScoreSign() {
        if (null == presenter) return
        presenter!!.requestScoreSign(ParamsMap().apply {
            this["token"] = getUserToken()
            this["model_id"] = modelId ?: ""
            this["attr_map_val"] = attrMapVal ?: ""
        }, 196701)
    }

    /**
     * is_pay_score "2" shows pop_content in RecScoreExplainDialogTwo, and any other value shows
     * pop_list in RecScoreExplainDialogOne; the tracking call runs only when a dialog is actually
     * shown.
     */
    private fun showScoreExplain() {
        when {
            submitInfo?.pay_score?.is_pay_score == "2" -> {
                submitInfo?.pay_score?.let { payScore ->
                    val popContent = payScore.pop_content
                    if (popContent != null) {
                        RecScoreExplainDialogTwo(context, popContent).show()
                        RecSubmitDialogTracker.trackOperation(
                            submitInfo?.pay_score?.title, null, modelId, modelName,
                            null, null, resolveTrackType()
                        )
                    }
                }
            }

            else -> {
                submitInfo?.pay_score?.let { payScore ->
                    val popList = payScore.pop_list
                    if (popList != null) {
                        RecScoreExplainDialogOne(context, popList).show()
                        RecSubmitDialogTracker.trackOperation(
                            submitInfo?.pay_score?.title, null, modelId, modelName,
                            null, null, resolveTrackType()
                        )
                    }
                }
            }
        }
    }

    private fun showDoorTimeSelector() {
        val timeSelDialog = RecycleTimeSelectorDialogFragment()
        // The view model is scoped to this fragment, and an observer is attached only once, so
        // opening the picker again does not add duplicate selectDoorTime callbacks.
        val mViewModel = ViewModelProvider(
            this, ViewModelProvider.NewInstanceFactory()
        )[RecycleTimeViewModel::class.java]
        if (!mViewModel.firstTime.hasObservers()) {
            mViewModel.firstTime.observe(
                this@RecCreditSubmitDialogFragment,
                Observer { data -> selectDoorTime(data?.datePos ?: 0, data?.timePos ?: 0) })
        }
        // The picker gets the last chosen positions (0 if none) and the door-time list as JSON.
        val bundle = Bundle()
        bundle.putInt(
            RecycleConstant.extraDateIndexKey, submitInfo?.dateSelPos ?: 0
        )
        bundle.putInt(
            RecycleConstant.extraTimeIndexKey, submitInfo?.timeSelPos ?: 0
        )
        bundle.putString(
            RecycleConstant.extraDateListKey,
            JsonUtils.toJson(submitInfo?.shangmen_times)
        )
        timeSelDialog.arguments = bundle
        timeSelDialog.show(childFragmentManager, "select_doortime")
    }

    /**
     * Does nothing in self-send mode. With no usable addressBookId it opens the add-address flow;
     * otherwise it opens the picker with the current id.
     */
    private fun selectAddress() {
        if (requireView().findViewById<CheckedTextView>(R.id.rtv_type_self).isChecked) return
        if (TextUtils.isEmpty(addressBookId) || TextUtils.equals(addressBookId, "-1")) {
            // 添加地址
            UserAddressHelper.addAddress(context, "1", false)
        } else {
            // 选择地址
            UserAddressHelper.selectAddress(
                activity as AppCompatActivity,
                addressBookId, "1", true
            )
        }
    }

    /**
     * Self-send checked: shows eva_type_limit. Switch off: a non-empty limit_order_desc is shown
     * as a toast; otherwise, when the server flag is "0" and there is no queryId, a sign is
     * requested, and in every other case the switch is turned on locally. Switch on: it is turned
     * off and the grey prices return.
     */
    private fun onScoreSwitchClick() {
        when {
            requireView().findViewById<CheckedTextView>(R.id.rtv_type_self).isChecked -> {
                val evaTypeLimit = submitInfo?.pay_score?.eva_type_limit
                if (evaTypeLimit != null) {
                    showToast(evaTypeLimit)
                }
            }
            !requireView().findViewById<RecycleSwitchButton>(R.id.sb_score_switch).isChecked -> {
                if (submitInfo?.pay_score?.limit_order_desc.isNullOrEmpty()) {
                    if (submitInfo?.pay_score?.is_pay_score == "0" && queryId.isNullOrEmpty()) {
                        // 获取签名
                        requestWxScoreSign()
                    } else {
                        requireView().findViewById<RecycleSwitchButton>(R.id.sb_score_switch)
                            .setCheck(true)
                        refreshScorePrices(true)
                    }
                } else {
                    showToast(submitInfo?.pay_score?.limit_order_desc)
                }
            }
            else -> {
                requireView().findViewById<RecycleSwitchButton>(R.id.sb_score_switch)
                    .setCheck(false)
                refreshScorePrices(false)

            }
        }
    }


    //</editor-fold>

    //<editor-fold desc="处理接口结果回调">

    private fun onCommitOrderResult(resp: RespInfo<*>?) {
        parseResponseData<RecycleCommitOrderResultBean>(resp)?.let {
            if (it.data == null) return
            val mBundle = Bundle()
            if (submitInfo?.pay_score == null) {
                RecSubmitDialogTracker.trackOperation(
                    "提交订单", null, modelId, modelName, it.data.re_order_no, "0",
                    resolveTrackType()
                )
                mBundle.putString(
                    "extra_re_order_no",
                    StringUtils.replaceNull(it.data.re_order_no)
                )
                startActivityForClass(
                    RecycleOrderSuccessActivity::class.java,
                    mBundle
                )
                if (null != activity && !activity!!.isFinishing) {
                    dismiss()
                    activity?.finish()
                }
            } else {
                RecSubmitDialogTracker.trackOperation(
                    "提交订单", null, modelId, modelName,
                    it.data.re_order_no,
                    if (requireView().findViewById<RecycleSwitchButton>(R.id.sb_score_switch).isChecked) "1" else "0",
                    resolveTrackType()
                )
                mBundle.putString(
                    "extra_re_order_no",
                    it.data.re_order_no ?: ""
                )
                startActivityForClass(
                    RecycleOrderDetailActivity::class.java,
                    mBundle
                )
                if (null != activity && !activity!!.isFinishing) {
                    dismiss()
                    activity?.finish()
                }
            }
        }
    }

    private fun onSubmitDialogResult(resp: RespInfo<*>?) {
        val submitDialogResp = parseResponseData<RecSubmitDialogResp>(resp)
        compositeScoreAuthInfo(submitDialogResp?.data)
    }

    /**
     * A reply or payload that is null shows the failure toast, and no auth dialog is opened.
     */
    private fun onWxScoreSignResult(resp: RecWXScoreSignResp?) {
        resp?.data?.let {
            wxScoreSignInfo = it
            showWxAuthDialog()
        } ?: showToast("获取授权信息失败")
    }

    //</editor-fold>

    //<editor-fold desc="其它">
    private fun setDefaultAddress() {
        // Without default_address, addressBookId and selectedAddress keep their values.
        val address = submitInfo?.default_address ?: return
        addressBookId = address.addressBookId
        selectedAddress = address
        bindAddressInfo(true)
    }

    /**
     * A null or empty list leaves the cached lists and the time text unchanged. Otherwise the
     * first slot of the first date is picked at once, so a pickup order has a send time even if
     * the picker is never opened.
     */
    private fun bindDoorTimes() {
        val doorTimes = submitInfo?.shangmen_times ?: return
        doorTimes.takeIf { it.isNotEmpty() }?.let {
            shangmenTime.clear()
            shangmenHours.clear()
            shangmenTime.addAll(it)
            it.forEach { item ->
                if (item.hours.isNullOrEmpty()) {
                    shangmenHours.add(mutableListOf<String>().apply {
                        add("")
                    })
                } else {
                    shangmenHours.add(item.hours!!)
                }
            }
            selectDoorTime(0, 0, true)
        }
    }

    /**
     * Posting to lifeCycleHandler moves the event into handleMessage under what 101; a missing
     * code is sent as -2, which is handled as a cancel.
     */
    private fun postWxPayResult(errCode: Int?, extData: String?) {
        lifeCycleHandler.sendMessage(Message().apply {
            what = 101
            arg1 = errCode ?: -2
            obj = extData
        })
    }

    private fun clearWxAuthDialog() {
        dismissCache()
        wxAuthDialog?.dismiss()
        wxAuthDialog = null
    }

    /**
     * Picks the tracker page title from isCredit; every tracking call in this class uses it.
     */
    private fun resolveTrackType() = if (isCredit == true)
        RecSubmitDialogTracker.altPageTitle else
        RecSubmitDialogTracker.pageTitle

    //</editor-fold>
}
