/*
 * Runs a recycle order submission screen. It loads an order confirmation detail, lets the user
 * choose how the device is sent (SF pickup, self-mailing, door recycle, a C-store layout or the
 * RecSendTypeV4 widget), collects an address and a time slot, and posts the order.
 * requestOrderInfo sends the detail request through the presenter, and onSuccess routes each
 * response by its request tag to a handler that stores orderDetail and redraws the views. Picked
 * addresses arrive as bus events and trigger time-slot requests, and chosen times return through
 * the activity-scoped RecycleTimeViewModel. getSendType reads the current choice from which views
 * are visible and checked, so showSendTypeLayout and switchSendType must set those views before
 * any refresh. A back press may first fetch retention-dialog data under tag 196712.
 */
package com.ralbenor.module_recycle.view

import android.view.View
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexboxLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.data.BackDialogInfo
import com.ralbenor.module_recycle.bean.data.TrendPopExtraParamsData
import com.ralbenor.module_recycle.bean.data.TrendPopResp
import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDoorTimeBean
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.controller.RecSubmitOrderV2Tracker
import com.ralbenor.module_recycle.dialog.RecOrderRecoverDialog
import com.ralbenor.module_recycle.dialog.RecycleExpressageExplainDialog
import com.ralbenor.module_recycle.dialog.RecyclePriceTrendDialog
import com.ralbenor.module_recycle.dialog.RecycleSubmitMaxPriceDialog
import com.ralbenor.module_recycle.view.sendtype.RecSendTypeOperation
import com.ralbenor.module_recycle.viewmodel.RecycleTimeViewModel
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import io.reactivex.disposables.Disposable
import android.graphics.Color
import android.text.TextUtils
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.view.sendtype.RecSendTypeV4
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ClipboardUtils
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.StringUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.functions.Consumer
import com.ralbenor.module_recycle.controller.RecNewUserRedPackDialogTracker
import com.ralbenor.module_recycle.dialog.RecNewUserRedPackDialog
import com.ralbenor.module_recycle.dialog.RecOrderRecoverDialogV2
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.setHighlightText
import android.annotation.SuppressLint
import android.view.animation.AlphaAnimation
import com.ralbenor.module_recycle.widget.layout.RecycleConstraintLayout
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.Observer
import java.util.Random
import java.util.concurrent.TimeUnit
import android.util.TypedValue
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.module_recycle.widget.layout.RecycleLinearLayout
import com.ralbenor.platformsdk.util.RxCountDown
import android.os.Bundle
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import com.ralbenor.module_recycle.dialog.RecOrderRecoverDialogV3
import com.ralbenor.module_recycle.dialog.RecOrderRecoverDialogV3_2
import com.ralbenor.module_recycle.dialog.RecycleTimeSelectorDialogFragment
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.module_recycle.dialog.RecSubmitCheckPhoneDialogFragment
import com.ralbenor.module_recycle.dialog.RecUpDoorConfirmDialog
import com.ralbenor.module_recycle.dialog.RecyclePrivacyProtectionExplainDialogV2
import com.ralbenor.module_recycle.widget.RecycleCountDownView
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.BeanUtils
import io.reactivex.functions.Action
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.setMargins
import com.ralbenor.platformsdk.util.setVisibleOrInvisible
import com.ralbenor.module_recycle.bean.data.RecBackDialogResp
import com.ralbenor.module_recycle.bean.entity.RecycleCommitOrderResultBean
import com.ralbenor.module_recycle.dialog.RecycleCouponMallDialog
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import android.view.KeyEvent
import com.ralbenor.module_recycle.presenter.RecycleCommonCommitOrderPresenterImpl
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.util.addStatusBarPadding
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import kotlinx.android.synthetic.main.recycle_activity_common_submit_v2.*

@Route(path = "/recycle/commit3")
@PageInfo(id = 10165, name = "新版回收提交订单")
class RecycleSubmitOrderActivityV2 :
    BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(),
    RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {

    // Send-type codes that are compared with getSendType(). They are mutable vars, yet
    // switchSendType branches on the literals 1, 2 and 3, so those three must keep their current
    // values. Codes 6 to 8 come out of getSendType only for the RecSendTypeV4 widget.
    companion object {
        var SEND_TYPE_UPDOOR = 1//上门
        var SEND_TYPE_SF = 2//顺丰
        var SEND_TYPE_SELF = 3//自寄
        var TYPE_SHOP_C = 4
        var modeHomeB = 5
        private var SEND_TYPE_RECYCLE_UPDOOR = 6
        private var SEND_TYPE_RECYCLE_OTHER = 7
        private var SEND_TYPE_MAIL = 8
        /**
         * Shares the value 5 with modeHomeB. When the V3 layout makes getSendType return 5, the
         * tv_send_desc_3 toggle and isHomeDeliveryType read it as modeHomeB.
         */
        private val SEND_TYPE_V3_NO_TIME = 5 //旧-v3，无时间选择
        /**
         * Sent as page_title with the SensorDataTracker events raised on this page.
         */
        var pageTitle = "回收新提交订单页"

        /**
         * 价格跳动间隔
         */
        private const val DELAY_START = 40.toLong()

        /**
         * 渐显动画时长
         */
        private const val DELAY_ALPHA = 120.toLong()

        /**
         * Returns SEND_TYPE_SF. getDefaultSendType and defaultSendType both resolve through it, so
         * changing it also changes the default.
         */
        @JvmStatic
        fun getPrimaryType(): Int {
            return SEND_TYPE_SF
        }

        /**
         * Returns the current value of SEND_TYPE_SELF.
         */
        @JvmStatic
        fun getSelfSendType(): Int {
            return SEND_TYPE_SELF
        }

        /** The door pick-up type. */
        @JvmStatic
        fun getDoorSendType(): Int {
            return SEND_TYPE_UPDOOR
        }

        /** The type selected before the user picks one: SF, as the SF layout starts. */
        @JvmStatic
        fun getDefaultSendType(): Int {
            return getPrimaryType()
        }

        /** The rows that open the time picker: the send-type row's and the V3 layout's. */
        @JvmStatic
        fun getTimeLayoutOne(): Int {
            return R.id.csl_time_layout
        }

        /**
         * Returns the V3 layout's time row id, which timeLayoutTwo wraps.
         */
        @JvmStatic
        fun getTimeLayoutTwo(): Int {
            return R.id.csl_time_layout_3
        }

        fun timeLayoutTwo(): Int {
            return RecycleSubmitOrderActivityV2.getTimeLayoutTwo()
        }

        fun timeLayoutOne(): Int {
            return RecycleSubmitOrderActivityV2.getTimeLayoutOne()
        }

        fun selfSendType(): Int {
            return RecycleSubmitOrderActivityV2.getSelfSendType()
        }

        fun doorSendType(): Int {
            return RecycleSubmitOrderActivityV2.getDoorSendType()
        }
        fun defaultSendType(): Int {
            return RecycleSubmitOrderActivityV2.getDefaultSendType()
        }
    }

    // Picks the send-type layout that matches the order detail
    private fun showSendTypeLayout() {
        // The order of the checks sets the priority. A non-empty express_type_list wins even when
        // home_recycle_btn_show is true, and the SF layout is the fallback when none of the three
        // signals is present. Example: express_type_list empty, home_recycle_btn_show false and
        // post_type_text_info set lead to the V3 layout.
        if (hasExpressTypes()) {
            showV4SendTypeLayout()
        } else if (orderDetail?.home_recycle_btn_show == true) {
            showUpdoorSendType()
        } else if (orderDetail?.post_type_text_info != null) {
            showV3SendTypeLayout()
        } else {
            showSfSendTypeLayout()
        }
    }

    // Shows the two-option V2 row with SF and self-send at a 40% flex basis each, and hides the
    // door option and its divider. It then selects SF so that getSendType finds a checked, visible
    // option to read.
    private fun showSfSendTypeLayout() {
        setVisible(this.include_send_type_type_v2, true)
        setVisible(this.include_send_type_v3, false)
        setVisible(this.csl_send_type_updoor, false)
        setVisible(this.view_line_left, false)
        (this.csl_send_type_sf.layoutParams as FlexboxLayout.LayoutParams).flexBasisPercent =
            0.4f
        this.csl_send_type_sf.requestLayout()

        (this.csl_send_type_self.layoutParams as FlexboxLayout.LayoutParams).flexBasisPercent =
            0.4f
        this.csl_send_type_sf.requestLayout()
        switchSendType(SEND_TYPE_SF)
    }

    // Swaps to the V3 include and draws it in the TYPE_SHOP_C state. That state makes
    // csl_time_layout_3 visible, which is what getSendType reads to report TYPE_SHOP_C.
    private fun showV3SendTypeLayout() {
        setVisible(this.include_send_type_type_v2, false)
        setVisible(this.include_send_type_v3, true)
        updateSendTypeViews(TYPE_SHOP_C)
    }

    // Hides both older includes and hands the choice to st_v4. Once express types exist,
    // getSendType, updateSubmitButton and setUserAddress all defer to this widget.
    private fun showV4SendTypeLayout() {
        setVisible(this.include_send_type_type_v2, false)
        setVisible(this.include_send_type_v3, false)
        setVisible(this.tv_st_v4_more_types, true)
        st_v4?.run {
            setVisible(this, true)
        }
        st_v4?.run {
            // onDismiss recomputes the submit button from st_v4.getCanSubmit(). An address picked
            // inside the widget goes through setUserAddress, which sends it back to
            // st_v4.setNewAddress because hasExpressTypes() is true.
            setOperationCallBack(object : RecSendTypeOperation {
                override fun onDismiss() {
                    updateSubmitButton()
                }

                override fun onAddressSelected(updoorAddress: UserAddressDataBean?) {
                    updoorAddress?.run {
                        setUserAddress(this@run)
                    }
                }
            })
        }
        st_v4.setData(orderDetail)
    }

    // Opens the price-trend dialog from the tag 196705 response. It passes the token and the
    // current orderDetail's level_id and sku_group_id as extra parameters, then records the click.
    private fun showTrendPriceDialog(trendPopResp: TrendPopResp?) {
        RecyclePriceTrendDialog(
            context, trendPopResp?.data,
            TrendPopExtraParamsData().run {
                token = getUserToken()
                level_id = this@RecycleSubmitOrderActivityV2.orderDetail?.level_id
                sku_group_id = this@RecycleSubmitOrderActivityV2.orderDetail?.sku_group_id
                this@run
            }).show()
        RecSubmitOrderV2Tracker.trackPriceTrendClick()
    }

    // Handles the tag 196703 response. The recommendation refresh runs first in update mode: the
    // recommendation stays only if it was already on screen, and when it stays, selectedTime is
    // cleared. If it is not shown, the positions reset to the first date and slot and that slot is
    // selected. Example: a new list with no visible recommendation gives datePos 0 and
    // selectedTimePos 0, and the time text shows the first date and hour.
    private fun applyExpressDoorTime(bean: RecycleOrderDoorTimeBean?) {
        val isRecommendShown = refreshOndoorTimeRecommend(bean?.data?.order_sug_time, true)
        // Replaces the SF slot list that selectPickupTime and the time selector dialog read.
        orderDetail?.shangmen_times = bean?.data?.service_clip_times
        if (!isRecommendShown) {
            datePos = 0
            selectedTimePos = 0
            // This reaches selectPickupTime through the observer only when the view model exists,
            // which is after the time dialog has been opened once. The direct refresh below covers
            // the case without it.
            timeViewModel?.setFirstTime(ExpressDoorTimeBean.SelectedTime().also {
                it.datePos = datePos
                it.timePos = selectedTimePos
            })
            refreshDateTimeSelection()
        }
    }

    // Handles tag 196709 for the older layouts. Only an is_support_current_city of "1" loads the
    // door slots and selects slot 0 of date 0. Any other value, including null, opens the
    // unsupported-area dialog when its text info is present.
    private fun applyHomeRecycleDoorTime(bean: RecycleOrderDoorTimeBean?) {
        if (bean?.data?.is_support_current_city == "1") {
            //可回收
            orderDetail?.home_recycle_time = bean?.data?.service_clip_times
            dateSelPos = 0
            pendingTimePosition = 0
            timeViewModel?.setSecondTime(ExpressDoorTimeBean.SelectedTime().also {
                it.datePos = dateSelPos
                it.timePos = pendingTimePosition
            })
            // Also selects directly. When the view-model observer is active it may already have
            // applied the same 0/0 positions, so the repeat writes identical values.
            refreshSelectedDateTime()
        } else {
            //不可回收
            bean?.data?.not_support_text_info?.apply {
                showAreaUnsupportedDialog(this)
            }
        }
    }

    // Does the same city check as applyHomeRecycleDoorTime, but for the RecSendTypeV4 layout.
    // Instead of writing dateSelPos and the activity's time text, it resets the view model's
    // second time to 0/0 and asks st_v4 to reset its door time.
    private fun applyHomeRecycleDoorTimeWithRefresh(bean: RecycleOrderDoorTimeBean?) {
        if (bean?.data?.is_support_current_city == "1") {
            //可回收
            orderDetail?.home_recycle_time = bean?.data?.service_clip_times
            timeViewModel?.setSecondTime(ExpressDoorTimeBean.SelectedTime().also {
                it.datePos = 0
                it.timePos = 0
            })
            st_v4?.resetUpdoorTime()
        } else {
            //不可回收
            bean?.data?.not_support_text_info?.apply {
                showAreaUnsupportedDialog(this)
            }
        }
    }

    // Hides the recommendation row of whichever include is visible. It does not set
    // recommendClosed, so a later refreshOndoorTimeRecommend call may show the row again.
    private fun hideOndoorTimeRecommend() {
        val recommendView =
            when {
                include_send_type_v3.isVisible -> {
                    include_send_type_v3.findViewById<View>(R.id.ondoor_time_recommend_ll)
                }
                include_send_type_type_v2.isVisible -> {
                    include_send_type_type_v2.findViewById<View>(R.id.ondoor_time_recommend_ll)
                }
                else -> null
            }
        recommendView?.run {
            setVisible(this, false)
        }
    }

    // Kept so that handleBackPressed can ignore back presses while this dialog is showing. The V2
    // retention dialog is neither stored nor checked.
    private var recoverDialog: RecOrderRecoverDialog? = null
    // Checked by showExpressageExplainDialog so that a second dialog is not stacked on a showing
    // one.
    private var expressageExplainDialog: RecycleExpressageExplainDialog? = null
    private var productId: String? = null
    private var productName: String? = null
    private var skuId: String? = null
    private var channelId: String? = null
    private var sourceFrom: String? = null
    private var isFirstShow = false
    var couponId: String? = null
    var activityId: String? = null
    // Date and slot indices into orderDetail.shangmen_times for SF and C-store pickup.
    // refreshDateTimeSelection reapplies them.
    private var datePos = 0
    private var selectedTimePos = 0
    private var sendTypeId = "-1"
    private var orderNo: String? = null
    // Address for SF and C-store orders. submitOrder requires it to be non-null for those types.
    private var userAddress: UserAddressDataBean? = null
    // The last order confirmation payload. It stays null until the first tag 196652 success, and
    // handleConfirmOrderResult uses that null to detect the first load.
    private var orderDetail: RecycleConfirmOrderDetailBean.DataBean? = null
    // Checked by showMaxPriceDialog so that a showing dialog is not replaced.
    private var maxPriceDialog: RecycleSubmitMaxPriceDialog? = null
    private var isSubmitting = false
    private var retryCount = 0
    private var priceDisposable: Disposable? = null
    // The value the price animation currently shows. It is reset to 0 at each start.
    private var animatedPrice = 0
    // Subscription of the plain-text limit-time countdown. It is disposed before a new countdown
    // starts.
    private var countDownDisposable: Disposable? = null
    // Created lazily by showTimeSelectorDialog. Until then, the safe calls skip setFirstTime and
    // setSecondTime.
    private var timeViewModel: RecycleTimeViewModel? = null
    private var updoorAddress: UserAddressDataBean? = null
    // Date and slot indices into orderDetail.home_recycle_time for door recycle.
    // refreshSelectedDateTime reapplies them.
    private var dateSelPos = 0
    private var pendingTimePosition = 0
    private var couponType = "-1"
    // The chosen SF or C-store slot text. Null means no slot, which disables submission and makes
    // submitOrder stop for those types.
    private var selectedTime: String? = null
    private var isTimeRequested = false
    private var isAddressChanged = false
    // Subscription of the resume-time countdown in startBackDialogCountdown.
    private var countDownDisposable2: Disposable? = null
    // Retention-dialog data from tag 196712. While it is null under strategy "B", onBackPressed
    // fetches it instead of leaving.
    private var backDialogInfo: BackDialogInfo? = null
    private var backDialogCount = 0
    private var isTrendShown = false
    private var isBackDialogShown = false

    private var modelId: String? = null

    private var brandId: String? = null

    // Evaluation value from the intent or from event 86036. When it is non-empty, the price tip
    // icon is hidden and taps on the tip no longer open the max-price dialog.
    private var attrMapVal: String? = null

    private var maxPrice: String? = null

    private var couponPopup: String? = null

    // Read from the intent. When it is true, showPendingToast posts event 86029 before the page
    // leaves.
    private var hasDoorTimeSelected: Boolean = false

    private var anchorId: String? = null

    private var videoId: String? = null

    // Subscription of the price animation. It is disposed when the final price is shown or when a
    // new animation starts.
    private var disposable: Disposable? = null

    // Book id of the SF or C-store address. "-1" or empty means none, which makes chooseAddress
    // open address creation instead of selection.
    private var addressId: String? = "-1"

    // Follows the same sentinel rules as addressId, for the door recycle address.
    private var backupAddressId: String? = "-1"

    // Wires every tap on the page through bindClick and adds the scroll listener. loadData calls
    // it, so each status-view retry binds the handlers again.
    private fun bindClickListeners() {
        // Adapts a plain lambda to the Consumer that bindClick expects.
        fun click(target: View?, block: () -> Unit) {
            bindClick(target, Consumer<Any> { block() })
        }
        // tv_price_down calls requestDoorTime, which requests price-trend data under tag 196705.
        // The response opens the trend dialog.
        click(findViewById(R.id.tv_price_down)) { requestDoorTime() }
        click(findViewById<ImageView>(R.id.iv_back)) { onBackPressed() }
        click(findViewById<TextView>(R.id.tv_price_tip)) {
            if (attrMapVal.isNullOrEmpty()) {
                showMaxPriceDialog()
            }
        }
        click(findViewById<ImageView>(R.id.iv_price_tip)) {
            if (attrMapVal.isNullOrEmpty()) {
                showMaxPriceDialog()
            }
        }

        // Opens the evaluation popup for orderNo and tracks the button's current label.
        click(findViewById(R.id.tv_complete_info)) {
            RecycleHelper.showEvaluationPopup(this@RecycleSubmitOrderActivityV2.supportFragmentManager, orderNo)
            RecSubmitOrderV2Tracker.trackModuleSelect(findViewById<TextView>(R.id.tv_complete_info).text.toString());
        }
        click(findViewById<TextView>(R.id.tv_copy)) {
            // Copies the name, phone and address held in orderDetail as one labelled text block.
            // These are the same fields that switchSendType shows for self-sending.
            ClipboardUtils.copyTextWithToast(this@RecycleSubmitOrderActivityV2, "收货人：" + orderDetail?.address_name + "\n" + "联系电话：" + orderDetail?.phone + "\n" + "收货地址：" + orderDetail?.address, "复制成功")
        }
        click(findViewById<TextView>(R.id.tv_protocol)) { updateSubmitButton() }
        click(findViewById<TextView>(R.id.tv_free_express)) { showExpressageExplainDialog() }
        click(findViewById<ConstraintLayout>(R.id.csl_info_layout)) { chooseAddress() }
        click(findViewById<ConstraintLayout>(R.id.csl_time_layout)) { showTimeSelectorDialog() }
        click(findViewById<LinearLayoutCompat>(R.id.ll_submit_protection_v2)) { showPrivacyProtectionDialog() }
        // Each option switches only when it is not already checked. Tapping the active option
        // therefore neither resets its views nor reruns the recommendation refresh.
        click(findViewById<CheckedTextView>(R.id.ctv_send_type_sf)) {
            if (!findViewById<CheckedTextView>(R.id.ctv_send_type_sf).isChecked) {
                switchSendType(SEND_TYPE_SF)
            }
        }
        click(findViewById<CheckedTextView>(R.id.ctv_send_type_self)) {
            if (!findViewById<CheckedTextView>(R.id.ctv_send_type_self).isChecked) {
                switchSendType(SEND_TYPE_SELF)
            }
        }
        click(findViewById<CheckedTextView>(R.id.ctv_send_type_updoor)) {
            if (!findViewById<CheckedTextView>(R.id.ctv_send_type_updoor).isChecked) {
                switchSendType(SEND_TYPE_UPDOOR)
            }
        }
        click(findViewById<TextView>(R.id.tv_protocol)) { openServiceTerms() }
        click(findViewById<RTextView>(R.id.rtv_submit_btn)) { checkLoginAndSubmit() }
        click(findViewById<TextView>(R.id.tv_service)) {
            RecycleHelper.goServerPage(this@RecycleSubmitOrderActivityV2, orderDetail?.qa_url)
            RecSubmitOrderV2Tracker.trackCustomerServiceClick();
        }
        // 方案3
        click(findViewById<RTextView>(R.id.rtv_free_fee_3)) { showExpressageExplainDialog() }
        click(findViewById<TextView>(R.id.tv_copy_3)) {
            ClipboardUtils.copyTextWithToast(this@RecycleSubmitOrderActivityV2, "收货人：" + orderDetail?.address_name + "\n" + "联系电话：" + orderDetail?.phone + "\n" + "收货地址：" + orderDetail?.address, "复制成功")
        }
        click(findViewById<ConstraintLayout>(R.id.csl_info_layout_3)) { chooseAddress() }
        click(findViewById<ConstraintLayout>(R.id.csl_time_layout_3)) { showTimeSelectorDialog() }

        // Toggles the V3 include between TYPE_SHOP_C and modeHomeB. This works because
        // updateSendTypeViews shows or hides csl_time_layout_3, and getSendType reads that row:
        // hidden gives 5, the value of modeHomeB.
        click(findViewById<TextView>(R.id.tv_send_desc_3)) {
            if (getSendType() == modeHomeB) updateSendTypeViews(TYPE_SHOP_C) else updateSendTypeViews(modeHomeB)
        }
        // Reveals the SF and self-send options inside st_v4 and hides this link.
        click(findViewById<TextView>(R.id.tv_st_v4_more_types)) {
            findViewById<TextView>(R.id.tv_st_v4_more_types).setVisible(false);
            findViewById<RecSendTypeV4>(R.id.st_v4)?.showSfSelfParent();
            RecSubmitOrderV2Tracker.trackModuleClick("其他回收方式");
        }
        // 滚动监听动态调整标题栏透明度、状态栏样式等
        findViewById<NestedScrollView>(R.id.nsv_submit_container).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, newY, _, _ ->
            if (newY >= getTitleBarHeight()) {
                // Once the scroll passes the title-bar height (22dp, converted in readIntentData),
                // the bar turns opaque white with dark text, a dark back icon and a light-mode
                // status bar. Example: at density 3 the switch happens at 66px of scroll.
                findViewById<LinearLayout>(R.id.ll_submit_title_bar).setBackgroundColor(Color.parseColor("#FFFFFFFF"))
                findViewById<TextView>(R.id.re_detail_tv_title).setTextColor(Color.parseColor("#000000"))
                findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.recycle_icon_back_black)
                StatusBarUtils.setLightMode(this@RecycleSubmitOrderActivityV2)
            } else {
                // Below the threshold, the bar returns to transparent with white text and a white
                // icon.
                findViewById<LinearLayout>(R.id.ll_submit_title_bar).setBackgroundColor(Color.parseColor("#00FFFFFF"))
                findViewById<TextView>(R.id.re_detail_tv_title).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.recycle_icon_back_white)
                StatusBarUtils.setDarkMode(this@RecycleSubmitOrderActivityV2, 0)
            }
        })

    }

    // Reads the entry parameters that requestOrderInfo forwards to the detail request. The anchor
    // and video ids default to an empty string when absent.
    private fun parseIntentExtras() {
        modelId = intent.getStringExtra("extra_model_id")
        brandId = intent.getStringExtra("extra_brand_id")
        attrMapVal = intent.getStringExtra("extra_attr_map_val")
        maxPrice = intent.getStringExtra("extra_max_price")
        couponPopup = intent.getStringExtra("extra_is_coupon_popup")
        // Uses the key RecycleConstant.extraFromAssessmentKey; a missing extra means false.
        hasDoorTimeSelected = intent.getBooleanExtra(RecycleConstant.extraFromAssessmentKey, false)
        anchorId = intent?.getStringExtra("extra_home_anchor_id") ?: ""
        videoId = intent?.getStringExtra("extra_home_video_id") ?: ""
    }

    // Attaches a status holder around ll_submit_container. Its retry button runs loadData, which
    // re-reads the extras, rebinds the clicks and repeats the detail request.
    private fun initStatusView() {
        val statusViewHolder = StatusViewHolder(this, findView(R.id.ll_submit_container))
        findViewById<StatusView>(R.id.status_view).setHolder(statusViewHolder)
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                loadData()
            }
        })
    }

    // Reapplies the stored time selection for the current type. For C-store, modeHomeB and SF
    // pages, an order with is_over_work_time clears selectedTime and the time text instead, which
    // leaves submission disabled until a slot is picked. Door recycle reapplies both the SF and
    // the door positions, and self-send changes nothing.
    private fun refreshTimeDisplay() {
        if (isHomeDeliveryType()) {
            if (orderDetail?.isIs_over_work_time == true) {
                selectedTime = null; findViewById<TextView>(R.id.tv_time_3).text = ""
            } else {
                refreshDateTimeSelection()
            }
        } else if (getSendType() == SEND_TYPE_SF) {
            if (orderDetail?.isIs_over_work_time == true) {
                selectedTime = null; findViewById<TextView>(R.id.tv_time).text = ""
            } else {
                refreshDateTimeSelection()
            }
        } else if (getSendType() == SEND_TYPE_UPDOOR) {
            refreshDateTimeSelection(); refreshSelectedDateTime()
        }
    }

    // True for the V3 include's codes 4 and 5.
    private fun isHomeDeliveryType() = getSendType() == TYPE_SHOP_C || getSendType() == modeHomeB

    // True when the detail carries a non-empty express_type_list. This single check switches the
    // page between the RecSendTypeV4 flow and the older layouts.
    private fun hasExpressTypes() = !orderDetail?.express_type_list.isNullOrEmpty()

    // Requires login. It then opens address creation when no id is stored, or address selection
    // otherwise. SF and C-store use addressId, door recycle uses backupAddressId, and other types
    // do nothing. Addresses delivered by events 65537 and 65539 reach setUserAddress.
    private fun chooseAddress() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this@RecycleSubmitOrderActivityV2)
            return
        }
        when (getSendType()) {
            SEND_TYPE_SF, TYPE_SHOP_C -> {
                if (TextUtils.isEmpty(addressId) || TextUtils.equals(addressId, "-1")) UserAddressHelper.addAddress(this@RecycleSubmitOrderActivityV2, "1", false)
                else UserAddressHelper.selectAddress(this, addressId, "1", true)
            }

            SEND_TYPE_UPDOOR -> {
                if (TextUtils.isEmpty(backupAddressId) || TextUtils.equals(backupAddressId, "-1")) UserAddressHelper.addAddress(this@RecycleSubmitOrderActivityV2, "1", false)
                else UserAddressHelper.selectAddress(this, backupAddressId, "1", true)
            }
        }
    }

    // Without a presenter, it shows the error state and stops. Otherwise it shows loading and
    // requests the confirmation detail under tag 196652, sending missing ids as empty strings. For
    // this tag, onSuccess, onError, onFailed and onNetworkUnreachable each replace the loading
    // state.
    private fun requestOrderInfo() {
        if (presenter == null) {
            findViewById<StatusView>(R.id.status_view).showError()
            return
        }
        findViewById<StatusView>(R.id.status_view).showLoading()
        val params = hashMapOf<String, String>(
            "partner_id" to "0", "token" to (getUserToken() ?: ""), "user_id" to (getUserId2() ?: ""),
            "model_id" to StringUtils.emptyIfNull(modelId), "brand_id" to StringUtils.emptyIfNull(brandId),
            "attr_map_val" to StringUtils.emptyIfNull(attrMapVal), "max_price" to StringUtils.emptyIfNull(maxPrice),
            "is_coupon_popup" to StringUtils.emptyIfNull(couponPopup), "anchor_id" to (anchorId ?: ""),
            "video_id" to (videoId ?: ""), "strategy_code" to "fine_operation"
        )
        presenter?.loadConfirmDetail(params, 196652)
    }

    private var homeRecycleAddress: UserAddressDataBean? = null

    private var bookingKey: String? = null

    // Decides how the page is left. A showing RecOrderRecoverDialog swallows the press. If
    // cp_price is zero, missing or not an integer and new_cash_pop_data exists, the red-pack
    // dialog opens, and its cancel button finishes the page. Otherwise, an empty
    // home_recycle_leave_alert title finishes at once, a test_ab of "B" shows the V2 retention
    // dialog, and any other value shows RecOrderRecoverDialog. Example: cp_price "12.5" fails
    // toIntOrNull, counts as 0 and can show the red-pack dialog.
    private fun handleBackPressed() {
        if (recoverDialog != null && recoverDialog?.isShowing == true) {
            return
        }
        val dataBean = orderDetail
        // 0 元
        if ((dataBean?.cp_price?.toIntOrNull() ?: 0) == 0) {
            // Each callback reads new_cash_pop_data again, so it uses whatever detail is current
            // when the button is tapped.
            if (orderDetail?.new_cash_pop_data != null) {
                val alertDialog = RecNewUserRedPackDialog(this@RecycleSubmitOrderActivityV2, orderDetail?.new_cash_pop_data!!,
                    {
                        RecNewUserRedPackDialogTracker.trackPopupClick(10165, orderDetail?.new_cash_pop_data?.btn_sure, orderDetail?.new_cash_pop_data?.title)
                        RecycleHelper.jumpToUrl(this@RecycleSubmitOrderActivityV2, orderDetail?.new_cash_pop_data?.btn_url)
                    },
                    {
                        RecNewUserRedPackDialogTracker.trackPopupClick(10165, orderDetail?.new_cash_pop_data?.btn_cancel, orderDetail?.new_cash_pop_data?.title)
                        finish()
                    })
                alertDialog.show()
                RecNewUserRedPackDialogTracker.trackPopupShow(10165, orderDetail?.new_cash_pop_data?.title)
                return
            }
        }
        val shouldShowDialog = !orderDetail?.home_recycle_leave_alert?.title.isNullOrEmpty()
        if (!shouldShowDialog) {
            showPendingToast()
            finish()
        } else  {
            // Turns the nullable alert into a non-null value. A non-empty title already implies
            // that the alert exists.
            val homeRecycleLeaveAlert = orderDetail?.home_recycle_leave_alert ?: return
            if (homeRecycleLeaveAlert.test_ab == "B") {
                val dialogV2 = RecOrderRecoverDialogV2(this, homeRecycleLeaveAlert)
                dialogV2.show()
                dialogV2.setCallBack(object : RecOrderRecoverDialogV2.IOrderRecoverCallBackV2 {
                    override fun onCancel() {
                        showPendingToast()
                        finish()
                        trackClickEvent("放弃机会")
                    }
                    // Continuing only records the click and leaves the page open.
                    override fun onContinue() {
                        trackClickEvent("继续回收")
                    }
                })
            } else {
                // Stored so that the guard at the top of this method can detect it.
                recoverDialog = RecOrderRecoverDialog(this, homeRecycleLeaveAlert)
                recoverDialog?.show()
                recoverDialog?.setCallBack(object : RecOrderRecoverDialog.IOrderRecoverCallBack {
                    override fun onBackClick() {
                        showPendingToast()
                        finish()
                        trackClickEvent("残忍离开")
                    }
                    override fun onServiceClick(link: String?) {
                        Logger2.d(className, "跳转客服")
                        link?.let { RecycleHelper.jumpToUrl(this@RecycleSubmitOrderActivityV2, it) }
                        // 埋点
                        trackClickEvent("咨询客服")
                    }
                    override fun onClose() {
                        trackClickEvent("关闭")
                    }
                })
            }
        }
    }

    // Requires login. V4 pages then go through submitOrder2's phone and confirmation checks, and
    // the older layouts go straight to submitOrder.
    private fun checkLoginAndSubmit() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(this@RecycleSubmitOrderActivityV2)
            return
        }
        if (hasExpressTypes()) {
            submitOrder2()
        } else {
            submitOrder()
        }
    }

    // Posts event 86029 only when the page was opened with hasDoorTimeSelected; it shows nothing
    // itself.
    private fun showPendingToast() {
        if (hasDoorTimeSelected) {
            postEvent(createEvent("", 86029))
        }
    }

    /**
     * 初始化默认地址和上门回收地址
     */
    private fun initAddresses() {
        // A missing address leaves its id at the current value, which is "-1" on the first load.
        orderDetail?.getDefault_address()?.let { defaultAddress ->
            addressId = defaultAddress.getAddressBookId()
            userAddress = defaultAddress
        }
        orderDetail?.getHome_recycle_address()?.let { homeAddress ->
            backupAddressId = homeAddress.getAddressBookId()
            homeRecycleAddress = homeAddress
        }
    }

    /**
     * 刷新限时订单视图显示
     */
    private fun refreshLimitTimeView() {
        // When limit_time_order is present, the banner shows highlighted text, an image and a
        // countdown. The elvis branch hides the banner only when the field is null, because the
        // let block always yields Unit.
        orderDetail?.getLimit_time_order()?.let { limitTimeOrder ->
            setVisible(findViewById<LinearLayout>(R.id.ll_submit_add), true)
            findViewById<TextView>(R.id.tv_add_content).setHighlightText(limitTimeOrder.getText_content(), limitTimeOrder.getText_content_bold(), Color.parseColor("#FC1D1D"), false)
            loadImage(findViewById<ImageView>(R.id.iv_redpack_v2), this@RecycleSubmitOrderActivityV2, limitTimeOrder.getPic())
            startCountDown()
        } ?: setVisible(findViewById<LinearLayout>(R.id.ll_submit_add), false)
    }

    // Fills the model, price, discount and coupon areas from orderDetail. Nothing happens while
    // orderDetail is null.
    @SuppressLint("SetTextI18n")
    private fun updatePriceAndCouponViews() {
        if (null != orderDetail) {
            val model = orderDetail!!.model
            if (null != model) {
                findViewById<TextView>(R.id.tv_model_name).text = model.model_name
                loadImage(findViewById<ImageView>(R.id.iv_avatar),
                    this@RecycleSubmitOrderActivityV2, model.resource_pic_url)

                findViewById<TextView>(R.id.tv_price_tip).text = orderDetail?.pre_max_price_text
                // 有属性值时隐藏价格提示图标
                if (!attrMapVal.isNullOrEmpty()) {
                    val ivPriceTip = findViewById<ImageView>(R.id.iv_price_tip)
                    setVisible(ivPriceTip, false)
                }
            }
            findViewById<TextView>(R.id.tv_complete_info).text =
                orderDetail!!.skip_eva_btn_text ?: "完善机况"
            // The price text falls back from price to ori_price to an empty string. The same chain
            // feeds the door confirmation dialog and the trend request.
            val price = orderDetail!!.price ?: orderDetail!!.ori_price ?: ""
            RecycleHelper.setDinTypeface(this@RecycleSubmitOrderActivityV2, findViewById<TextView>(R.id.tv_price))
            // When animated, tv_price_down stays hidden until the counter reaches the price and
            // then fades in.
            if (orderDetail!!.is_animate_price == "1") {
                setVisible(findViewById<TextView>(R.id.tv_price_down), false)
                startPriceAnimation(price)
            } else {
                findViewById<TextView>(R.id.tv_price)?.text = price
                setVisible(findViewById<TextView>(R.id.tv_price_down), true)
            }

            val discountTitle = orderDetail!!.des_text
            val discountPrice = orderDetail!!.des_price
            val colorRed = Color.parseColor("#FC1D1D")
            findViewById<TextView>(R.id.tv_price_down).setHighlightText(
                discountTitle,
                discountPrice,
                colorRed, false)

            // 优惠信息
            val coupon: Any? = orderDetail!!.coupon
            // The coupon counts as present when it is non-null and, for a collection or string,
            // non-empty. Any other object counts as present.
            val hasCoupon = when (coupon) {
                null -> false
                is Collection<*> -> coupon.isNotEmpty()
                is String -> coupon.isNotEmpty()
                else -> true
            }
            if (hasCoupon) {
                setVisible(findViewById<ConstraintLayout>(R.id.csl_submit_coupon_layout), true)
                findViewById<TextView>(R.id.tv_origin_price).text = orderDetail?.ori_price
                RecycleHelper.setDinTypeface(this@RecycleSubmitOrderActivityV2, findViewById<TextView>(R.id.tv_origin_price))
                findViewById<TextView>(R.id.tv_origin_tip).text = orderDetail?.ori_text
                findViewById<TextView>(R.id.tv_coupon_price).text = orderDetail?.cp_price
                RecycleHelper.setDinTypeface(this@RecycleSubmitOrderActivityV2, findViewById<TextView>(R.id.tv_coupon_price))
                findViewById<TextView>(R.id.tv_coupon_tip).text = orderDetail?.cp_price_text
                // The bottom padding is 15dp when the coupon block is shown and 30dp without it.
                val leftMargin: Int = Dimen2Utils.dpToPx(this@RecycleSubmitOrderActivityV2, 12.0f)
                val bottomMargin: Int = Dimen2Utils.dpToPx(this@RecycleSubmitOrderActivityV2, 15.0f)
                findViewById<RecycleConstraintLayout>(R.id.csl_price_root).setPadding(leftMargin,
                    leftMargin,
                    leftMargin,
                    bottomMargin)
            } else {
                setVisible(findViewById<ConstraintLayout>(R.id.csl_submit_coupon_layout), false)
                val leftMargin: Int = Dimen2Utils.dpToPx(this@RecycleSubmitOrderActivityV2, 12.0f)
                val bottomMargin: Int = Dimen2Utils.dpToPx(this@RecycleSubmitOrderActivityV2, 30.0f)
                findViewById<RecycleConstraintLayout>(R.id.csl_price_root).setPadding(leftMargin,
                    leftMargin,
                    leftMargin,
                    bottomMargin)
            }
        }
    }

    // Counts the price text up every DELAY_START ms, starting after 0 ms, and stops when the
    // counter reaches the parsed target. Each step adds a random amount below max(1, target/10),
    // and at least 1. Example: a target of 500 gives steps from 0 to 49, about 25 on average, so
    // roughly 20 ticks or 800 ms. A fractional target such as 3.5 uses the bound 1, so each step
    // adds exactly 1.
    private fun startPriceAnimation(priceText: String) {
        // If the parsed value is zero or less, the first tick already satisfies i >= targetPrice and
        // shows the raw string right away.
        val targetPrice = StringUtils.parseFloat(priceText)
        Logger2.log(className, "StringUtils priceF:$targetPrice,price:$priceText")
        animatedPrice = 0
        // Cancels an earlier run so that two intervals do not write tv_price together. The new
        // subscription replaces it in onSubscribe.
        disposable?.dispose()
        Observable.interval(0,
            DELAY_START,
            TimeUnit.MILLISECONDS).compose(RxObservableLoader.ioToMain())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : Observer<Long> {
                override fun onNext(aLong: Long) {
                    //加随机
                    var i = animatedPrice + Random().nextInt(Math.max(1, (targetPrice / 10).toInt()))
                    //不能没变化
                    if (i == animatedPrice) {
                        i++
                    }
                    // When the counter reaches or passes the target, the original string is shown
                    // instead of the counter, so its formatting, such as decimals, is kept.
                    if (i >= targetPrice) {
                        findViewById<TextView>(R.id.tv_price)?.text = priceText
                        //定了真实的价格，就不用循环了
                        disposable?.dispose()
                        val animation = AlphaAnimation(0f, 1f)
                        animation.duration = DELAY_ALPHA
                        findViewById<TextView>(R.id.tv_price_down).startAnimation(animation)
                        setVisible(findViewById<TextView>(R.id.tv_price_down), true)
                    } else {
                        findViewById<TextView>(R.id.tv_price)?.text = i.toString()
                    }
                    animatedPrice = i
                }

                override fun onSubscribe(d: Disposable) {
                    // Stored so that both the completion branch and a later restart can dispose
                    // this interval.
                    disposable = d
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    private var upDoorTimeSlot: String ?= null

    // Shows the protection section with its title, an optional subtitle tag and one inflated icon
    // row per icon_list item. It hides the section when privacy_create_protection is null. All
    // three type branches render the same way, but the collection and string branches also hide
    // the section when empty.
    private fun bindProtectionInfo() {
        val protection = orderDetail?.privacy_create_protection
        if (protection != null) {
            when (val value: Any = protection) {
                is Collection<*> -> {
                    if (value.isNotEmpty()) {
                        findViewById<LinearLayoutCompat>(R.id.ll_submit_protection_v2).setVisible(true)
                        findViewById<TextView>(R.id.tv_protection_title).text = protection.title
                        if (protection.sub_title.isNullOrEmpty()) {
                            findViewById<RTextView>(R.id.rtv_protection_tip).setVisible(false)
                        } else {
                            findViewById<RTextView>(R.id.rtv_protection_tip).setVisible(true)
                            findViewById<RTextView>(R.id.rtv_protection_tip).text = protection.sub_title
                        }
                        val content = findViewById<FlexboxLayout>(R.id.flex_submit_protection_v2)
                        // Clears the earlier rows so that a reloaded detail does not add
                        // duplicates.
                        content.removeAllViews()
                        protection.icon_list?.forEach { item ->
                            val itemView = layoutInflater.inflate(R.layout.recycle_submit_layut_item_protection_v2, findViewById<FlexboxLayout>(R.id.flex_submit_protection_v2), false)
                            val icon = itemView.findViewById<ImageView>(R.id.iv_submit_protection_item_v2)
                            val text = itemView.findViewById<TextView>(R.id.tv_submit_protection_item_v2)
                            icon?.let {
                                loadImage(
                                    it,
                                    context,
                                    item.img_url)
                            }
                            text.text = item.text
                            content.addView(itemView)
                        }
                    } else {
                        findViewById<LinearLayoutCompat>(R.id.ll_submit_protection_v2).setVisible(false)
                    }
                }
                is String -> {
                    if (value.isNotEmpty()) {
                        findViewById<LinearLayoutCompat>(R.id.ll_submit_protection_v2).setVisible(true)
                        findViewById<TextView>(R.id.tv_protection_title).text = protection.title
                        if (protection.sub_title.isNullOrEmpty()) {
                            findViewById<RTextView>(R.id.rtv_protection_tip).setVisible(false)
                        } else {
                            findViewById<RTextView>(R.id.rtv_protection_tip).setVisible(true)
                            findViewById<RTextView>(R.id.rtv_protection_tip).text = protection.sub_title
                        }
                        val content = findViewById<FlexboxLayout>(R.id.flex_submit_protection_v2)
                        content.removeAllViews()
                        protection.icon_list?.forEach { item ->
                            val itemView = layoutInflater.inflate(R.layout.recycle_submit_layut_item_protection_v2, findViewById<FlexboxLayout>(R.id.flex_submit_protection_v2), false)
                            val icon = itemView.findViewById<ImageView>(R.id.iv_submit_protection_item_v2)
                            val text = itemView.findViewById<TextView>(R.id.tv_submit_protection_item_v2)
                            icon?.let {
                                loadImage(
                                    it,
                                    context,
                                    item.img_url)
                            }
                            text.text = item.text
                            content.addView(itemView)
                        }
                    } else {
                        findViewById<LinearLayoutCompat>(R.id.ll_submit_protection_v2).setVisible(false)
                    }
                }
                else -> {
                    findViewById<LinearLayoutCompat>(R.id.ll_submit_protection_v2).setVisible(true)
                    findViewById<TextView>(R.id.tv_protection_title).text = protection.title
                    if (protection.sub_title.isNullOrEmpty()) {
                        findViewById<RTextView>(R.id.rtv_protection_tip).setVisible(false)
                    } else {
                        findViewById<RTextView>(R.id.rtv_protection_tip).setVisible(true)
                        findViewById<RTextView>(R.id.rtv_protection_tip).text = protection.sub_title
                    }
                    val content = findViewById<FlexboxLayout>(R.id.flex_submit_protection_v2)
                    content.removeAllViews()
                    protection.icon_list?.forEach { item ->
                        val itemView = layoutInflater.inflate(R.layout.recycle_submit_layut_item_protection_v2, findViewById<FlexboxLayout>(R.id.flex_submit_protection_v2), false)
                        val icon = itemView.findViewById<ImageView>(R.id.iv_submit_protection_item_v2)
                        val text = itemView.findViewById<TextView>(R.id.tv_submit_protection_item_v2)
                        icon?.let {
                            loadImage(
                                it,
                                context,
                                item.img_url)
                        }
                        text.text = item.text
                        content.addView(itemView)
                    }
                }
            }
        } else {
            findViewById<LinearLayoutCompat>(R.id.ll_submit_protection_v2).setVisible(false)
        }
    }

    // Applies an SF or C-store slot. It builds the "date hour" text and writes it to tv_time or
    // tv_time_3 depending on the type. It copies the indices into orderDetail so the dialog
    // reopens on them, then refreshes the button. An unknown date index or a missing list returns
    // without changes.
    private fun selectPickupTime(datePosition: Int, timePosition: Int) {
        val datetimeBean = orderDetail?.shangmen_times?.getOrNull(datePosition) ?: return

        selectedTime = "${datetimeBean.datetime} ${datetimeBean.hours?.getOrNull(timePosition)}"
        if(getSendType() == SEND_TYPE_SF){
            findViewById<TextView>(R.id.tv_time).text = selectedTime
        }
        if(getSendType() == TYPE_SHOP_C){
            findViewById<TextView>(R.id.tv_time_3).text = selectedTime
        }
        orderDetail?.dateSelPos = datePosition
        orderDetail?.timeSelPos = timePosition
        datePos = datePosition
        selectedTimePos = timePosition
        updateSubmitButton()
    }

    // Runs on each resume while no retention data is loaded, and restarts a 10-unit countdown each
    // time. If the countdown completes under strategy "B" while the data is still missing, a
    // pending back press is dropped and the submit button is recomputed.
    private fun startBackDialogCountdown() {
        if (backDialogInfo == null) {
            countDownDisposable2?.dispose()
            com.ralbenor.module_recycle.utils.RxCountDown.countDown(this, 10, object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    countDownDisposable2 = d
                }

                override fun onNext(t: Long) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    if (orderDetail?.strategy?.strategy_type == "B" && backDialogInfo == null) {
                        backPressPending = false
                        updateSubmitButton()
                    }
                }
            })
        }
    }

    // The door recycle counterpart of selectPickupTime, working over home_recycle_time. It sets
    // both upDoorTimeSlot, which updateSubmitButton checks, and selectedUpDoorTime, which
    // submitOrder checks.
    private fun selectUpDoorTime(datePosition: Int, timePosition: Int) {
        val datetimeBean = orderDetail?.home_recycle_time?.getOrNull(datePosition) ?: return
        // The chosen slot text is stored in upDoorTimeSlot and shown in tv_time.
        upDoorTimeSlot = "${datetimeBean.datetime} ${datetimeBean.hours?.getOrNull(timePosition)}"
        selectedUpDoorTime = upDoorTimeSlot
        findViewById<TextView>(R.id.tv_time).text = upDoorTimeSlot
        orderDetail?.dateSelPosUpDoor = datePosition
        orderDetail?.timeSelPosUpDoor = timePosition
        dateSelPos = datePosition
        pendingTimePosition = timePosition
        updateSubmitButton()
    }

    // Rebuilds the step strip from home_recycle_process. Each detail item adds a grey single-line
    // label and an 11dp arrow, so 3 items give 6 children, the last being an arrow. It returns
    // early when the layout or the process data is missing.
    private fun bindUpDoorProgress() {
        val progress = orderDetail?.home_recycle_process
        val layout = findViewById<RecycleLinearLayout>(R.id.ll_updoor_progress)
        if (null == layout || null == progress) return
        findViewById<TextView>(R.id.tv_updoor_desc_title).text = progress.tab_name

        val content = layout.findViewById<FlexboxLayout>(R.id.flex_updoor_progress)
        content.removeAllViews()
        val arrowSize = context.let { ZljUtils.dimen().dp2px(11f) }

        progress.detail_list?.forEach { s ->
            val textView = TextView(this@RecycleSubmitOrderActivityV2.context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            textView.setSingleLine()
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            // The fallback colour white is used if "#999999" cannot be parsed.
            textView.setTextColor(StringUtils.parseColor("#999999", Color.WHITE))
            textView.text = s
            content.addView(textView)

            val iv = ImageView(context)
            iv.layoutParams = FlexboxLayout.LayoutParams(arrowSize, arrowSize)
            iv.setImageResource(R.drawable.recycle_submit_icon_updoor_progress_arrow)
            content.addView(iv)
        }
    }

    // Routes a picked address by the current type. V4 pages hand it to st_v4. SF and C-store store
    // it as the main address and request SF slots (tag 196703). Door recycle stores it as the home
    // address and requests door slots (tag 196709). Other types ignore it.
    private fun setUserAddress(addressData: UserAddressDataBean) {
        Logger2.log(className, "setUserAddress addressData:$addressData")
        if (hasExpressTypes()) {
            findViewById<RecSendTypeV4>(R.id.st_v4)?.setNewAddress(addressData)
            return
        }
        val sendType = getSendType()
        if (sendType == SEND_TYPE_SF) {
            addressId = addressData.addressBookId
            userAddress = addressData
            updateSendTypeViews(getSendType())
            fetchAddressRegionCodes(addressData)
        } else if (sendType == SEND_TYPE_UPDOOR) {
            backupAddressId = addressData.addressBookId
            homeRecycleAddress = addressData
            updateSendTypeViews(getSendType())
            fetchDeliveryArea(addressData)
        } else if (sendType == TYPE_SHOP_C){
            addressId = addressData.addressBookId
            userAddress = addressData
            updateSendTypeViews(getSendType())
            fetchAddressRegionCodes(addressData)
        }
    }

    private var extraParam: String? = null

    private var stateFlag = false

    // Recomputes the submit button's enabled state, applies it and returns it;
    // showAreaUnsupportedDialog uses the result to pick its branch. On the older layouts, an
    // unchecked cb_protocol returns false before the button is touched. Example: SF with addressId
    // "123" and selectedTime null gives false, while self-send gives true whenever the box is
    // checked.
    private fun updateSubmitButton():Boolean {
        var canSubmit = false
        if(hasExpressTypes()) {
            val rec: RecSendTypeV4? = findViewById(R.id.st_v4)
            // A missing st_v4 counts as submittable.
            canSubmit = rec?.getCanSubmit() ?: true
            findViewById<RTextView>(R.id.rtv_submit_btn).isEnabled = canSubmit
        } else {
            var sendType = getSendType()
            if (!findViewById<CheckBox>(R.id.cb_protocol).isChecked) {
                return false
            }

            // Submission is blocked when SF or C-store sending lacks an address id or a selected
            // time, or when door pickup lacks a backup address id or upDoorTimeSlot. An id of "-1"
            // counts as unselected.
            canSubmit = !(("-1" == addressId ||
                    TextUtils.isEmpty(addressId) || TextUtils.isEmpty(
                selectedTime
            )) && (sendType == SEND_TYPE_SF || sendType == TYPE_SHOP_C)
                    || ("-1" == backupAddressId || TextUtils.isEmpty(
                backupAddressId
            ) || TextUtils.isEmpty(upDoorTimeSlot)) && sendType == SEND_TYPE_UPDOOR)
            findViewById<RTextView>(R.id.rtv_submit_btn).isEnabled = canSubmit
        }

        return canSubmit
    }


    private var flagX = false

    // Chooses the retention dialog by content.is_new. "yes" shows the V3 dialog, tracked by title;
    // any other value shows the V3_2 dialog, tracked by sub_title. Leaving finishes the page, and
    // continuing reloads the detail through requestOrderInfo.
    private fun showRecoverDialog() {
        if("yes"==backDialogInfo?.content?.is_new) {
            val dialog = RecOrderRecoverDialogV3(this, backDialogInfo?.content, flagX)
            dialog.show()
            RecSubmitOrderV2Tracker.trackActivityAreaShow(backDialogInfo?.content?.title ?: "")
            dialog.setCallBack(object : RecOrderRecoverDialogV3.IOrderRecoverCallBackV3 {
                override fun onCancel() {
                    finish()
                    RecSubmitOrderV2Tracker.trackActivityClick("残忍离开", backDialogInfo?.content?.title ?: "")
                }

                override fun onContinue() {
                    requestOrderInfo()
                    RecSubmitOrderV2Tracker.trackActivityClick(backDialogInfo?.content?.button_name?:"", backDialogInfo?.content?.title ?: "")
                }
            })
        } else {
            val dialog = RecOrderRecoverDialogV3_2(this, backDialogInfo?.content, flagX)
            dialog.show()
            RecSubmitOrderV2Tracker.trackActivityAreaShow(backDialogInfo?.content?.sub_title ?: "")
            dialog.setCallBack(object : RecOrderRecoverDialogV3_2.IOrderRecoverCallBackV3_2 {
                override fun onCancel() {
                    finish()
                    RecSubmitOrderV2Tracker.trackActivityClick("残忍离开", backDialogInfo?.content?.sub_title ?: "")
                }

                override fun onConfirm() {
                    requestOrderInfo()
                    RecSubmitOrderV2Tracker.trackActivityClick(backDialogInfo?.content?.button_name?:"", backDialogInfo?.content?.sub_title ?: "")
                }
            })
        }
    }

    // Opens only when exp_cost_remark exists and no earlier instance is showing. The click is
    // tracked only when a dialog actually opens.
    private fun showExpressageExplainDialog() {
        if (expressageExplainDialog != null && expressageExplainDialog!!.isShowing) {
            return
        }
        if (null != orderDetail?.exp_cost_remark) {
            expressageExplainDialog = RecycleExpressageExplainDialog(this, orderDetail?.exp_cost_remark)
            expressageExplainDialog!!.show()
            RecSubmitOrderV2Tracker.trackFreeShippingInfoClick()
        }
    }

    /**
     * Clears the home address, upDoorTimeSlot and both selected positions before re-applying door
     * pickup, so it starts with no stale selection.
     */
    private fun resetSelectedAddress() {
        // switchSendType runs last, so the door layout is redrawn with the cleared home address,
        // which hides the name line and blanks the address line.
        homeRecycleAddress = null
        upDoorTimeSlot = null
        dateSelPos = 0
        pendingTimePosition = 0
        switchSendType(SEND_TYPE_UPDOOR)
    }

    // Opens from price_tips_explain. In bindClickListeners, taps reach this only while attrMapVal
    // is empty.
    private fun showMaxPriceDialog() {
        if (maxPriceDialog != null && maxPriceDialog!!.isShowing) {
            return
        }
        val priceDialog = orderDetail?.price_tips_explain
        if (null != priceDialog) {
            maxPriceDialog = RecycleSubmitMaxPriceDialog(this@RecycleSubmitOrderActivityV2, priceDialog)
            maxPriceDialog!!.show()
        }
    }

    // Passes the area dialog's answer to st_v4.resetAddress. It does nothing when the widget is
    // absent.
    private fun setSendTypeAddressSelected(selAddress: Boolean) {
        val rec: RecSendTypeV4? = findViewById(R.id.st_v4)
        rec?.resetAddress(selAddress)
    }

    // Opens the time selector with the stored indices and the slot list as JSON; for door recycle
    // it also adds extraTimeTypeKey 1. A null or empty list shows a toast and opens nothing. The
    // recommendation row is hidden only after a dialog opens.
    private fun showTimeSelectorDialog() {
        var sendType = getSendType()
        val timeSelectorDialog = RecycleTimeSelectorDialogFragment()
        if (null == timeViewModel) {
            // The view model is scoped to this activity, and the observers are registered only on
            // the first call, which avoids duplicate observers.
            timeViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                RecycleTimeViewModel::class.java
            )
            // The first time drives selectPickupTime and the second drives selectUpDoorTime;
            // missing indices become 0.
            timeViewModel?.getFirstTime()?.observe(this, androidx.lifecycle.Observer<ExpressDoorTimeBean.SelectedTime> { selectedTime -> selectPickupTime(selectedTime?.datePos ?: 0, selectedTime?.timePos ?: 0) })
            timeViewModel?.getSecondTime()?.observe(this, androidx.lifecycle.Observer<ExpressDoorTimeBean.SelectedTime> { selectedTime ->
                selectUpDoorTime(selectedTime?.datePos ?: 0, selectedTime?.timePos ?: 0)
            })
        }

        val constant = RecycleConstant
        if (sendType == SEND_TYPE_UPDOOR) {
            // 上门取件弹出框
            if (orderDetail?.home_recycle_time?.isEmpty() != false) {
                // isEmpty() != false is true both for an empty list and for a null one, which
                // comes from a null orderDetail or list.
                showToast("请选择地址")
                return
            }
            val bundle = Bundle()
            bundle.putInt(constant.extraDateIndexKey, orderDetail!!.dateSelPosUpDoor)
            bundle.putInt(constant.extraTimeIndexKey, orderDetail!!.timeSelPosUpDoor)
            bundle.putInt(constant.extraTimeTypeKey, 1)
            bundle.putString(constant.extraDateListKey, JsonUtils.toJson(orderDetail!!.home_recycle_time))
            timeSelectorDialog.setArguments(bundle)
            timeSelectorDialog.show(supportFragmentManager, "select_doortime")
        } else {
            // 顺丰寄件或者指定c店弹出框
            if (orderDetail?.shangmen_times?.isEmpty() != false) {
                showToast("请选择地址")
                return
            }
            val bundle = Bundle()
            bundle.putInt(constant.extraDateIndexKey, orderDetail!!.dateSelPos)
            bundle.putInt(constant.extraTimeIndexKey, orderDetail!!.timeSelPos)
            bundle.putString(constant.extraDateListKey, JsonUtils.toJson(orderDetail!!.shangmen_times))
            timeSelectorDialog.setArguments(bundle)
            timeSelectorDialog.show(supportFragmentManager, "select_doortime")
        }

        hideOndoorTimeRecommend()
    }

    private var bookingKeyI: String? = null

    private var bookingKeyJ: String? = null

    private var bookingKeyM: String? = null

    private var selectedUpDoorTime: String? = null

    /**
     * 提交订单
     */
    private fun submitOrder() {
        // Builds and posts the order under tag 196653. It needs a presenter and a checked protocol
        // box. V4 pages take the address and time from st_v4; the older layouts take them from the
        // fields set by setUserAddress and the time pickers. Each missing value stops with a
        // toast. evaluate_type is "2" for SF-style orders, "3" for door recycle and "1" otherwise.
        if (presenter == null) {
            return;
        }
        val cb = findViewById<CheckBox>(R.id.cb_protocol)
        if (!cb.isChecked) {
            showToast("你未同意回收条款")
            return
        }

        val params = HashMap<String, String>()
        params["partner_id"] = "0"
        params["token"] = userToken ?: ""
        params["user_id"] = userId2 ?: ""
        // An absent unique_key is sent as an empty string.
        params["unique_key"] = if (orderDetail?.getUnique_key() != null) orderDetail?.getUnique_key()!! else ""
        params["source"] = "app"
        params["anchor_id"] = anchorId ?: ""
        params["video_id"] = videoId ?: ""
        if (orderDetail?.getCoupon()?.coupon_id != null) {
            params["coupon_id"] = orderDetail?.getCoupon()?.coupon_id!!
        }
        if (hasExpressTypes()) {
            val download = findViewById<RecSendTypeV4?>(R.id.st_v4)
            // V4 submission relies on st_v4.getCanSubmit. A false result stops with a toast before
            // any request is sent.
            if (download?.getCanSubmit() == true) {
                when (download?.getOrderType()) {
                    RecSendTypeV4.SF_TYPE -> {
                        val mUserAddressDataBean: UserAddressDataBean? = download?.getSFAddress()
                        params["evaluate_type"] = "2"
                        params["send_package_time"] = download?.getSFTime() ?: ""
                        params["contracts"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressName())
                        params["province"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressState())
                        params["city"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressCity())
                        params["area"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressCounty())
                        params["address"] = StringUtils.replaceNull(AddressUtil.getAddressStreetShow(mUserAddressDataBean))
                        params["mobile_phone"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressMobilePhone())
                        params["province_id"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressStateId())
                        params["city_id"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressCityId())
                        params["area_id"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressCountyId())
                    }
                    RecSendTypeV4.UPDOOR_TYPE -> {//上门回收
                        val mUserAddressDataBean: UserAddressDataBean? = download?.getUpdoorAddress()
                        params["evaluate_type"] = "3"
                        params["send_package_time"] = download?.getUpDoorTime() ?: ""

                        params["contracts"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressName())
                        params["province"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressState())
                        params["city"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressCity())
                        params["area"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressCounty())
                        params["address"] = StringUtils.replaceNull(AddressUtil.getAddressStreetShow(mUserAddressDataBean))
                        params["mobile_phone"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressMobilePhone())
                        params["province_id"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressStateId())
                        params["city_id"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressCityId())
                        params["area_id"] = StringUtils.replaceNull(mUserAddressDataBean?.getAddressCountyId())
                    }
                    else -> {
                        params["evaluate_type"] = "1"
                    }
                }
            } else {
                showToast("请完善信息")
                return
            }
        } else {
            //需判断回收方式是否上门回收，并做相应的处理
            val sendtype = getSendType()
            // For SF and C-store, both the address object and the slot text must be non-null. Door
            // recycle checks its own pair below.
            if (sendtype == SEND_TYPE_SF ||
                    sendtype == TYPE_SHOP_C) {
                if (userAddress == null) {
                    showToast("请选择上门地址")
                    return
                }
                if (selectedTime == null) {
                    showToast("请选择上门时间")
                    return
                }
            }
            if (sendtype == SEND_TYPE_UPDOOR) {
                if (homeRecycleAddress == null) {
                    showToast("请选择上门回收地址")
                    return
                }
                if (selectedUpDoorTime == null) {
                    showToast("请选择上门回收时间")
                    return
                }
            }

            if (sendtype == SEND_TYPE_SF || sendtype == TYPE_SHOP_C) {
                params["evaluate_type"] = "2"
                params["send_package_time"] = StringUtils.replaceNull(selectedTime)
                params["contracts"] = StringUtils.replaceNull(userAddress!!.getAddressName())
                params["province"] = StringUtils.replaceNull(userAddress!!.getAddressState())
                params["city"] = StringUtils.replaceNull(userAddress!!.getAddressCity())
                params["area"] = StringUtils.replaceNull(userAddress!!.getAddressCounty())
                params["address"] = StringUtils.replaceNull(AddressUtil.getAddressStreetShow(userAddress))
                params["mobile_phone"] = StringUtils.replaceNull(userAddress!!.getAddressMobilePhone())
                params["province_id"] = StringUtils.replaceNull(userAddress?.getAddressStateId())
                params["city_id"] = StringUtils.replaceNull(userAddress?.getAddressCityId())
                params["area_id"] = StringUtils.replaceNull(userAddress?.getAddressCountyId())
            } else if (sendtype == SEND_TYPE_UPDOOR) {
                //上门回收参数
                params["evaluate_type"] = "3"
                params["send_package_time"] = StringUtils.replaceNull(selectedUpDoorTime)
                params["contracts"] = StringUtils.replaceNull(homeRecycleAddress!!.getAddressName())
                params["province"] = StringUtils.replaceNull(homeRecycleAddress!!.getAddressState())
                params["city"] = StringUtils.replaceNull(homeRecycleAddress!!.getAddressCity())
                params["area"] = StringUtils.replaceNull(homeRecycleAddress!!.getAddressCounty())
                params["address"] = StringUtils.replaceNull(AddressUtil.getAddressStreetShow(homeRecycleAddress))
                params["mobile_phone"] = StringUtils.replaceNull(homeRecycleAddress!!.getAddressMobilePhone())
                params["province_id"] = StringUtils.replaceNull(homeRecycleAddress?.getAddressStateId())
                params["city_id"] = StringUtils.replaceNull(homeRecycleAddress?.getAddressCityId())
                params["area_id"] = StringUtils.replaceNull(homeRecycleAddress?.getAddressCountyId())
            } else {
                //不需要传递上面的参数
                params["evaluate_type"] = "1"
            }
        }
        val sensorDataTracker = SensorDataTracker.getInstance()
        val deviceId = sensorDataTracker.sensorDevicesId
        // The device id from SensorDataTracker is sent with every order.
        params["x_sensors_device_id"] = deviceId
        presenter?.submitCommitOrder(params, 196653)
        // Tracked with the send-type label as soon as the request is queued, whatever its outcome.
        RecSubmitOrderV2Tracker.trackModuleNameClick("提交领钱", getSendTypeText())
    }

    // Shows the server's unsupported-area texts. Both buttons first recompute the submit button.
    // When it is enabled, the choice goes to st_v4.resetAddress: false for the left button, true
    // for the right. Otherwise the price-trend request runs, and the right button also opens
    // address selection. Each tap is tracked with its button label.
    private fun showAreaUnsupportedDialog(areaUnSupportBean: RecycleOrderDoorTimeBean.Data.AreaUnSupportBean) {
        val dialog = ConfirmDialog(this, "")
        dialog.setWidth(Dimen2Utils.dpToPx(context, 270f))
        dialog.setTitle(areaUnSupportBean.getTitle())
        dialog.setTitleSize(18)
        dialog.setContentText(areaUnSupportBean.getContent())
        dialog.setContentTextSize(14)
        dialog.setCancelText(areaUnSupportBean.getBtn_left())
        dialog.setCancelColor(R.color.recycle_normal_999999_color)
        dialog.setCancelTextSize(18)
        dialog.setConfirmText(areaUnSupportBean.getBtn_right())
        dialog.setConfirmColor(R.color.recycle_normal_262626_color)
        dialog.setConfirmTextSize(18)
        dialog.setCallback(object : ConfirmDialog.ICallback {
            override fun onCancel(action: Int) {
                if (updateSubmitButton()) {
                    setSendTypeAddressSelected(false)
                } else {
                    requestDoorTime()
                }
                trackSecondaryClickEvent(areaUnSupportBean.getBtn_left() ?: "")
            }

            override fun onConfirm(action: Int) {
                if (updateSubmitButton()) {
                    setSendTypeAddressSelected(true)
                } else {
                    requestDoorTime()
                    chooseAddress()
                }
                trackSecondaryClickEvent(areaUnSupportBean.getBtn_right() ?: "")
            }
        })
        dialog.show()
    }

    // Set once the user closes or taps the recommendation. After that, refreshOndoorTimeRecommend
    // returns false at once.
    private var recommendClosed = false

    // Makes sure the recommendation exposure is tracked only once per page.
    private var recommendExposed = false

    // Holds the value returned by loadBackDialog. onSuccess and onFinish for tag 196712 reset it
    // to 0, which stops the auto-finish countdown from closing the page.
    private var backDialogState = -1

    // True while a back press waits for the retention data. The 196712 handlers then replay
    // handleBackPressed, and the resume countdown can clear this flag.
    private var backPressPending = false


    // Shows or hides the time recommendation and returns whether it is shown. It hides when closed
    // before, when the type is not SF or C-store, when a normal refresh has no data, or when a new
    // slot list arrives (isUpdateTimeList) while the row is not visible. When shown, it clears
    // selectedTime and both time texts, forcing an explicit choice. Example:
    // handleConfirmOrderResult shows it from order_sug_time, and a later 196703 response keeps it
    // only if it is still on screen.
    private fun refreshOndoorTimeRecommend(
        recommend: RecycleConfirmOrderDetailBean.OndoorTimeRecommendData?,
        isUpdateTimeList: Boolean = false
    ): Boolean {
        //保底机制，用户关闭过推荐后就不要再展示了
        if (recommendClosed) {
            return false
        }
        // Looks inside the visible include. The result is null when neither include is visible,
        // and the safe calls below then do nothing.
        val recommendLayout: View?
        if(findViewById<View>(R.id.include_send_type_v3)!!.visibility == View.VISIBLE){
            recommendLayout = findViewById<View>(R.id.include_send_type_v3)!!.findViewById<View>(R.id.ondoor_time_recommend_ll)
        }else if(findViewById<View>(R.id.include_send_type_type_v2)!!.visibility == View.VISIBLE){
            recommendLayout = findViewById<View>(R.id.include_send_type_type_v2)!!.findViewById<View>(R.id.ondoor_time_recommend_ll)
        }else{
            recommendLayout = null
        }
        // Only SF and C-store pages carry a recommendation. Other types hide it and report false.
        if (getSendType() != SEND_TYPE_SF && getSendType() != TYPE_SHOP_C) {
            recommendLayout?.setVisible(false)
            return false
        }
        if (!isUpdateTimeList && BeanUtils.isEmpty(recommend)) {
            recommendLayout?.setVisible(false)
            return false
        }
        // A refreshed slot list never brings back a hidden recommendation; it only reapplies one
        // that is still on screen.
        if (isUpdateTimeList && recommendLayout?.visibility != View.VISIBLE) {
            recommendLayout?.setVisible(false)
            return false
        }
        if (!BeanUtils.isEmpty(recommend)) {
            recommendLayout?.setVisible(true)
            recommendLayout?.findViewById<TextView>(R.id.ondoor_time_recommend_tv)?.text =
                recommend?.sug_txt
            // Closing hides the row for the rest of the page's life through recommendClosed.
            val tControl = Consumer<Any> {
                recommendLayout?.setVisible(false)
                recommendClosed = true
                RecSubmitOrderV2Tracker.trackPopupCloseClick()
            }
            bindClick(
                recommendLayout?.findViewById(R.id.ondoor_time_recommend_close),
                tControl
            )
            bindClick(
                recommendLayout?.findViewById(R.id.ondoor_time_recommend_tv),
                Consumer<Any> {
                    recommendClosed = true
                    recommendLayout?.setVisible(false)
                    // Unparsable keys fall back to 0, which selects the first date or slot.
                    val datePosition = StringUtils.parseInt(recommend?.sug_date_key, 0)
                    val timePosition = StringUtils.parseInt(recommend?.sug_hour_key, 0)
                    selectPickupTime(datePosition, timePosition)
                    RecSubmitOrderV2Tracker.trackRecommendTimeClick()
                })
            // Clearing here disables submission until the user picks a slot or taps the
            // recommendation.
            selectedTime = null
            (findViewById<View>(R.id.tv_time) as TextView?)?.text = ""
            (findViewById<View>(R.id.tv_time_3) as TextView?)?.text = ""
            if (!recommendExposed) {
                recommendExposed = true
                RecSubmitOrderV2Tracker.trackPopupShow()
            }
            return true
        }
        recommendLayout?.setVisible(false)
        return false
    }

    /**
     * 提交策略请求，需要时一秒后关闭页面
     */
    private fun startAutoFinishCountDown() {
        // Requests the retention data under tag 196712. If a back press is pending, it starts a
        // 1-unit countdown. The countdown finishes the page only if backDialogState still equals
        // 196712 at that point. That requires loadBackDialog to have returned 196712 and no
        // onSuccess or onFinish for the tag to have reset it to 0.
        val params: MutableMap<String, String> = hashMapOf(
            "token" to (userToken ?: ""),
            "strategy_code" to "fine_operation",
            "unique_key" to (orderDetail?.unique_key ?: "")
        )
        // Without a presenter, the state becomes 0, so the countdown cannot close the page.
        backDialogState = presenter?.loadBackDialog(params, 196712) ?: 0
        if (backPressPending) {
            com.ralbenor.module_recycle.utils.RxCountDown.countDown(this, 1L, object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Long) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    if (!isFinishing
                        && backDialogState == 196712
                    ) {
                        finish()
                    }
                }

            })
        }
    }

    // Opens the explanation only when text_list is non-empty, but tracks the tap in every case.
    private fun showPrivacyProtectionDialog() {
        orderDetail?.privacy_create_protection?.text_list.takeIf { !it.isNullOrEmpty() }?.let {
            RecyclePrivacyProtectionExplainDialogV2(this@RecycleSubmitOrderActivityV2, it).show()
        }
        RecSubmitOrderV2Tracker.trackOrderGuaranteeClick()
    }

    // Produces the label sent with the submit tracking event. It reads the visible option text,
    // uses fixed labels for the V4 door and mail types, and keeps the default for the V4 SF type
    // (7) and for unknown codes.
    private fun getSendTypeText(): String {
        val sendType = getSendType()
        var s = "顺丰上门"
        if (sendType == SEND_TYPE_SF) {
            s = (findViewById<View>(R.id.ctv_send_type_sf) as CheckedTextView).text.toString()
        } else if (sendType == SEND_TYPE_SELF) {
            s = (findViewById<View>(R.id.ctv_send_type_self) as CheckedTextView).text.toString()
        } else if (sendType == SEND_TYPE_UPDOOR) {
            s = (findViewById<View>(R.id.ctv_send_type_updoor) as CheckedTextView).text.toString()
        } else if (sendType == TYPE_SHOP_C || sendType == SEND_TYPE_V3_NO_TIME) {
            s = (findViewById<View>(R.id.tv_send_type_title_3) as TextView).text.toString()
        } else if (sendType == SEND_TYPE_RECYCLE_UPDOOR) {
            s = "上门回收"
        } else if (sendType == SEND_TYPE_RECYCLE_OTHER) {
        } else if (sendType == SEND_TYPE_MAIL) {
            s = "自行邮寄"
        }
        return s
    }

    // Derives the current send type from the views rather than from a stored field. V4 maps the
    // widget's order type to 6, 7 or 8. The V2 include returns the first option that is both
    // checked and visible. The V3 include returns TYPE_SHOP_C when csl_time_layout_3 is visible
    // and 5 otherwise. Anything else, including a V4 widget with an unknown type, gives -1.
    private fun getSendType(): Int {
        if(hasExpressTypes()){
            val orderType = (findViewById<View>(R.id.st_v4) as RecSendTypeV4?)?.getOrderType()
            if(orderType == RecSendTypeV4.UPDOOR_TYPE){
                return SEND_TYPE_RECYCLE_UPDOOR
            }else if(orderType == RecSendTypeV4.SF_TYPE){
                return SEND_TYPE_RECYCLE_OTHER
            }else if(orderType == RecSendTypeV4.SELF_TYPE){
                return SEND_TYPE_MAIL
            }
        }else if (findViewById<View>(R.id.include_send_type_type_v2)!!.visibility == View.VISIBLE) {
            //v2，v3版本，保留
            if ((findViewById<View>(R.id.ctv_send_type_sf) as CheckedTextView).isChecked
                && (findViewById<View>(R.id.ctv_send_type_sf) as CheckedTextView).visibility == View.VISIBLE
            ) {
                return SEND_TYPE_SF
            } else if ((findViewById<View>(R.id.ctv_send_type_self) as CheckedTextView).isChecked
                && (findViewById<View>(R.id.ctv_send_type_self) as CheckedTextView).visibility == View.VISIBLE
            ) {
                return SEND_TYPE_SELF
            } else if ((findViewById<View>(R.id.ctv_send_type_updoor) as CheckedTextView).isChecked
                && (findViewById<View>(R.id.ctv_send_type_updoor) as CheckedTextView).visibility == View.VISIBLE
            ) {
                return SEND_TYPE_UPDOOR
            }
        } else if (findViewById<View>(R.id.include_send_type_v3)!!.visibility == View.VISIBLE) {
            //v2，v3版本，保留
            if ((findViewById<View>(R.id.csl_time_layout_3) as ConstraintLayout).visibility == View.VISIBLE) {
                return TYPE_SHOP_C
            }
            if (findViewById<View>(R.id.include_send_type_v3)!!.visibility == View.VISIBLE
                && (findViewById<View>(R.id.csl_time_layout_3) as ConstraintLayout).visibility != View.VISIBLE
            ) {
                return SEND_TYPE_V3_NO_TIME
            }
        }
        return -1
    }

    /**
     * 弹出二次确认弹窗
     */
    private fun showUpDoorConfirmDialog() {
        // Fills the confirmation with st_v4's door address and time plus orderDetail's model and
        // price. Confirming calls submitOrder. The second button switches st_v4 to SF and hides
        // the more-types link.
        val dialogData = RecycleConfirmOrderDetailBean.DataBean.RecUpDoorConfirmData().apply {
            addressDataBean = (findViewById<View>(R.id.st_v4) as RecSendTypeV4?)?.getUpdoorAddress()
            modelName = orderDetail?.model?.model_name
            modelImg = orderDetail?.model?.resource_pic_url
            price = orderDetail?.price ?: orderDetail?.ori_price ?: ""
            timeStr = (findViewById<View>(R.id.st_v4) as RecSendTypeV4?)?.getUpDoorTime()
        }
        RecUpDoorConfirmDialog(this@RecycleSubmitOrderActivityV2, dialogData, {
            //预约按钮
            RecSubmitOrderV2Tracker.trackAreaModuleClick("确认预约上门")
            submitOrder()
        }, {
            //改为邮寄
            RecSubmitOrderV2Tracker.trackAreaModuleClick("改为邮寄回收")
            (findViewById<View>(R.id.tv_st_v4_more_types) as TextView?)?.setVisible(false)
            (findViewById<View>(R.id.st_v4) as RecSendTypeV4?)?.selectSfType()
        }).show()
        RecSubmitOrderV2Tracker.trackAreaExposure()
    }

    // Routes to /recycle/checkPhone with st_v4's phone and express type. The result is shown as a
    // non-cancelable fragment only when navigation returns a RecSubmitCheckPhoneDialogFragment.
    // Separately, event 86040 in onReceivedEvent calls submitOrder.
    private fun showCheckPhoneDialog() {
        ZLJRouter.getInstance()
            .build("/recycle/checkPhone")
            .withString(
                "extra_express_phone",
                (findViewById<View>(R.id.st_v4) as RecSendTypeV4?)?.getPhone()
            )
            .withSerializable(
                "extra_express_type",
                (findViewById<View>(R.id.st_v4) as RecSendTypeV4?)?.getCurExpressType()
            )
            .navigateFrom(this@RecycleSubmitOrderActivityV2)
            ?.let { it as? RecSubmitCheckPhoneDialogFragment }
            .apply {
                this?.show(supportFragmentManager, "submit_check_phone")
                this?.isCancelable = false
            }
    }

    // Parses count_down as an integer; a missing, zero, negative or non-numeric value hides both
    // countdown views. With is_new_customer_coupon "1", the custom view receives milliseconds, so
    // "30" becomes 30000. Otherwise an RxCountDown started with count_down × 10 updates
    // tv_countdown through formatDuration and hides it on completion.
    @SuppressLint("CheckResult")
    private fun startCountDown() {
        val countDown = orderDetail?.limit_time_order?.count_down?.toIntOrNull() ?: 0
        if (countDown > 0) {
            if (orderDetail?.limit_time_order?.is_new_customer_coupon == "1") {
                (findViewById<View>(R.id.tv_countdown) as TextView).setVisible(false)
                (findViewById<View>(R.id.rcv_countdown) as RecycleCountDownView).setVisible(true)
                (findViewById<View>(R.id.rcv_countdown) as RecycleCountDownView)
                    .bind(1000L * countDown, "")
            } else {
                (findViewById<View>(R.id.rcv_countdown) as RecycleCountDownView).setVisible(false)
                (findViewById<View>(R.id.tv_countdown) as TextView).setVisible(true)
                countDownDisposable?.dispose()
                RxCountDown.countDown(countDown * 10)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(Consumer<Int> { current ->
                        (findViewById<View>(R.id.tv_countdown) as TextView).text =
                            RecycleHelper.formatDuration(current)
                    }, Consumer<Throwable> {
                    }, Action {
                        (findViewById<View>(R.id.tv_countdown) as TextView).setVisible(false)
                    }, Consumer<Disposable> {
                        countDownDisposable = it
                    })
            }
        } else {
            (findViewById<View>(R.id.tv_countdown) as TextView).setVisible(false)
            (findViewById<View>(R.id.rcv_countdown) as RecycleCountDownView).setVisible(false)
        }
    }

    private var sfTime: String? = null

    // Requests price-trend data under tag 196705 with the order's sku group, level and model id.
    // check_money is price, or ori_price when price is missing. onSuccess opens the trend dialog.
    private fun requestDoorTime() {
        val param: MutableMap<String, String> = ParamsMap("token", userToken ?: "")
        param.put("sku_group_id", orderDetail?.sku_group_id ?: "")
        param.put("level_id", orderDetail?.level_id ?: "")
        param.put("model_id", modelId ?: "")
        param.put("check_money", orderDetail?.price ?: (orderDetail?.ori_price ?: ""))
        presenter?.loadTrendPop(param, 196705)
    }

    // Selects one of the three V2 options by the literal codes 1 (door), 2 (SF) and 3 (self). It
    // updates the checks, titles, tags, address rows and time rows, then refreshes the
    // recommendation and the submit button. Any other code changes no views but still runs both
    // refreshes.
    @SuppressLint("SetTextI18n")
    private fun switchSendType(type: Int) {
        when (type) {
            1 -> {
                // 上门回收
                findViewById<CheckedTextView>(R.id.ctv_send_type_updoor).isChecked = true
                findViewById<CheckedTextView>(R.id.ctv_send_type_sf).isChecked = false
                findViewById<CheckedTextView>(R.id.ctv_send_type_self).isChecked = false
                findViewById<CheckedTextView>(R.id.ctv_send_type_updoor).text = this.orderDetail?.home_recycle_title
                        ?: "上门回收"
                findViewById<CheckedTextView>(R.id.ctv_send_type_sf).text = this.orderDetail?.shang_men_title
                        ?: "上门取件"
                findViewById<CheckedTextView>(R.id.ctv_send_type_self).text = this.orderDetail?.send_self_title
                        ?: "自行邮寄"
                findViewById<RTextView>(R.id.rtv_free_fee).setVisibleOrInvisible(false)
                findViewById<ImageView>(R.id.iv_info_arrow).setVisible(true)
                findViewById<TextView>(R.id.tv_copy).setVisible(false)
                findViewById<ConstraintLayout>(R.id.csl_time_layout).setVisible(true)
                findViewById<RTextView>(R.id.rtv_sf_sel_tag).setVisibleOrInvisible(false)
                findViewById<RTextView>(R.id.rtv_self_sel_tag).setVisibleOrInvisible(false)
                findViewById<RTextView>(R.id.rtv_updoor_sel_tag).setVisibleOrInvisible(true)
                val offWidth = Dimen2Utils.dpToPx(context, 0f)
                setMargins(findViewById<View>(R.id.line_time), offWidth, Dimen2Utils.dpToPx(context, 2f), offWidth, offWidth)
                // The door address is shown only when backupAddressId is set and
                // homeRecycleAddress is loaded. Otherwise the name line is hidden and the address
                // is cleared.
                if ("-1" != backupAddressId && null != homeRecycleAddress) {
                    findViewById<TextView>(R.id.tv_user_name).setVisible(true)
                    val desName = RecycleHelper.formatPhoneNumber(homeRecycleAddress!!.addressMobilePhone)
                    findViewById<TextView>(R.id.tv_user_name).text = homeRecycleAddress!!.addressName + " " + desName
                    findViewById<TextView>(R.id.tv_user_address).text = homeRecycleAddress!!.addressState + " " + homeRecycleAddress!!.addressCity + " " + homeRecycleAddress!!.addressCounty + " " + AddressUtil.getAddressStreetShow(homeRecycleAddress!!)
                } else {
                    findViewById<TextView>(R.id.tv_user_name).setVisible(false)
                    findViewById<TextView>(R.id.tv_user_address).text = ""
                }
                if (selectedTime.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_time).text = ""
                } else {
                    findViewById<TextView>(R.id.tv_time).text = selectedTime
                }
                // The progress strip is shown whenever process data exists, but it is rebuilt here
                // only if ll_updoor_progress already has children.
                if (orderDetail?.home_recycle_process != null) {
                    findViewById<RecycleLinearLayout>(R.id.ll_updoor_progress).setVisible(true)
                    findViewById<LinearLayout>(R.id.ll_updoor_progress).also {
                        if (it.childCount > 0) {
                            bindUpDoorProgress()
                        }
                    }
                }
                findViewById<TextView>(R.id.tv_send_desc).run {
                    setVisible(false)
                }
            }
            2 -> {
                // 顺丰
                findViewById<CheckedTextView>(R.id.ctv_send_type_updoor).isChecked = false
                findViewById<CheckedTextView>(R.id.ctv_send_type_sf).isChecked = true
                findViewById<CheckedTextView>(R.id.ctv_send_type_self).isChecked = false
                findViewById<CheckedTextView>(R.id.ctv_send_type_updoor).text = this.orderDetail?.home_recycle_title
                        ?: "上门回收"
                findViewById<CheckedTextView>(R.id.ctv_send_type_sf).text = this.orderDetail?.shang_men_title
                        ?: "上门取件"
                findViewById<CheckedTextView>(R.id.ctv_send_type_self).text = this.orderDetail?.send_self_title
                        ?: "自行邮寄"
                findViewById<RTextView>(R.id.rtv_free_fee).setVisibleOrInvisible(false)
                findViewById<ImageView>(R.id.iv_info_arrow).setVisible(true)
                findViewById<TextView>(R.id.tv_copy).setVisible(false)
                findViewById<RTextView>(R.id.rtv_sf_sel_tag).setVisibleOrInvisible(true)
                findViewById<RTextView>(R.id.rtv_self_sel_tag).setVisibleOrInvisible(false)
                findViewById<RTextView>(R.id.rtv_updoor_sel_tag).setVisibleOrInvisible(false)
                val offWidth = Dimen2Utils.dpToPx(context, 0f)
                setMargins(findViewById<View>(R.id.line_time), offWidth, Dimen2Utils.dpToPx(context, 2f), offWidth, offWidth)
                if ("-1" != addressId && null != userAddress) {
                    findViewById<TextView>(R.id.tv_user_name).setVisible(true)
                    val desName = RecycleHelper.formatPhoneNumber(userAddress!!.addressMobilePhone)
                    findViewById<TextView>(R.id.tv_user_name).text = userAddress!!.addressName + " " + desName
                    findViewById<TextView>(R.id.tv_user_address).text = userAddress!!.addressState + " " + userAddress!!.addressCity + " " + userAddress!!.addressCounty + " " + AddressUtil.getAddressStreetShow(userAddress!!)
                } else {
                    findViewById<TextView>(R.id.tv_user_name).setVisible(false)
                    findViewById<TextView>(R.id.tv_user_address).text = ""
                }
                findViewById<ConstraintLayout>(R.id.csl_time_layout).setVisible(true)
                // Shows sfTime, or a blank when it is null.
                when (sfTime) {
                    null -> {
                        findViewById<TextView>(R.id.tv_time).text = ""
                    }
                    else -> {
                        findViewById<TextView>(R.id.tv_time).text = sfTime
                    }
                }
                findViewById<TextView>(R.id.tv_send_desc).run {
                    setVisible(true)
                    text = this@RecycleSubmitOrderActivityV2.orderDetail?.shunfeng_tips
                }
                findViewById<RecycleLinearLayout>(R.id.ll_updoor_progress).setVisible(false)
            }
            3 -> {
                // 自行邮寄
                findViewById<CheckedTextView>(R.id.ctv_send_type_updoor).isChecked = false
                findViewById<CheckedTextView>(R.id.ctv_send_type_sf).isChecked = false
                findViewById<CheckedTextView>(R.id.ctv_send_type_self).isChecked = true
                findViewById<CheckedTextView>(R.id.ctv_send_type_updoor).text = this.orderDetail?.home_recycle_title
                        ?: "上门回收"
                findViewById<CheckedTextView>(R.id.ctv_send_type_sf).text = this.orderDetail?.shang_men_title
                        ?: "上门取件"
                findViewById<CheckedTextView>(R.id.ctv_send_type_self).text = this.orderDetail?.send_self_title
                        ?: "自行邮寄"
                findViewById<ImageView>(R.id.iv_info_arrow).setVisible(false)
                findViewById<TextView>(R.id.tv_copy).setVisible(true)
                findViewById<TextView>(R.id.tv_user_name).setVisible(true)
                findViewById<ConstraintLayout>(R.id.csl_time_layout).setVisible(false)
                findViewById<RTextView>(R.id.rtv_sf_sel_tag).setVisibleOrInvisible(false)
                findViewById<RTextView>(R.id.rtv_self_sel_tag).setVisibleOrInvisible(true)
                findViewById<RTextView>(R.id.rtv_updoor_sel_tag).setVisibleOrInvisible(false)
                val offWidth = Dimen2Utils.dpToPx(context, 0f)
                setMargins(findViewById<View>(R.id.line_time), offWidth, Dimen2Utils.dpToPx(context, 12f), offWidth, offWidth)
                // Self-send displays orderDetail's address fields, which match what tv_copy
                // copies.
                findViewById<TextView>(R.id.tv_user_name).text = "${this.orderDetail?.address_name} ${RecycleHelper.formatPhoneNumber(this.orderDetail?.phone)}"
                findViewById<TextView>(R.id.tv_user_address).text = "${this.orderDetail?.address}"
                findViewById<RecycleLinearLayout>(R.id.ll_updoor_progress).setVisible(false)
                findViewById<TextView>(R.id.tv_send_desc).run {
                    setVisible(true)
                    text = this@RecycleSubmitOrderActivityV2.orderDetail?.send_self_tips
                }
            }
        }
        refreshOndoorTimeRecommend(orderDetail?.order_sug_time, false)
        updateSubmitButton()
    }

    private var needReinit = false

    // Opens term_of_service_url through the in-app browser route. Nothing happens when the url is
    // null.
    private fun openServiceTerms() {
        val url = orderDetail?.term_of_service_url
        if (url != null) {
            ZLJRouter.getInstance().build("/common/web/browser").withString(RecycleConstant.extraUrl, url).navigate()
        }
    }

    // Draws the V3 include in one of two states. TYPE_SHOP_C shows the pickup icon, the free-fee
    // tag and the address and time rows. modeHomeB shows the copyable orderDetail address and no
    // time row. Other codes only run the two refreshes. The visibility of csl_time_layout_3 set
    // here is what getSendType reads later.
    @SuppressLint("SetTextI18n")
    private fun updateSendTypeViews(type: Int) {
        val post_type_text_info = orderDetail?.post_type_text_info
        if (type == TYPE_SHOP_C) {//上门取件
            findViewById<ImageView>(R.id.iv_sf_3).setVisible(true)
            ZljImageLoader.createImageFrom(context).fromUrl(post_type_text_info?.sf_icon)
                    .into(findViewById<ImageView>(R.id.iv_sf_3))
                    .start()
            findViewById<TextView>(R.id.tv_send_type_title_3).text = post_type_text_info?.sf_title ?: "上门取件"

            findViewById<RTextView>(R.id.rtv_free_fee_3).setVisible(true)
            findViewById<ImageView>(R.id.iv_info_arrow_3).setVisible(true)
            findViewById<TextView>(R.id.tv_copy_3).setVisible(false)
            findViewById<ConstraintLayout>(R.id.csl_time_layout_3).setVisible(true)
            //处理line显示
            val noMargin = Dimen2Utils.dpToPx(context, 0f)
            val topMargin = Dimen2Utils.dpToPx(context, 2f)
            setMargins(findViewById<View>(R.id.line_time_3), noMargin, topMargin, noMargin, noMargin)
            if ("-1" != addressId && userAddress != null) {
                findViewById<TextView>(R.id.tv_user_name_3).setVisible(true)
                val addressBean = userAddress
                val phoneShow = RecycleHelper.formatPhoneNumber(addressBean!!.addressMobilePhone)
                findViewById<TextView>(R.id.tv_user_name_3).text = addressBean.addressName + " " + phoneShow
                findViewById<TextView>(R.id.tv_user_address_3).text = addressBean.addressState + " " + addressBean.addressCity + " " +
                        addressBean.addressCounty + " " + AddressUtil.getAddressStreetShow(addressBean)
            } else {
                findViewById<TextView>(R.id.tv_user_name_3).setVisible(false)
                findViewById<TextView>(R.id.tv_user_address_3).text = ""
            }
            findViewById<TextView>(R.id.tv_send_desc_3).setHighlightText(post_type_text_info?.sf_tips,
                    post_type_text_info?.sf_highlight_text,
                    StringUtils.parseColor("#FF1A1A", Color.WHITE))
            //处理上门时间
            if (selectedTime == null || selectedTime!!.isEmpty()) {
                findViewById<TextView>(R.id.tv_time_3).text = ""
            } else {
                findViewById<TextView>(R.id.tv_time_3).text = selectedTime
            }
        } else if (type == modeHomeB) {
            findViewById<ImageView>(R.id.iv_sf_3).setVisible(false)
            findViewById<TextView>(R.id.tv_send_type_title_3).text = if (post_type_text_info?.self_send_title == null) "自行邮寄" else post_type_text_info.self_send_title
            findViewById<RTextView>(R.id.rtv_free_fee_3).setVisible(false)

            findViewById<ImageView>(R.id.iv_info_arrow_3).setVisible(false)
            findViewById<TextView>(R.id.tv_copy_3).setVisible(true)
            findViewById<TextView>(R.id.tv_user_name_3).setVisible(true)
            findViewById<ConstraintLayout>(R.id.csl_time_layout_3).setVisible(false)
            //处理line显示
            val noMargin = Dimen2Utils.dpToPx(context, 0f)
            val topMargin = Dimen2Utils.dpToPx(context, 12f)
            setMargins(findViewById<View>(R.id.line_time), noMargin, topMargin, noMargin, noMargin)
            findViewById<TextView>(R.id.tv_user_name_3).text = orderDetail?.address_name + " " + RecycleHelper.formatPhoneNumber(orderDetail?.phone)
            findViewById<TextView>(R.id.tv_user_address_3).text = orderDetail?.address.toString()
            findViewById<TextView>(R.id.tv_send_desc_3).setHighlightText(post_type_text_info?.self_send_tips,
                    post_type_text_info?.self_send_highlight_text,
                    StringUtils.parseColor("#FF1A1A", Color.WHITE))
        }
        refreshOndoorTimeRecommend(orderDetail?.order_sug_time, false)
        updateSubmitButton()
    }

    // Stores the retention data and shows the recover dialog for strategy "B". For other
    // strategies, a pending back press is replayed through handleBackPressed. A null payload
    // changes nothing.
    private fun handleBackDialogResponse(data: RecBackDialogResp?) {
        val info = data?.data
        if (info != null) {
            backDialogInfo = info
            val strategyType = info.strategy_type
            if ("B" == strategyType) {
                showRecoverDialog()
            } else if (backPressPending) {
                handleBackPressed()
            }
        }
    }

    // Raises the primary click event for page 10165 with operation area 10165.1. The leave-alert
    // dialogs use it.
    private fun trackClickEvent(operationModule: String) {
        SensorDataTracker.getInstance().newSensorData("click_app").withObject("page_id", "10165")
                .withObject("page_title", pageTitle)
                .withObject("operation_module", operationModule).withObject("operation_area", "10165.1").track()
    }

    // When the result has data, it opens the order detail activity with re_order_no if
    // home_recycle_detail_url is empty, or passes that url to the url interceptor otherwise, and
    // then finishes the page. A null result or null data leaves the page open.
    private fun handleCommitOrderResult(data: RespInfo<*>) {
        val result: RecycleCommitOrderResultBean? = parseResponseData(data)
        if (result != null) {
            if (result.data != null) {
                if (BeanUtils.isEmpty(result.data?.home_recycle_detail_url)) {
                    val bundle = Bundle()
                    val recycle_order_no = result.data?.let { StringUtils.emptyIfNull(it.re_order_no) }
                    bundle.putString("extra_re_order_no", recycle_order_no)
                    bundle.putString("extra_from_source_page", "orderSuccessPage")
                    startActivitySafely(RecycleOrderDetailActivity::class.java, bundle)
                } else {
                    ActivityUrlInterceptUtils.interceptActivityUrl(result.data?.home_recycle_detail_url, context)
                }
                finish()
            }
        }
    }

    // The same event as trackClickEvent, but with page info taken from the class and operation
    // area 10165.2. The unsupported-area dialog uses it.
    private fun trackSecondaryClickEvent(operationModule: String) {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(RecycleSubmitOrderActivityV2::class.java)
                .withObject("page_title", pageTitle)
                .withObject("operation_module", operationModule)
                .withObject("operation_area", "10165.2").track()
    }

    // Stores the new detail and redraws the price, coupon and protection areas. Only the first
    // load (orderDetail was null) or needReinit rebuilds the addresses, the send-type layout and
    // the times; later loads only reapply the SF slot. The button adds price and new_cash_money as
    // integers, so "300" and "20" give "提交领钱 320元", while a decimal such as "299.5" counts as 0. A
    // missing result or missing data shows the error state.
    private fun handleConfirmOrderResult(data: RespInfo<*>) {
        val result: RecycleConfirmOrderDetailBean? = parseResponseData(data)
        if (result != null) {
            if (result.data != null) {
                findViewById<StatusView>(R.id.status_view).showContent()
                var isFristLoad = false
                if (orderDetail == null) {
                    isFristLoad = true
                }
                orderDetail = result.data
                updatePriceAndCouponViews()
                bindProtectionInfo()
                if (!needReinit && !isFristLoad) {
                    refreshDateTimeSelection()
                } else {
                    initAddresses()
                    showSendTypeLayout()
                    //初始化上门方式
                    updateSendTypeViews(getSendType())
                    refreshTimeDisplay()
                }
                //处理限时下单
                refreshLimitTimeView()
                //更新价格
                val price: Int = result.data!!.price?.toIntOrNull() ?: 0
                val money: Int = result.data!!.new_cash_money?.toIntOrNull() ?: 0
                findViewById<RTextView>(R.id.rtv_submit_btn).text = "提交领钱 " + (price + money) + "元"
                handleCouponPopData()
                refreshOndoorTimeRecommend(orderDetail?.order_sug_time)
            } else {
                findViewById<StatusView>(R.id.status_view).showError()
            }
        } else {
            findViewById<StatusView>(R.id.status_view).showError()
        }
    }

    // Sends the address's province, city and area names to loadDoorTime under tag 196703; a null
    // city or area is sent as empty. The response reaches applyExpressDoorTime.
    private fun fetchAddressRegionCodes(addressData: UserAddressDataBean) {
        val params = ParamsMap(
                "province_name", addressData.addressState)
        params["city_name"] = if (addressData.addressCity == null) "" else addressData.addressCity
        params["area_name"] = if (addressData.addressCounty == null) "" else addressData.addressCounty
        if (null != presenter) {
            presenter!!.loadDoorTime(params, 196703)
        }
    }

    // Runs on each detail load, so a present coupon_popup reappears after every reload. Both
    // button callbacks are empty.
    private fun handleCouponPopData() {
        orderDetail?.coupon_popup?.let { couponPopup ->
            RecycleCouponMallDialog(context, couponPopup,
                    rightBtnName = "我知道了",
                    rightBtnCallback = { },
                    cancelBtnCallback = { }).show()
        }
    }

    // Sends the city and area to loadDoorTimeAlt under tag 196709. The response goes to one of the
    // applyHomeRecycleDoorTime handlers.
    private fun fetchDeliveryArea(addressData: UserAddressDataBean) {
        val params = ParamsMap()
        val token = userToken
        params.putOpt("token", token ?: "")
        params.putOpt("city", addressData.addressCity)
        params.putOpt("area", addressData.addressCounty)
        if (null != presenter) {
            presenter!!.loadDoorTimeAlt(params, 196709)
        }
    }

    // Reapplies the stored SF and C-store positions, which also rewrites the time text and
    // recomputes the submit button.
    private fun refreshDateTimeSelection() {
        selectPickupTime(datePos, selectedTimePos)
    }

    // The door recycle counterpart of refreshDateTimeSelection.
    private fun refreshSelectedDateTime() {
        selectUpDoorTime(dateSelPos, pendingTimePosition)
    }

    /**
     * 显示上门取件
     */
    private fun showUpdoorSendType() {
        // Shows all three V2 options together with the divider and selects door recycle.
        findViewById<View>(R.id.include_send_type_type_v2).setVisible(true)
        findViewById<View>(R.id.include_send_type_v3).setVisible(false)
        findViewById<ConstraintLayout>(R.id.csl_send_type_updoor).setVisible(true)
        findViewById<View>(R.id.view_line_left).setVisible(true)
        switchSendType(SEND_TYPE_UPDOOR)
    }

    // Only sets up the status view; loading starts in loadData.
    override fun initView2() {
        initStatusView()
    }

    // Passed to the enter-page tracking on each resume.
    private var bookingId: String? = null

    private var titleBarHeightPx = 0 // 标题栏高度

    private var isLightStatusBar = false // 状态栏是否已切换为亮色模式

    // Set to true before an event-driven reload and back to false in onFinish for tag 196652.
    private var isOrderRequesting = true

    // Handles bus events. 8193 reloads the detail. 65537 and 65539 deliver an address to
    // setUserAddress when the payload is a UserAddressDataBean. 86036 stores a non-empty
    // evaluation id as attrMapVal, reloads and tracks completion. 86040 submits the order.
    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            8193 -> {
                isOrderRequesting = true
                requestOrderInfo()
            }
            65537, 65539 -> {
                val data = event.data ?: return
                if (data is UserAddressDataBean) {
                    setUserAddress(data)
                }
            }
            86036 -> {
                val evaluationId = event.data?.toString()
                if (evaluationId?.isNotEmpty() == true) {
                    attrMapVal = evaluationId
                    requestOrderInfo()

                    SensorDataTracker.getInstance().newSensorData("evaluate_price_completed").withPageInfoClass(RecycleSubmitOrderActivityV2::class.java)
                        .withObject("page_title", pageTitle)
                            .withObject("goods_model_name", orderDetail?.model?.model_name)
                            .withObject("goods_model_id", orderDetail?.model?.model_id)
                            .track()
                }
            }
            86040 -> submitOrder()
        }
    }

    override fun getLayoutId() = R.layout.recycle_activity_common_submit_v2

    // Reads the extras, binds the click handlers and sends the first detail request. The
    // status-view retry calls it again.
    override fun loadData() {
        parseIntentExtras()
        bindClickListeners()
        requestOrderInfo()
    }

    // Makes the status bar transparent with light-status-bar styling and converts the 22dp scroll
    // threshold to pixels. When immersive mode is supported, the title bar gets status-bar
    // padding.
    override fun readIntentData() {
        titleBarHeightPx = Dimen2Utils.dpToPx(context, 22f)
        StatusBarUtils.setStatusBarColor(this, 0)
        StatusBarUtils.setLightStatusBar(this)
        isLightStatusBar = StatusBarUtils.isImmersiveSupported(this)
        if (isLightStatusBar) {
            ll_submit_title_bar?.addStatusBarPadding()
        }
    }

    /**
     * 返回键监控
     * 结合后台返回弹窗返回值，设置当前app的返回按键监控
     */
    override fun onBackPressed() {
        // Under strategy "B" without loaded retention data, the press is recorded and the data is
        // requested, and the 196712 handlers decide what happens next. Otherwise handleBackPressed
        // runs directly.
        val strategyType = orderDetail?.strategy?.strategy_type
        if (strategyType == "B" && backDialogInfo == null) { // 当前是B方案并且后端没有返回弹窗数据
            backPressPending = true
            startAutoFinishCountDown()
        } else {
            handleBackPressed()
        }
    }

    // Creates the presenter. requestOrderInfo shows the error state until this has run.
    override fun initListener() {
        presenter = RecycleCommonCommitOrderPresenterImpl(this)
    }

    // The scroll threshold for the title-bar colour switch.
    fun getTitleBarHeight(): Int {
        return titleBarHeightPx
    }

    /**
     * 监听请求结果
     */
    override fun onSuccess(info: RespInfo<*>, reqTag: Int) {
        // Dispatches each success by request tag: 196652 to the detail, 196653 to the order
        // result, 196703 to the SF slots and 196705 to the price trend. 196709 goes to the door
        // slots, using the V4 or the older handler. 196712 handles the retention data after
        // resetting backDialogState. Unknown tags are ignored.
        when (reqTag) {
            196652 -> handleConfirmOrderResult(info)
            196653 -> handleCommitOrderResult(info)
            196703 -> {
                applyExpressDoorTime(parseResponseData<RecycleOrderDoorTimeBean>(info))
            }
            196705 -> {
                showTrendPriceDialog(parseResponseData<TrendPopResp>(info))
            }
            196709 -> {
                if (hasExpressTypes()) {
                    applyHomeRecycleDoorTimeWithRefresh(parseResponseData<RecycleOrderDoorTimeBean>(info))
                } else {
                    applyHomeRecycleDoorTime(parseResponseData<RecycleOrderDoorTimeBean>(info))
                }
            }
            196712 -> {
                backDialogState = 0
                handleBackDialogResponse(parseResponseData<RecBackDialogResp>(info))
            }
            else -> {
            }
        }
    }

    override fun onCancel(reqTag: Int) {}

    // Only tags 196652, 196653 and 196712 get a toast here. The detail request also switches to
    // the error view so that retry is available. For 196712, only the toast is shown.
    override fun onNetworkUnreachable(reqTag: Int) {
        when (reqTag) {
            196652 -> {
                showToast(getString(R.string.network_unreachable))
                status_view.showError()
            }
            196653 -> showToast(getString(R.string.network_unreachable))
            196712 -> showToast(getString(R.string.network_unreachable))
        }
    }

    // Detail errors show the error view, and submit and door-slot errors show a toast. A failed
    // retention request replays a pending back press so that the press is still handled.
    override fun onError(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196652 -> {
                showHttpErrorToast(info, getString(R.string.recycle_common_commit_order_error_get_order_text))
                status_view.showError()
            }
            196653 -> showHttpErrorToast(info, getString(R.string.recycle_common_commit_order_error_commit_order_text))
            196709 -> showHttpErrorToast(info, "获取上门地址出错")
            196712 -> {
                if (backPressPending) {
                    handleBackPressed()
                }
            }
        }
    }

    // Routes the same way as onError, using the failure texts.
    override fun onFailed(info: RespInfo<*>, reqTag: Int) {
        when (reqTag) {
            196652 -> {
                showResponseErrorToast(info, getString(R.string.recycle_common_commit_order_fail_get_order_text))
                status_view.showError()
            }
            196653 -> showResponseErrorToast(info, getString(R.string.recycle_common_commit_order_fail_commit_order_text))
            196709 -> showResponseErrorToast(info, "获取上门回收时间失败")
            196712 -> {
                if (backPressPending) {
                    handleBackPressed()
                }
            }
        }
    }

    // V4 submission. A required phone check comes first; then a door order with is_alert "1" gets
    // the confirmation dialog; any other order submits directly.
    fun submitOrder2() {
        if (st_v4?.isCheckPhone() == true) {
            showCheckPhoneDialog()
        } else {
            // 上门方式且需要提示时先弹确认框
            if (st_v4?.getOrderType() == RecSendTypeV4.UPDOOR_TYPE && orderDetail?.is_alert == "1") {
                showUpDoorConfirmDialog()
            } else {
                submitOrder()
            }
        }
    }

    // For 196712, resetting backDialogState stops the auto-finish countdown from closing the page
    // once the request has ended. 196652 ends the order-requesting state.
    override fun onFinish(reqTag: Int) {
        when (reqTag) {
            196712 -> {
                backDialogState = 0
            }
            196652 -> {
                isOrderRequesting = false
            }
        }

    }

    override fun shouldInitRxBus(): Boolean {
        return true
    }

    // Instrumentation calls bracket the super call here and in the lifecycle methods below; the
    // page logic itself is in onResume.
    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    // Each resume tracks page entry with bookingId, posts events 86031 and 86041, and restarts the
    // retention countdown.
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        RecSubmitOrderV2Tracker.trackEnterPage(bookingId)
        postEvent(createEvent("", 86031))
        postEvent(createEvent("", 86041))
        startBackDialogCountdown()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
