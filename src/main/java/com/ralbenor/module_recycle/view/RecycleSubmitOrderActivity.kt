/*
 * Drives the recycling order confirmation screen: it loads an order detail, shows price, address,
 * pickup time and benefit sections, and submits the order. loadData reads the intent extras, wires
 * the click handlers and asks the presenter for the detail. Each presenter call carries a numeric
 * request tag, and the onSuccess, onFailed, onError and onNetworkUnreachable callbacks switch on
 * that tag to reach the matching handler. The shared state is orderDetail, userAddress,
 * addressBookId and sendPackageTime. The detail, address bus events, door-time replies and the
 * time selector's shared view model all write that state, and checkSubmitState reads it to decide
 * whether the order can be submitted.
 */
package com.ralbenor.module_recycle.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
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
import android.view.animation.AlphaAnimation
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ColorUtils
import com.google.android.flexbox.FlexboxLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.data.TrendPopExtraParamsData
import com.ralbenor.module_recycle.bean.data.TrendPopResp
import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean
import com.ralbenor.module_recycle.bean.entity.RecycleCommitOrderResultBean
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDoorTimeBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderSuccessBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.dialog.RecycleCommitOrderPriceDetailDialog
import com.ralbenor.module_recycle.dialog.RecycleCouponMallDialog
import com.ralbenor.module_recycle.dialog.RecycleExpressageExplainDialog
import com.ralbenor.module_recycle.dialog.RecyclePreReceiveDialog
import com.ralbenor.module_recycle.dialog.RecyclePriceTrendDialog
import com.ralbenor.module_recycle.dialog.RecyclePrivacyProtectionExplainDialog
import com.ralbenor.module_recycle.dialog.RecycleQuickReceiveMoneyDialog
import com.ralbenor.module_recycle.dialog.RecycleSubmitMaxPriceDialog
import com.ralbenor.module_recycle.dialog.RecycleTimeSelectorDialogFragment
import com.ralbenor.module_recycle.presenter.RecycleCommonCommitOrderPresenterImpl
import com.ralbenor.module_recycle.viewmodel.RecycleTimeViewModel
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ClipboardUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.RxCountDown
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.addStatusBarPadding
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setHighlightText
import com.ralbenor.platformsdk.util.setHighlightedText
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * 回收提交订单页面
 */
@Route(path = "/recycle/commit2")
@PageInfo(id = 10165, name = "新版回收提交订单")
class RecycleSubmitOrderActivity :
    BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(),
    RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {
    private val baseService by lazy {
        ARouter.getInstance().navigation(IBaseServiceProvider::class.java)
    }

    /**
     * 商品Id
     */
    private var modelId: String? = null


    /**
     * Read from the intent's assessment key. When true, notifyResultIfNeeded posts event 86029 as
     * the page is left.
     */
    private var extraFlag = false


    /**
     * 订单详情bean
     */
    private var orderDetail: RecycleConfirmOrderDetailBean.DataBean? = null

    /**
     * Holds the subscription of the price animation in animatePrice. Each new animation disposes
     * it first, and reaching the target price disposes it again, so only one interval drives
     * tv_total_price.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * The leave-confirmation dialog. While it is showing, backPressed returns at once, so repeated
     * back presses do not stack dialogs.
     */
    internal var confirmDialog: ConfirmDialog? = null

    /**
     * Kept so that showExpressageExplain does not open a second explanation while one is still
     * showing.
     */
    private var expressageDialog: RecycleExpressageExplainDialog? = null

    /**
     * 隐私保障弹窗
     */
    private var privacyDialog: RecyclePrivacyProtectionExplainDialog? = null
    /**
     * Kept for the same reason as the other dialog fields: showMaxPriceExplain skips while this
     * dialog is showing.
     */
    private var maxPriceDialog: RecycleSubmitMaxPriceDialog? = null

    /**
     * Integer value currently displayed during the price animation. animatePrice resets it to 0 on
     * every start.
     */
    private var animatedPrice = 0

    /**
     * Pickup address. It is set from the detail's default address or from an address bus event.
     * submitOrder refuses a door-pickup order while it is null.
     */
    private var userAddress: UserAddressDataBean? = null

    /**
     * Text of the chosen slot, built as the date text plus a space plus the hour text. An empty
     * value blocks door-pickup submission, and a new door-time reply clears it.
     */
    private var sendPackageTime: String? = null

    /**
     * "-1" marks that no address book entry is chosen. checkSubmitState, setSendType and
     * chooseAddress all test for this value.
     */
    private var addressBookId = "-1"

    /**
     * 状态栏是否为沉浸模式
     */
    private var immersiveBar = false

    /**
     * attrMapVal, maxPrice, brandId and isCouponPopup come from the intent and go unchanged into
     * the detail request. A non-empty attrMapVal also hides the price-description icon and stops
     * its explanation dialog.
     */
    private var attrMapVal: String? = null
    private var maxPrice: String? = null
    private var brandId: String? = null
    private var isCouponPopup: String? = null

    // 主播ID
    private var anchorId: String? = null

    // 视频ID
    private var videoId: String? = null

    /**
     * Supplies the layout resource that inflates this screen.
     */
    override fun getLayoutId(): Int = R.layout.recycle_activity_common_submit

    /**
     * Always returns true and reads no state.
     */
    fun isActivityRouterEnable(): Boolean {
        return true
    }

    /**
     * Called on the exit paths that leave without submitting: re-valuation, back with no leave
     * alert, and the leave dialog's cancel. handleCommitOrderResult finishes without calling it.
     */
    internal fun notifyResultIfNeeded() {
        if (extraFlag) {
            postEvent(createEvent("", 86029))
        }
    }

    /**
     * anchorId and videoId fall back to "" here, while the other extras may stay null.
     * loadOrderDetail passes those through StringUtils.replaceNull instead.
     */
    private fun readIntentExtras() {
        modelId = intent.getStringExtra("extra_model_id")
        brandId = intent.getStringExtra("extra_brand_id")
        attrMapVal = intent.getStringExtra("extra_attr_map_val")
        maxPrice = intent.getStringExtra("extra_max_price")
        isCouponPopup = intent.getStringExtra("extra_is_coupon_popup")
        extraFlag = intent.getBooleanExtra(RecycleConstant.extraFromAssessmentKey, false)
        anchorId = intent?.getStringExtra("extra_home_anchor_id") ?: ""
        videoId = intent?.getStringExtra("extra_home_video_id") ?: ""
    }

    /**
     * Makes the status bar translucent and its icons dark. Only when immersive mode is supported
     * does the title bar get status-bar padding, so its content is not drawn under the bar.
     */
    override fun initView2() {
        StatusBarUtils.setTranslucentStatus(this)
        immersiveBar = StatusBarUtils.isImmersiveSupported(this)
        StatusBarUtils.setDarkMode(this)
        if (immersiveBar) {
            val llTitleBar = findViewById<LinearLayout?>(R.id.ll_submit_title_bar)
            if (llTitleBar != null) {
                llTitleBar.addStatusBarPadding()
            }
        }
    }

    /**
     * Runs once from loadData, before any detail has arrived. Every handler therefore reads
     * orderDetail at click time and must cope with it still being null.
     */
    private fun bindViewListeners() {
        bindClick(findViewById<ImageView>(R.id.iv_back), object : Consumer<Any> {
            override fun accept(o: Any) {
                this@RecycleSubmitOrderActivity.backPressed()
            }
        })

        // The explanation opens only when attrMapVal is empty. bindHeaderData hides this icon in
        // the opposite case.
        bindClick(findViewById<ImageView>(R.id.iv_model_price_desc), object : Consumer<Any> {
            override fun accept(o: Any) {
                if (attrMapVal.isNullOrEmpty()) {
                    showMaxPriceExplain()
                }
            }
        })
        // finish() does not stop execution, so both tracking events are still sent after the page
        // starts closing.
        bindClick(findViewById<RTextView>(R.id.tv_re_valuation), object : Consumer<Any> {
            override fun accept(o: Any) {
                this@RecycleSubmitOrderActivity.notifyResultIfNeeded()
                this@RecycleSubmitOrderActivity.finish()
                ZLJDataTracker.getInstance().dataProperty("click_app").putPageInfoOf(this@RecycleSubmitOrderActivity.javaClass).putString(
                    "operation_module",
                    "重新估价"
                ).send()
                SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(this@RecycleSubmitOrderActivity.javaClass)
                    .withObject("operation_module", "重新估价").track()
            }
        })
        // Builds three lines (receiver, phone, address) from the detail. When the detail or a
        // field is null, StringBuilder appends the text "null" in its place.
        bindClick(findViewById<TextView>(R.id.tv_copy), object : Consumer<Any> {
            override fun accept(o: Any) {
                val clipboard = StringBuilder()
                clipboard.append("收货人：").append(this@RecycleSubmitOrderActivity.orderDetail?.address_name)
                    .append("\n")
                clipboard.append("联系电话：").append(this@RecycleSubmitOrderActivity.orderDetail?.phone)
                    .append("\n")
                clipboard.append("收货地址：").append(this@RecycleSubmitOrderActivity.orderDetail?.address)
                ClipboardUtils.copyTextWithToast(
                    this@RecycleSubmitOrderActivity,
                    clipboard.toString(), "已复制"
                )
            }
        })
        // Any change to the agreement box re-runs checkSubmitState, so the submit button's colour
        // follows it.
        findViewById<CheckBox>(R.id.cb_protocol).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                this@RecycleSubmitOrderActivity.checkSubmitState()
            }
        })

        bindClick(findViewById<ConstraintLayout>(R.id.csl_info_layout), object : Consumer<Any> {
            override fun accept(o: Any) {
                this@RecycleSubmitOrderActivity.chooseAddress()
            }
        })
        bindClick(findViewById<ConstraintLayout>(R.id.csl_time_layout), object : Consumer<Any> {
            override fun accept(o: Any) {
                this@RecycleSubmitOrderActivity.showDoorTimeSelector()
            }
        })
        bindClick(findViewById<TextView>(R.id.tv_private_protect_more), object : Consumer<Any> {
            override fun accept(o: Any) {
                this@RecycleSubmitOrderActivity.showPrivacyExplain()
            }
        })
        bindClick(findViewById<TextView>(R.id.tv_submit_protection), object : Consumer<Any> {
            override fun accept(o: Any) {
                this@RecycleSubmitOrderActivity.showProtectionDialog()
            }
        })
        bindClick(findViewById<FlexboxLayout>(R.id.flex_submit_protection), object : Consumer<Any> {
            override fun accept(o: Any) {
                this@RecycleSubmitOrderActivity.showProtectionDialog()
            }
        })

        bindClick(findViewById<TextView>(R.id.tv_pre_receive_money_tip), object : Consumer<Any> {
            override fun accept(o: Any) {
                this@RecycleSubmitOrderActivity.showPreReceiveDialog()
            }
        })

        // Acts only when door pickup is not already selected. It unchecks self-send and restores
        // that option's plain label with 10dp left and 26dp right padding, then switches the
        // sections to pickup mode.
        bindClick(
            findViewById<CheckedTextView>(R.id.rtv_type_sf),  //判断选中：上门自寄
            object : Consumer<Any> {
                override fun accept(o: Any) {
                    if (!findViewById<CheckedTextView>(R.id.rtv_type_sf).isChecked) {
                        findViewById<CheckedTextView>(R.id.rtv_type_sf).isChecked = true
                        findViewById<CheckedTextView>(R.id.rtv_type_self).isChecked = false

                        //恢复自行邮寄文字
                        findViewById<CheckedTextView>(R.id.rtv_type_self).text = "自行邮寄"
                        val paddingRight = Dimen2Utils.dpToPx(this@RecycleSubmitOrderActivity, 26f)
                        val paddingLeft = Dimen2Utils.dpToPx(this@RecycleSubmitOrderActivity, 10f)
                        findViewById<CheckedTextView>(R.id.rtv_type_self).setPadding(
                            paddingLeft,
                            0,
                            paddingRight,
                            0
                        )

                        setSendType(true)
                    }
                }
            })
        // The mirror of the pickup toggle. The self-send label gains its subsidy suffix and
        // symmetric 10dp padding, and the sections switch to self-send mode, which needs no
        // address or time.
        bindClick(
            findViewById<CheckedTextView>(R.id.rtv_type_self), //判断选中：自寄
            object : Consumer<Any> {
                override fun accept(o: Any) {
                    if (!findViewById<CheckedTextView>(R.id.rtv_type_self).isChecked) {
                        findViewById<CheckedTextView>(R.id.rtv_type_self).isChecked = true
                        findViewById<CheckedTextView>(R.id.rtv_type_sf).isChecked =
                            false
                        // 设置邮寄文字补贴
                        findViewById<CheckedTextView>(R.id.rtv_type_self).text = "自行邮寄(补贴)"
                        val padding = Dimen2Utils.dpToPx(this@RecycleSubmitOrderActivity, 10f)
                        findViewById<CheckedTextView>(R.id.rtv_type_self).setPadding(
                            padding,
                            0,
                            padding,
                            0
                        )
                        setSendType(false)
                    }
                }
            })
        bindClick(findViewById<TextView>(R.id.tv_protocol), object : Consumer<Any> {
            override fun accept(o: Any) {
                this@RecycleSubmitOrderActivity.openServiceTerms()
            }
        })
        bindClick(findViewById<TextView>(R.id.tv_detail), object : Consumer<Any> {
            override fun accept(o: Any) {
                this@RecycleSubmitOrderActivity.showPriceDetail()
            }
        })
        bindClick(findViewById<TextView>(R.id.tv_commit_order), object : Consumer<Any> {
            override fun accept(o: Any) {
                this@RecycleSubmitOrderActivity.submitOrder()
            }
        })
        // Opens the service page using the detail's qa_url, which may still be null, and sends a
        // customer-service tracking event.
        bindClick(findViewById<ImageView>(R.id.services_img), object : Consumer<Any> {
            override fun accept(o: Any) {
                RecycleHelper.goServerPage(
                    this@RecycleSubmitOrderActivity,
                    this@RecycleSubmitOrderActivity.orderDetail?.qa_url
                )
                SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
                    .withPageInfoClass(this@RecycleSubmitOrderActivity.javaClass)
                    .withObject("business_type", "14")
                    .track()
            }
        })
        // The icon and the text of the weekly price-drop badge share one handler that requests the
        // price trend.
        val priceWeekDownViews = arrayOf<View>(
            findViewById<ImageView>(R.id.iv_price_week_down),
            findViewById<TextView>(R.id.rtv_price_week_down)
        )
        for (view in priceWeekDownViews) {
            bindClick(view, object : Consumer<Any> {
                override fun accept(o: Any) {
                    this@RecycleSubmitOrderActivity.requestTrendPop()
                }
            })
        }
    }

    /**
     * Without a presenter the status view shows an error and no request is sent. coupon_id is
     * taken from any detail already loaded, so a reload keeps the coupon from the previous reply,
     * while the first load sends none. The reply returns under tag 196652.
     */
    private fun loadOrderDetail() {
        if (presenter == null) {
            findViewById<StatusView>(R.id.status_view).showError()
            return
        }
        findViewById<StatusView>(R.id.status_view).showLoading()
        val params: MutableMap<String?, String?> = HashMap()
        params["partner_id"] = "0"
        params["token"] = userToken
        params["user_id"] = userId2
        params["model_id"] = StringUtils.replaceNull(modelId)
        params["brand_id"] = StringUtils.replaceNull(brandId)
        params["attr_map_val"] = StringUtils.replaceNull(attrMapVal)
        params["max_price"] = StringUtils.replaceNull(maxPrice)
        params["is_coupon_popup"] = StringUtils.replaceNull(isCouponPopup)

        params["anchor_id"] = anchorId ?: ""
        params["video_id"] = videoId ?: ""
        val couponId = orderDetail?.coupon?.coupon_id
        if (couponId != null) {
            params["coupon_id"] = couponId
        }
        presenter?.loadConfirmDetail(params, 196652)
    }

    /**
     * Puts the status holder over the submit container. Its retry button simply re-runs
     * loadOrderDetail.
     */
    private fun initStatusHolder2() {
        val holder = StatusViewHolder(this, findView(R.id.ll_submit_container))
        val statusView = findViewById<StatusView>(R.id.status_view)
        statusView.setHolder(holder)
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                this@RecycleSubmitOrderActivity.loadOrderDetail()
            }
        })
    }


    /**
     * Returns whether the order can be submitted, and paints the button red exactly when it
     * returns true, grey otherwise. Door pickup needs an address id other than "-1", a non-empty
     * time and the agreement ticked; self-send needs only the agreement. Example: pickup with an
     * address chosen but no time returns false and leaves the button grey. The button itself stays
     * clickable, because submitOrder repeats these checks.
     */
    private fun checkSubmitState(): Boolean {
        var isSubmit = true
        var commitBtnBgColorId = R.color.recycle_text_b_two_color_B2B2B2
        if (findViewById<CheckedTextView>(R.id.rtv_type_sf).isChecked) {
            if ("-1" == addressBookId || TextUtils.isEmpty(sendPackageTime)) isSubmit =
                false
            else if (findViewById<CheckBox>(R.id.cb_protocol).isChecked)
                commitBtnBgColorId = R.color.recycle_home_red_color
            else
                isSubmit = false
        } else {
            if (findViewById<CheckBox>(R.id.cb_protocol).isChecked) commitBtnBgColorId =
                R.color.recycle_home_red_color
            else isSubmit = false
        }
        findViewById<TextView>(R.id.tv_commit_order)
            .setBackgroundColor(
                ColorUtils.getColor(commitBtnBgColorId)
            )
        return isSubmit
    }

    /**
     * With no leave-alert message, the page notifies and finishes directly. Otherwise it builds a
     * confirm dialog from the alert. Its cancel button ("残忍离开") notifies and finishes, and its
     * confirm button ("继续回收") only closes the dialog, so the user stays.
     */
    private fun backPressed() {
        if (confirmDialog != null && confirmDialog!!.isShowing) {
            return
        }
        if (orderDetail?.leave_alert?.msg.isNullOrEmpty()) {
            notifyResultIfNeeded()
            this.finish()
            return
        }
        orderDetail?.leave_alert?.let {
            val builderIn = ConfirmDialog(this, "")
            builderIn.setWidth(Dimen2Utils.dipToPx(this@RecycleSubmitOrderActivity, 270))
            builderIn.setTitle(it.title)
            builderIn.setTitleSize(18)
            val spannableString = SpannableString(it.msg)
            // Only the first occurrence of highlight_text is coloured, covering the range from its
            // index to index plus its length. The click span over the same range is added only
            // when a jump URL exists.
            if (!BeanUtils.isEmpty(it.highlight_text) &&
                it.msg.contains(it.highlight_text)
            ) {
                val indexOf = it.msg.indexOf(it.highlight_text)
                //设置color span
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF1989FA")),
                    indexOf,
                    indexOf + it.highlight_text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //设置click span
                if (!it.qa_jump_url.isNullOrEmpty()) {
                    spannableString.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                trackClickModule(it.highlight_text)
                                ZLJRouter.getInstance().build("/common/web/browser")
                                    .withString(RecycleConstant.extraUrl, it.qa_jump_url).navigate()
                            }
                        },
                        indexOf,
                        indexOf + it.highlight_text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            builderIn.setContentText(spannableString)
            builderIn.setCancelText("残忍离开")
            builderIn.setCancelColor(R.color.text_colot_n)
            builderIn.setCancelTextSize(18)
            builderIn.setConfirmText("继续回收")
            builderIn.setConfirmColor(R.color.recycle_normal_262626_color)
            builderIn.setConfirmTextSize(18)
            builderIn.setCallback(object : ConfirmDialog.ICallback {
                override fun onCancel(action: Int) {
                    this@RecycleSubmitOrderActivity.notifyResultIfNeeded()
                    this@RecycleSubmitOrderActivity.finish()
                }

                override fun onConfirm(action: Int) {
                }
            })
            // Android delivers taps to a ClickableSpan only when the TextView has a
            // LinkMovementMethod, so that method is set whenever the highlight links somewhere.
            builderIn.show()
            //高亮文字可点击时需要设置 LinkMovementMethod
            if (!it.qa_jump_url.isNullOrEmpty()) {
                builderIn.contentText?.movementMethod = LinkMovementMethod.getInstance()
            }
            confirmDialog = builderIn
        }
    }

    /**
     * Reached from the clickable link that buildShippingTip adds. Nothing opens when the detail
     * has no exp_cost_remark.
     */
    private fun showExpressageExplain() {
        if (expressageDialog != null && expressageDialog!!.isShowing) return
        if (orderDetail?.exp_cost_remark != null) {
            expressageDialog = RecycleExpressageExplainDialog(this, orderDetail?.exp_cost_remark)
            expressageDialog?.show()
            ZLJDataTracker.getInstance().newDataProperty(this, "click_app")
                .putPageInfoOf(RecycleSubmitOrderActivity::class.java).putString(
                    "operation_module",
                    "免运费说明"
                ).send()
            SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(RecycleSubmitOrderActivity::class.java).withObject(
                    "operation_module",
                    "免运费说明"
                ).track()
        }
    }

    /**
     * Opens only when the detail carries price_tips_explain, and never while the previous
     * max-price dialog is still showing.
     */
    private fun showMaxPriceExplain() {
        if (maxPriceDialog != null && maxPriceDialog!!.isShowing) return
        if (orderDetail?.price_tips_explain != null) {
            maxPriceDialog =
                RecycleSubmitMaxPriceDialog(this@RecycleSubmitOrderActivity, orderDetail?.price_tips_explain!!)
            maxPriceDialog?.show()
        }
    }

    /**
     * check_money uses price, falls back to ori_price, then to "". The reply comes back under tag
     * 196705 and goes to showPriceTrend.
     */
    private fun requestTrendPop() {
        val params: MutableMap<String?, String?> = ParamsMap("token", userToken ?: "")
        params["sku_group_id"] = orderDetail?.sku_group_id ?: ""
        params["level_id"] = orderDetail?.level_id ?: ""
        params["model_id"] = modelId ?: ""
        params["check_money"] = orderDetail?.price ?: orderDetail?.ori_price ?: ""
        presenter?.loadTrendPop(params, 196705)
    }

    /**
     * The reply may be null, and its data is passed to the dialog as is, together with the token
     * and the detail's level and SKU group ids.
     */
    private fun showPriceTrend(resp: TrendPopResp?) {
        val dialog = RecyclePriceTrendDialog(
            this@RecycleSubmitOrderActivity,
            resp?.data,
            TrendPopExtraParamsData().apply {
                token = userToken
                level_id = orderDetail?.level_id
                sku_group_id = orderDetail?.sku_group_id
            }
        )
        dialog.show()
        // 埋点
        SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(this@RecycleSubmitOrderActivity?.javaClass)
            .withObject("operation_module", "价格趋势").track()
    }

    /**
     * 设置发送类型
     *
     * @param isSF true：上门自寄；false：自行邮寄
     */
    @SuppressLint("SetTextI18n")
    private fun setSendType(isSF: Boolean) {
        // Pickup mode shows the user's chosen address, with a name line and a trailing-space
        // address line, or blanks both when none is chosen, and shows the time row. Self-send
        // shows the receiving address from the detail, hides the time row and offers the copy
        // button. Both modes end by re-running checkSubmitState.
        if (isSF) {
            // 送货信息
            findViewById<TextView>(R.id.tv_send_type_title).text = orderDetail?.express_title
            findViewById<TextView>(R.id.label_free_sf).setVisible(true)
            findViewById<TextView>(R.id.tv_copy).setVisible(false)
            findViewById<ImageView>(R.id.iv_info_arrow).setVisible(true)
            findViewById<TextView>(R.id.tv_info_title).text = "取件信息"
            findViewById<ConstraintLayout>(R.id.csl_time_layout).setVisible(true)
            // The else branch is reached only with a non-null userAddress, which is why the
            // non-null assertions below hold.
            if (("-1" == addressBookId) || userAddress == null) {
                findViewById<TextView>(R.id.tv_user_name).setVisible(false)
                findViewById<TextView>(R.id.tv_user_address).text = ""
            } else {
                findViewById<TextView>(R.id.tv_user_name).setVisible(true)
                val mobilePhone =
                    RecycleHelper.formatPhoneNumber(userAddress!!.addressMobilePhone)
                findViewById<TextView>(R.id.tv_user_name).text = StringBuilder()
                    .append(userAddress!!.addressName).append(' ').append(mobilePhone).toString()
                findViewById<TextView>(R.id.tv_user_address).text =
                    StringBuilder().append(userAddress!!.addressState).append(' ').append(
                        userAddress!!.addressCity
                    ).append(' ').append(
                        userAddress!!.addressCounty
                    ).append(' ').append(
                        AddressUtil.getAddressStreetShow(
                            userAddress!!.addressStreet, userAddress!!.street_number
                        )
                    ).append(' ').toString()
            }
            // The tip gets an appended link, and the movement method is needed for that link to
            // react to taps.
            findViewById<TextView>(R.id.tv_send_desc).text = buildShippingTip(
                orderDetail?.shunfeng_tips
            )
            findViewById<TextView>(R.id.tv_send_desc).movementMethod =
                LinkMovementMethod.getInstance()
        } else {
            // 送货信息
            findViewById<TextView>(R.id.tv_send_type_title).setText(orderDetail?.express_title)
            findViewById<TextView>(R.id.label_free_sf).setVisible(false)
            findViewById<TextView>(R.id.tv_copy).setVisible(true)
            findViewById<TextView>(R.id.tv_info_title).setText("收件信息")
            findViewById<ImageView>(R.id.iv_info_arrow).setVisible(false)
            findViewById<TextView>(R.id.tv_user_name).setVisible(true)
            findViewById<ConstraintLayout>(R.id.csl_time_layout).setVisible(false)
            findViewById<TextView>(R.id.tv_user_name).text = StringBuilder().append(
                orderDetail?.address_name
            ).append(' ').append(
                RecycleHelper.formatPhoneNumber(
                    orderDetail?.phone
                )
            ).toString()
            findViewById<TextView>(R.id.tv_user_address).text =
                orderDetail?.address.toString()
            findViewById<TextView>(R.id.tv_send_desc).text = buildShippingTip(
                orderDetail?.send_self_tips
            )
            findViewById<TextView>(R.id.tv_send_desc).movementMethod =
                LinkMovementMethod.getInstance()
        }

        checkSubmitState()
    }

    /**
     * Login comes first. In self-send mode there is nothing to choose, so the call returns. With
     * no address id, or with "-1", the add-address flow starts; otherwise the selector opens on
     * the current id. onReceivedEvent is what applies an address bean that arrives on the bus.
     */
    private fun chooseAddress() {
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(this@RecycleSubmitOrderActivity)
            return
        }
        if (findViewById<CheckedTextView>(R.id.rtv_type_self).isChecked) return
        if (TextUtils.isEmpty(addressBookId) || TextUtils.equals(addressBookId, "-1")) {
            UserAddressHelper.addAddress(this@RecycleSubmitOrderActivity, "1", false)
        } else {
            UserAddressHelper.selectAddress(this, addressBookId, "1", true)
        }
    }

    /**
     * Does nothing until a detail with a terms URL has loaded.
     */
    private fun openServiceTerms() {
        orderDetail?.term_of_service_url?.let {
            ZLJRouter.getInstance().build("/common/web/browser")
                .withString(RecycleConstant.extraUrl, it).navigate()
        }
    }

    /**
     * Sends the same click event with the given module name to both trackers.
     */
    internal fun trackClickModule(module: String?) {
        ZLJDataTracker.getInstance().dataProperty("click_app").putPageInfoOf(
            RecycleSubmitOrderActivity::class.java
        ).putString("operation_module", module).send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(RecycleSubmitOrderActivity::class.java).withObject(
                "operation_module",
                module
            ).track()
    }

    /**
     * Shows the limited-time banner only when the detail has limit_time_order, then starts its
     * countdown, which may hide the banner again.
     */
    private fun bindRedPack() {
        val limitTimeOrder = this.orderDetail?.limit_time_order
        if (limitTimeOrder != null) {
            findViewById<ConstraintLayout>(R.id.ll_submit_red_pack).setVisible(true)
            findViewById<ImageView>(R.id.iv_red_pack).loadImage(this@RecycleSubmitOrderActivity, limitTimeOrder.pic)
            findViewById<TextView>(R.id.tv_red_pack_title).text = limitTimeOrder.text_content
            findViewById<TextView>(R.id.tv_red_pack_desc).text = limitTimeOrder.text_remark
            startRedPackCountDown()
        } else {
            findViewById<ConstraintLayout>(R.id.ll_submit_red_pack).setVisible(false)
        }
    }

    /**
     * Runs after every successful detail load. The dialog's two callbacks are empty, so closing it
     * has no further effect.
     */
    private fun showCouponPopup() {
        if (orderDetail != null) {
            val couponPopup = orderDetail?.coupon_popup
            if (couponPopup != null) {
                RecycleCouponMallDialog(
                    this@RecycleSubmitOrderActivity, couponPopup, null, "我知道了", null, {
                    },
                    {
                    }
                ).show()
            }
        }
    }

    /**
     * The price falls back from price to ori_price to "". When is_animate_price is "1", the price
     * counts up and the coupon description appears at the end of the animation. Otherwise the
     * price is set at once and the description shows immediately if a coupon id exists. The coupon
     * block at the end then sizes that description or hides it together with the detail link.
     */
    @SuppressLint("SetTextI18n")
    private fun bindHeaderData() {
        if (orderDetail == null) return
        if (orderDetail?.model != null) {
            findViewById<TextView>(R.id.tv_model_name).text =
                orderDetail?.model?.model_name

            findViewById<TextView>(R.id.tv_model_price_desc).text =
                StringUtils.replaceNull(orderDetail?.price_tips)
            if (!attrMapVal.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.iv_model_price_desc).setVisible(false)
            }
        }

        var price = orderDetail?.price
        if (price == null) {
            price = orderDetail?.ori_price
        }
        if (price == null) price = ""
        RecycleHelper.setDinTypeface(
            this@RecycleSubmitOrderActivity,
            findViewById<TextView>(R.id.tv_total_price_symbol)
        )
        RecycleHelper.setDinTypeface(
            this@RecycleSubmitOrderActivity,
            findViewById<TextView>(R.id.tv_total_price)
        )
        //是否开启动态价格
        if ("1" == orderDetail?.is_animate_price) {
            animatePrice(price)
        } else {
            findViewById<TextView?>(R.id.tv_total_price)?.text = price
            val couponId = orderDetail?.coupon?.coupon_id
            if (!BeanUtils.isEmpty(couponId)) {
                findViewById<LinearLayout>(R.id.ll_coupon_desc).setVisible(true)
            }
        }
        findViewById<TextView>(R.id.rtv_price_week_down).setHighlightText(
            orderDetail?.des3_text,
            orderDetail?.down_price,
            Color.parseColor("#ffffff"),
            true
        )
        //有历史成交价
        if (orderDetail?.history_info != null) {
            findViewById<TextView>(R.id.tv_history).text =
                orderDetail?.history_info?.link_text
            findViewById<TextView>(R.id.tv_history).setVisible(true)
            // This binds a fresh click handler on each successful load. The handler reads link_url
            // at tap time and does nothing when it is null.
            bindClick(findViewById<TextView>(R.id.tv_history), object : Consumer<Any> {
                override fun accept(o: Any) {
                    orderDetail?.history_info?.link_url?.let {
                        ZLJRouter.getInstance().build("/common/web/browser")
                            .withString(RecycleConstant.extraUrl, it).navigate()
                    }
                }
            })

        } else {
            findViewById<TextView>(R.id.tv_history).setVisible(false)
        }

        //优惠券信息
        if (!(orderDetail?.coupon?.coupon_id.isNullOrEmpty())) {
            //设置优惠券布局宽度
            applyCouponDescWidth(orderDetail!!)
        } else {
            findViewById<LinearLayout>(R.id.ll_coupon_desc).setVisible(false)
            findViewById<TextView>(R.id.tv_detail).setVisible(false)
        }

    }

    /**
     * Sizes the coupon box to its wider line plus 14dp, adding 0.5 before truncating so the value
     * rounds. Example: text widths 80px and 120px at a density where 14dp is 42px give 120 + 42 +
     * 0.5 = 162.5, stored as 162.
     */
    private fun applyCouponDescWidth(detail: RecycleConfirmOrderDetailBean.DataBean) {
        findViewById<TextView>(R.id.tv_coupon_desc_2).text = detail.cp_price_text ?: ""
        findViewById<TextView>(R.id.tv_coupon_desc_1).text = detail.cp_price_text2 ?: ""
        val width1 = findViewById<TextView>(R.id.tv_coupon_desc_2).paint
            ?.measureText(detail.cp_price_text ?: "") ?: 0f
        val width2 = findViewById<TextView>(R.id.tv_coupon_desc_1).paint
            ?.measureText(detail.cp_price_text2 ?: "") ?: 0f
        val couponLayout = findViewById<LinearLayout>(R.id.ll_coupon_desc)
        couponLayout.layoutParams?.width =
            (Math.max(width1, width2) + Dimen2Utils.dpToPx(this@RecycleSubmitOrderActivity, 14f) + 0.5f).toInt()
        couponLayout.requestLayout()
        findViewById<TextView>(R.id.tv_detail).setVisible(true)
    }


    /**
     * The dialog receives the saved date and time positions and the slot list as JSON. A pick
     * arrives through firstTime and reaches updateDoorTime with isFirst false, so the chosen slot
     * is shown in dark text.
     */
    private fun showDoorTimeSelector() {
        val timeDialog = RecycleTimeSelectorDialogFragment()
        // The view model is scoped to the activity, so the dialog fragment and this page share
        // selectedTime. The observer on that LiveData is added on the first open only.
        val viewModel = ViewModelProvider(
            this, ViewModelProvider.NewInstanceFactory()
        )[RecycleTimeViewModel::class.java]
        if (!viewModel.firstTime.hasObservers()) {
            viewModel.firstTime.observe(
                this,
                androidx.lifecycle.Observer<ExpressDoorTimeBean.SelectedTime> { selectedTime ->
                    updateDoorTime(
                        selectedTime?.datePos ?: 0,
                        selectedTime?.timePos ?: 0,
                        false
                    )
                })
        }
        val args = Bundle()
        args.putInt(
            RecycleConstant.extraDateIndexKey,
            orderDetail?.dateSelPos ?: 0
        )
        args.putInt(
            RecycleConstant.extraTimeIndexKey,
            orderDetail?.timeSelPos ?: 0
        )
        args.putString(
            RecycleConstant.extraDateListKey,
            JsonUtils.toJson(orderDetail?.shangmen_times)
        )
        timeDialog.arguments = args
        timeDialog.show(supportFragmentManager, "select_doortime")
    }

    /**
     * Selects the first hour of the first date. Passing isFirst true makes the preselected slot
     * show in red.
     */
    private fun refreshDoorTimeSelection() {
        updateDoorTime(0, 0, true)
    }

    /**
     * A null reply clears shangmen_times. The old time text and sendPackageTime are cleared first,
     * so no time from the previous address remains.
     */
    private fun handleDoorTimeResult(resp: RecycleOrderDoorTimeBean?) {
        orderDetail?.setShangmen_times(resp?.data?.service_clip_times)
        sendPackageTime = null
        findViewById<TextView>(R.id.tv_time).text = ""
        checkSubmitState()
        // If the new list has a first date, this immediately picks its first slot again. If the
        // list is null or empty, the time stays empty and door pickup cannot be submitted.
        refreshDoorTimeSelection()
    }


    /**
     * Positions are read with getOrNull, so an index outside the list leaves the time, the saved
     * positions and the button state unchanged. On a match, the positions are written back to the
     * detail so the selector reopens on them. Example: positions (1, 0) take the second date and
     * its first hour.
     */
    private fun updateDoorTime(datePos: Int, timePos: Int, isFirst: Boolean) {
        if (orderDetail != null) {
            val shangmenTimes = orderDetail?.shangmen_times
            shangmenTimes?.let {
                val dateBean = shangmenTimes.getOrNull(datePos)
                dateBean?.let {
                    sendPackageTime = dateBean.datetime + ' ' + dateBean.hours?.getOrNull(timePos)
                    findViewById<TextView>(R.id.tv_time).text = sendPackageTime
                    if (isFirst) {
                        findViewById<TextView>(R.id.tv_time).setTextColor(
                            Color.parseColor("#FF1A1A")
                        )
                    } else {
                        findViewById<TextView>(R.id.tv_time).setTextColor(
                            Color.parseColor("#262626")
                        )
                    }
                    orderDetail?.dateSelPos = datePos
                    orderDetail?.timeSelPos = timePos
                    checkSubmitState()
                }
            }
        }
    }


    /**
     * Checks run in this order: login, presenter, agreement, then, for door pickup only, address
     * and time, each failure showing a toast. evaluate_type is "2" for pickup, which also carries
     * the time and address fields, and "1" for self-send. The request carries tag 196653.
     */
    private fun submitOrder() {
        if (!isLogin) {
            // 如果没有登录，走登录接口
            LoginManager.getInstance().loginDialog(this@RecycleSubmitOrderActivity)
            return
        }
        if (presenter == null) return
        if (!findViewById<CheckBox>(R.id.cb_protocol).isChecked) {
            showToast("你未同意回收条款")
            return
        }
        // This null check is what makes the userAddress assertions in the pickup branch below
        // hold.
        if (userAddress == null && findViewById<CheckedTextView>(R.id.rtv_type_sf).isChecked) {
            showToast("请选择上门地址")
            return
        }
        if (TextUtils.isEmpty(sendPackageTime) && findViewById<CheckedTextView>(R.id.rtv_type_sf).isChecked) {
            showToast("请选择上门时间")
            return
        }
        val params: MutableMap<String?, String?> = HashMap()
        params["partner_id"] = "0"
        params["token"] = userToken ?: ""
        params["user_id"] = userId2 ?: ""
        params["unique_key"] = orderDetail?.unique_key ?: ""
        params["source"] = "app"

        params["anchor_id"] = anchorId ?: ""
        params["video_id"] = videoId ?: ""

        val couponId = orderDetail?.coupon?.coupon_id
        if (couponId != null) {
            params["coupon_id"] = couponId
        }
        if (findViewById<CheckedTextView>(R.id.rtv_type_sf).isChecked) {
            params["evaluate_type"] = "2" // 上门自寄
            params["send_package_time"] = StringUtils.replaceNull(sendPackageTime)
            params["contracts"] = StringUtils.replaceNull(userAddress!!.addressName)
            params["province"] = StringUtils.replaceNull(userAddress!!.addressState)
            params["city"] = StringUtils.replaceNull(userAddress!!.addressCity)
            params["area"] = StringUtils.replaceNull(userAddress!!.addressCounty)
            params["address"] = StringUtils.replaceNull(
                AddressUtil.getAddressStreetShow(
                    userAddress!!.addressStreet,
                    userAddress!!.street_number
                )
            )
            params["mobile_phone"] = StringUtils.replaceNull(userAddress!!.addressMobilePhone)
        } else {
            params["evaluate_type"] = "1" // 自行邮寄
        }
        val sensorDataTracker = SensorDataTracker.getInstance()
        params["x_sensors_device_id"] = sensorDataTracker.sensorDevicesId
        presenter?.submitCommitOrder(params, 196653)
    }

    /**
     * The dialog's confirm button runs the same submitOrder checks. checkSubmitState is called
     * here for its result, but it also recolours the page's button as it runs.
     */
    private fun showPriceDetail() {
        if (orderDetail == null) return
        val dialog = RecycleCommitOrderPriceDetailDialog(this, orderDetail)
        dialog.setOnClickListener(object :
            RecycleCommitOrderPriceDetailDialog.OnClickListener {
            override fun onConfirm() {
                this@RecycleSubmitOrderActivity.submitOrder()
            }
        })
        dialog.setHighlighted(checkSubmitState())
        dialog.show()
    }

    /**
     * Copies the detail's privacy info into the answer bean that the dialog expects. Nothing opens
     * when that info is missing. The pay-score tip icon also leads here.
     */
    private fun showPrivacyExplain() {
        if (privacyDialog != null && privacyDialog!!.isShowing) return
        if (orderDetail?.privacy_protection_info == null ||
            orderDetail?.privacy_protection_info?.privacy_info == null
        ) {
            return
        }
        val info = orderDetail!!.privacy_protection_info!!.privacy_info!!

        val answerData = RecycleOrderSuccessBean.MattersAttentionBean.AnswerData()
        answerData.setBottom_txt(info.bottom_txt)
        answerData.setContent_list(info.content_list)
        answerData.setRed_top_txt(info.red_top_txt)
        answerData.setTop_txt(info.top_txt)
        privacyDialog = RecyclePrivacyProtectionExplainDialog(this, answerData)
        privacyDialog!!.show()
        ZLJDataTracker.getInstance().newDataProperty(this, "click_app")
            .putPageInfoOf(RecycleSubmitOrderActivity::class.java).putString("operation_module", "隐私保障").send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(RecycleSubmitOrderActivity::class.java)
            .withObject("operation_module", "隐私保障").track()
    }

    /**
     * 下单立享权益弹窗
     */
    private fun showProtectionDialog() {
        // The dialog appears only when text_list is non-empty, with each entry turned into a
        // title/text item. The tracking below runs even when no dialog was shown.
        orderDetail?.create_order_protection?.let { item ->
            if (!item.text_list.isNullOrEmpty()) {
                val infoBean = RecycleOrderSuccessBean.DataBean.RecoveryStrategy.AlertInfo()
                infoBean.setTitle("下单立享权益保障")
                val data = item.text_list.map {
                    RecycleOrderSuccessBean.DataBean.RecoveryStrategy.AlertInfo.MsgItem(it.title, it.text)
                }
                infoBean.setMsg_list(data)

                RecycleQuickReceiveMoneyDialog(this@RecycleSubmitOrderActivity, false, infoBean).show()
            }
        }

        ZLJDataTracker.getInstance().newDataProperty(this, "click_app").putPageInfoOf(
            RecycleSubmitOrderActivity::class.java
        ).putString("operation_module", "下单立享保障权益").send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(RecycleSubmitOrderActivity::class.java).withObject(
                "operation_module",
                "下单立享保障权益"
            ).track()
    }

    /**
     * 预收款弹窗
     */
    private fun showPreReceiveDialog() {
        // The dialog needs will_get_money_info. Tracking is sent whether or not the dialog opened.
        orderDetail?.will_get_money_info?.let {
            RecyclePreReceiveDialog(this@RecycleSubmitOrderActivity, it).show()
        }
        ZLJDataTracker.getInstance().newDataProperty(this, "click_app")
            .putPageInfoOf(RecycleSubmitOrderActivity::class.java).putString("operation_module", "预收款").send()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(RecycleSubmitOrderActivity::class.java)
            .withObject("operation_module", "预收款").track()
    }

    /**
     * A reply with no data shows the empty state. Otherwise orderDetail must be assigned before
     * the binders run, because they all read it. The default address is applied before the first
     * setSendType(true), so pickup mode shows it, and refreshDoorTimeSelection preselects the
     * first slot from the detail's own time list.
     */
    private fun handleOrderDetailResult(info: RespInfo<*>) {
        val bean: RecycleConfirmOrderDetailBean? = parseResponseData(info)
        val data = bean?.data
        if (data == null) {
            findViewById<StatusView>(R.id.status_view).showEmpty()
            return
        }

        findViewById<StatusView>(R.id.status_view).showContent()
        orderDetail = data
        initAddressFromDetail()
        bindHeaderData()
        bindProtection()
        // 预收款
        bindPreReceive()
        bindPayScore()
        refreshDoorTimeSelection()
        //默认选择上门自寄
        setSendType(true)
        bindRedPack()
        // Only the leading "¥" (range 0 to 1) is set to 12sp, so the amount keeps the view's own
        // size.
        val price = SpannableStringBuilder("¥").append(StringUtils.replaceNull(data.price))
        price.setSpan(
            AbsoluteSizeSpan(Dimen2Utils.spToPx(this, 12)),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        findViewById<TextView>(R.id.tv_estimate_max_price).text = price
        RecycleHelper.setDinTypeface(
            this@RecycleSubmitOrderActivity,
            findViewById<TextView>(R.id.tv_estimate_max_price)
        )
        showCouponPopup()
    }

    /**
     * Unlike setUserAddress, this does not request door times for the area. The pickup times come
     * from the detail itself.
     */
    private fun initAddressFromDetail() {
        if (orderDetail?.default_address != null) {
            addressBookId = orderDetail?.default_address!!.addressBookId
            userAddress = orderDetail?.default_address
            setSendType(true)
        }
    }

    /**
     * 绑定隐私保障与下单保障数据
     */
    private fun bindProtection() {
        // Each icon item is inflated with attachToRoot false so that it picks up the flexbox's
        // layout params, and is then added explicitly.
        findViewById<TextView>(R.id.tv_private_protect).text =
            StringUtils.replaceNull(orderDetail?.privacy_protection_info?.title_text)

        if (orderDetail?.create_order_protection != null) {
            findViewById<LinearLayoutCompat>(R.id.ll_submit_protection).setVisible(true)
            val icons = orderDetail?.create_order_protection?.icon_list
            icons?.forEach {
                val view =
                    layoutInflater.inflate(
                        R.layout.recycle_submit_layut_item_protection,
                        findViewById<FlexboxLayout>(R.id.flex_submit_protection),
                        false
                    )
                val image = view.findViewById<ImageView?>(R.id.iv_submit_protection)
                val text = view.findViewById<TextView>(R.id.tv_submit_protection)
                if (null != image) image.loadImage(this@RecycleSubmitOrderActivity, it.img_url)
                text.text = it.text
                findViewById<FlexboxLayout>(R.id.flex_submit_protection).addView(view)
            }
        } else {
            findViewById<LinearLayoutCompat>(R.id.ll_submit_protection).setVisible(false)
        }
    }

    /**
     * 绑定预收款数据
     */
    @SuppressLint("SetTextI18n")
    private fun bindPreReceive() {
        // Shows the pre-receive row with the amount followed by "元" and its time text, or hides
        // the row when the info is absent.
        if (orderDetail?.will_get_money_info != null) {
            findViewById<ConstraintLayout>(R.id.csl_pre_receive).setVisible(true)
            findViewById<TextView>(R.id.tv_pre_receive_money).text =
                StringBuilder().append(orderDetail?.will_get_money_info?.will_get_money).append(
                    "元"
                ).toString()
            findViewById<TextView>(R.id.tv_pre_receive_time).text =
                orderDetail?.will_get_money_info?.get_money_time
        } else {
            findViewById<ConstraintLayout>(R.id.csl_pre_receive).setVisible(false)
        }
    }

    /**
     * The price is prefixed with "¥", and that symbol is drawn at 12sp. The tip icon opens the
     * privacy explanation, not a separate pay-score dialog.
     */
    private fun bindPayScore() {
        if (orderDetail?.pay_score != null) {
            findViewById<RelativeLayout>(R.id.ll_pay_score).setVisible(true)
            findViewById<TextView>(R.id.pay_score_title).text =
                orderDetail?.pay_score?.left_text ?: ""
            findViewById<TextView>(R.id.pay_score_price_desc).text =
                orderDetail?.pay_score?.right_text ?: ""

            findViewById<TextView?>(R.id.pay_score_price)?.setHighlightedText(
                "¥" + orderDetail?.pay_score?.price,
                "¥",
                Dimen2Utils.spToPx(this@RecycleSubmitOrderActivity, 12)
            )
            bindClick(findViewById<ImageView>(R.id.pay_score_tip_iv), object : Consumer<Any> {
                override fun accept(o: Any) {
                    this@RecycleSubmitOrderActivity.showPrivacyExplain()
                }
            })
        } else {
            findViewById<RelativeLayout>(R.id.ll_pay_score).setVisible(false)
        }
    }

    //动画改变总价格
    private fun animatePrice(c: String) {
        // Every 40ms the shown value rises by a random step in [0, max(1, target/10)), and a step
        // of 0 is forced to 1. Example: target 250 allows steps 0 to 24, so it ends after roughly
        // 20 ticks; a target at or below 1 ends on the first tick. At or past the target, the
        // original string replaces the integer, the interval stops, and a coupon box fades in over
        // 120ms. bindUntilEvent also ends the interval on destroy.
        val b = StringUtils.parseFloat(c)
        Logger2.d(className, "StringUtils priceF:$b,price:$c")
        animatedPrice = 0
        countDownDisposable?.dispose()
        Observable.interval(0L, 40L, TimeUnit.MILLISECONDS)
            .compose(RxObservableLoader.ioToMain<Long>())
            .compose(bindUntilEvent<Long>(ActivityEvent.DESTROY))
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countDownDisposable = d
                }

                override fun onNext(o: Long) {
                    var price = animatedPrice + Random().nextInt(
                        Math.max(1, (b / 10).toInt())
                    )
                    if (price == animatedPrice) {
                        price++
                    }
                    if (price >= b) {
                        findViewById<TextView?>(R.id.tv_total_price)?.text = c
                        countDownDisposable?.dispose()
                        val couponId = orderDetail?.coupon?.coupon_id
                        if (!BeanUtils.isEmpty(couponId)) {
                            val alphaAnimation =
                                AlphaAnimation(0f, 1f)
                            alphaAnimation.duration = 120
                            val layout = findViewById<LinearLayout>(R.id.ll_coupon_desc)
                            layout.startAnimation(alphaAnimation)
                            findViewById<LinearLayout>(R.id.ll_coupon_desc).setVisible(true)
                        }
                    } else {
                        findViewById<TextView?>(R.id.tv_total_price)
                            ?.text = price.toString()
                    }
                    animatedPrice = price
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    @SuppressLint("CheckResult")
    private fun startRedPackCountDown() {
        // A missing or non-integer count_down becomes 0 and hides the banner. Otherwise count_down
        // times 10 goes to RxCountDown, each emitted value is formatted into the countdown text,
        // and completion hides the banner.
        val countDown = orderDetail?.limit_time_order?.count_down?.toIntOrNull() ?: 0
        if (countDown > 0) {
            RxCountDown.countDown(countDown * 10).compose(bindUntilEvent<Int>(ActivityEvent.DESTROY)).subscribe(
                Consumer<Int> { current ->
                    findViewById<TextView>(R.id.tv_red_pack_countdown_time).text =
                        RecycleHelper.formatDuration(current)
                },
                Consumer<Throwable> { },
                Action {
                    findViewById<ConstraintLayout>(R.id.ll_submit_red_pack).setVisible(false)
                })
        } else {
            findViewById<ConstraintLayout>(R.id.ll_submit_red_pack).setVisible(false)
        }
    }

    /**
     * Asks for pickup slots for the address's province, city and area. The reply under tag 196703
     * replaces the slot list in handleDoorTimeResult.
     */
    private fun requestShippingArea(data: UserAddressDataBean) {
        val params: MutableMap<String?, String?> =
            ParamsMap("province_name", data.addressState)
        params["city_name"] = data.addressCity
        params["area_name"] = data.addressCounty
        presenter?.loadDoorTime(params, 196703)
    }

    /**
     * A reply without data returns silently and the user stays on this page. On success, the order
     * detail page opens with the new order number, a submit event is tracked when a model exists,
     * and this page finishes without notifyResultIfNeeded.
     */
    private fun handleCommitOrderResult(info: RespInfo<*>) {
        val bean: RecycleCommitOrderResultBean? = parseResponseData(info)
        if (null == bean || null == bean.data) return
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", StringUtils.replaceNull(bean.data.re_order_no))
        bundle.putString("extra_from_source_page", "orderSuccessPage")
        startActivitySafely(RecycleOrderDetailActivity::class.java, bundle)
        if (orderDetail?.model != null) {
            ZLJDataTracker.getInstance().newDataProperty(this@RecycleSubmitOrderActivity, "submit_recycle_order")
                .putPageInfoOf(RecycleSubmitOrderActivity::class.java)
                .putString(
                    "goods_model_id", modelId
                )
                .putString("rec_order_id", StringUtils.replaceNull(bean.data.re_order_no))
                .putString(
                    "goods_model_name",
                    orderDetail?.model?.model_name
                        ?: ""
                )
                .send()
        }
        this.finish()
    }

    /**
     * Codes 65537 and 65539 are handled alike. Data that is not a UserAddressDataBean is ignored.
     */
    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            65537,
            65539 -> (event.data as? UserAddressDataBean)?.let {
                setUserAddress(it)
            }
        }
    }

    /**
     * Updates the id and the address, redraws the pickup section and asks for the new area's
     * slots. Any previously chosen time stays until that reply arrives and clears it.
     */
    private fun setUserAddress(addressData: UserAddressDataBean) {
        Logger2.d(className, "setUserAddress addressData:$addressData")
        addressBookId = addressData.addressBookId
        userAddress = addressData
        this.setSendType(true)
        requestShippingArea(addressData)
    }

    /**
     * Listeners are bound before the request, so the page reacts to taps while the detail is still
     * loading.
     */
    override fun loadData() {
        this.readIntentExtras()
        this.bindViewListeners()
        loadOrderDetail()
    }

    /**
     * Only the detail and submit tags give feedback. Door-time and trend requests that cannot
     * reach the network pass silently.
     */
    override fun onNetworkUnreachable(reqTag: Int) {
        when (reqTag) {
            196652 -> {
                showToast(getString(R.string.network_unreachable))
                findViewById<StatusView>(R.id.status_view).showError()
            }

            196653 -> {
                showToast(getString(R.string.network_unreachable))
            }
        }
    }

    /**
     * A failed detail load also switches the status view to error, which offers retry. A failed
     * submit only shows a toast and keeps the form as it is.
     */
    override fun onFailed(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196652 -> {
                showResponseErrorToast(
                    info,
                    getString(R.string.recycle_common_commit_order_fail_get_order_text)
                )
                findViewById<StatusView>(R.id.status_view).showError()
            }

            196653 -> {
                showResponseErrorToast(
                    info, getString(R.string.recycle_common_commit_order_fail_commit_order_text)
                )
            }
        }
    }

    /**
     * Mirrors onFailed, but with the HTTP error toast and its own fallback texts.
     */
    override fun onError(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196652 -> {
                showHttpErrorToast(
                    info,
                    getString(R.string.recycle_common_commit_order_error_get_order_text)
                )
                findViewById<StatusView>(R.id.status_view).showError()
            }

            196653 -> {
                showHttpErrorToast(
                    info,
                    getString(R.string.recycle_common_commit_order_error_commit_order_text)
                )
            }
        }
    }

    /**
     * Routes each reply by its request tag. The door-time and trend replies are parsed here before
     * being handed on.
     */
    override fun onSuccess(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196652 -> {
                handleOrderDetailResult(info)
            }

            196653 -> {
                handleCommitOrderResult(info)
            }

            196703 -> {
                handleDoorTimeResult(parseResponseData(info))
            }

            196705 -> {
                showPriceTrend(parseResponseData(info))
            }
        }
    }

    override fun onCancel(reqTag: Int) {
    }

    override fun onFinish(reqTag: Int) {
    }

    override fun initListener() {
        // loadOrderDetail shows the error state when the presenter is null, so the presenter must
        // already be created here before the detail request runs.
        presenter = RecycleCommonCommitOrderPresenterImpl(this)
    }

    /**
     * Runs on every resume, not only on first entry, so the page-view events and event 86031
     * repeat after returning from another page.
     */
    override fun onResume() {
        super.onResume()
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_recycle_order")
            .putPageInfoOf(RecycleSubmitOrderActivity::class.java)
            .putString("goods_model_id", modelId)
            .send()
        SensorDataTracker.getInstance()
            .newSensorData("enter_page")
            .withPageInfoClass(RecycleSubmitOrderActivity::class.java)
            .withObject("business_id", modelId)
            .withObject("goods_model_id", modelId)
            .withObject("business_type", "15")
            .track()

        postEvent(
            createEvent(
                "",
                86031
            )
        )
    }

    override fun onBackPressed() {
        // Sends the system back key through the same leave-alert logic as the title bar's back
        // icon.
        this.backPressed()
    }

    override fun readIntentData() {
        // Sets up the status holder and its retry hook.
        initStatusHolder2()
    }

    /**
     * Returns an empty string for a null or empty tip. Otherwise it appends the link text and
     * makes it clickable from "《" to the end, so "查看" stays plain. Example: a 3-character tip
     * gives a 12-character string with the span over 5..12. indexOf finds the first "《免邮费说明》", so
     * a tip already containing it moves the span start earlier.
     */
    private fun buildShippingTip(tip: String?): SpannableString {
        // 拼接“查看《免邮费说明》”并使其可点击
        if (tip.isNullOrEmpty()) return SpannableString("")
        val builder = StringBuilder(tip)
        builder.append("查看《免邮费说明》")
        val startIndex = builder.indexOf("《免邮费说明》")
        val spannableString = SpannableString(builder)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showExpressageExplain()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#1989FA")
                }
            }, startIndex, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    companion object
}
