package com.ralbenor.module_recycle.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.data.BackDialogInfo
import com.ralbenor.module_recycle.bean.data.RecBackDialogResp
import com.ralbenor.module_recycle.bean.entity.RecycleCommitOrderResultBean
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.dialog.RecycleCouponMallDialog
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setHighlightText
import com.ralbenor.platformsdk.util.setMargins
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@PageInfo(
    id = 10165,
    name = "新版回收提交订单"
)
@Route(path = "/recycle/commit3")
@NBSInstrumented
class RecycleSubmitOrderActivityV2 : BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter?>(), RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {
    private var datePos = 0
    private var selectedTimePos = 0
    private var selectedTime: String? = null
    private var userAddress: UserAddressDataBean? = null
    private var orderDetail: RecycleConfirmOrderDetailBean.DataBean? = null
    private var dateSelPos = 0
    private var pendingTimePosition = 0
    private var backDialogInfo: BackDialogInfo? = null
    private var backPressPending = false
    private var needReinit = false
    private var addressId = "-1"

    companion object {
        private var pageTitle:String = ""
        private var SEND_TYPE_UPDOOR = 0
        private var SEND_TYPE_SELF = 0
        private var TYPE_SHOP_C = 0
        private var modeHomeB = 0

    }

    private fun openServiceTerms() {
        val url = orderDetail?.term_of_service_url
        // Nothing opens when the order detail carries no terms URL.
        if (url != null) {
            ZLJRouter.getInstance().build("/common/web/browser").withString(RecycleConstant.ExtraKeys.urlKey(), url).navigate()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSendTypeViews(type: Int) {
        val post_type_text_info = orderDetail?.post_type_text_info
        if (type == TYPE_SHOP_C) {//上门取件
            findViewById<ImageView>(R.id.iv_sf_3).setVisible(true)
            ZljImageLoader.createImageFrom(context).load(post_type_text_info?.sf_icon)
                    .into(findViewById<ImageView>(R.id.iv_sf_3))
                    .start()
            findViewById<TextView>(R.id.tv_send_type_title_3).text = post_type_text_info?.sf_title ?: "上门取件"

            findViewById<RTextView>(R.id.rtv_free_fee_3).setVisible(true)
            findViewById<ImageView>(R.id.iv_info_arrow_3).setVisible(true)
            findViewById<TextView>(R.id.tv_copy_3).setVisible(false)
            findViewById<ConstraintLayout>(R.id.csl_time_layout_3).setVisible(true)
            //处理line显示
            val lp1 = Dimen2Utils.dpToPx(context, 0f)
            // A 2dp top margin on the time divider in pickup mode; the self-send branch uses 12dp
            // on another divider.
            val lp2 = Dimen2Utils.dpToPx(context, 2f)
            findViewById<View>(R.id.line_time_3).setMargins(lp1, lp2, lp1, lp1)
            // "-1" means no address has been chosen; the user line and address text are shown only
            // when an id is set and the address bean is present.
            if ("-1" != addressId && userAddress != null) {
                findViewById<TextView>(R.id.tv_user_name_3).setVisible(true)
                val addressBean = userAddress
                // userAddress was checked non-null just above; the local copy keeps one reference
                // for the whole block.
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
            // Falls back to the default title when the server sends no self-send title.
            findViewById<TextView>(R.id.tv_send_type_title_3).text = if (post_type_text_info?.self_send_title == null) "自行邮寄" else post_type_text_info.self_send_title
            findViewById<RTextView>(R.id.rtv_free_fee_3).setVisible(false)

            findViewById<ImageView>(R.id.iv_info_arrow_3).setVisible(false)
            findViewById<TextView>(R.id.tv_copy_3).setVisible(true)
            findViewById<TextView>(R.id.tv_user_name_3).setVisible(true)
            findViewById<ConstraintLayout>(R.id.csl_time_layout_3).setVisible(false)
            //处理line显示
            val lp1 = Dimen2Utils.dpToPx(context, 0f)
            val lp2 = Dimen2Utils.dpToPx(context, 12f)
            findViewById<View>(R.id.line_time).setMargins(lp1, lp2, lp1, lp1)
            // In this mode the name, phone and address come from the order detail rather than the
            // user's address book entry.
            findViewById<TextView>(R.id.tv_user_name_3).text = orderDetail?.address_name + " " + RecycleHelper.formatPhoneNumber(orderDetail?.phone)
            findViewById<TextView>(R.id.tv_user_address_3).text = orderDetail?.address.toString()
            findViewById<TextView>(R.id.tv_send_desc_3).setHighlightText(post_type_text_info?.self_send_tips,
                    post_type_text_info?.self_send_highlight_text,
                    StringUtils.parseColor("#FF1A1A", Color.WHITE))
        }
        // Both branches end by refreshing the suggested pickup time and the submit button so they
        // match the chosen type.
        refreshOndoorTimeRecommend(orderDetail?.order_sug_time, false)
        updateSubmitButton()
    }

    private fun handleBackDialogResponse(data: RecBackDialogResp?) {
        val info = data?.data
        if (info != null) {
            // Stored before branching so later back presses can reuse the dialog info without
            // another request.
            backDialogInfo = info
            val strategyType = info.strategy_type
            // Strategy "B" shows the recover dialog instead of finishing the back press; any other
            // strategy resumes a back press only if one was waiting for this response.
            if ("B" == strategyType) {
                showRecoverDialog()
            } else if (backPressPending) {
                handleBackPressed()
            }
        }
    }

    private fun trackClickEvent(operationModule: String) {
        // Fixed page id 10165 and area 10165.1 keep these clicks grouped apart from the area
        // 10165.2 events.
        SensorDataTracker.getInstance().setEvent("click_app").put("page_id", "10165")
                .put("page_title", pageTitle)
                .put("operation_module", operationModule).put("operation_area", "10165.1").trace()
    }

    /**
     * The page closes only when the result carries data; a null body keeps the user on the page.
     */
    private fun handleCommitOrderResult(data: RespInfo<*>) {
        val result: RecycleCommitOrderResultBean? = extractData(data)
        if (result != null) {
            if (result.data != null) {
                // Without a detail URL the native order detail screen opens with the order number,
                // which falls back to an empty string when absent; otherwise the URL is handed to
                // the interceptor.
                if (BeanUtils.isEmpty(result.data?.home_recycle_detail_url)) {
                    val bundle = Bundle()
                    val recycle_order_no = result.data?.let { StringUtils.emptyIfNull(it.re_order_no) }
                    bundle.putString("extra_re_order_no", recycle_order_no)
                    bundle.putString("extra_from_source_page", "orderSuccessPage")
                    launchActivity(RecycleOrderDetailActivity::class.java, bundle)
                } else {
                    ActivityUrlInterceptUtils.interceptActivityUrl(result.data?.home_recycle_detail_url, context)
                }
                // Runs after either navigation so the submit page is not left on the back stack.
                finish()
            }
        }
    }

    /**
     * Same event as trackClickEvent, but the page is set from the class and the area is 10165.2.
     */
    private fun trackSecondaryClickEvent(operationModule: String) {
        SensorDataTracker.getInstance().setEvent("click_app")
                .setPage(RecycleSubmitOrderActivityV2::class.java)
                .put("page_title", pageTitle)
                .put("operation_module", operationModule)
                .put("operation_area", "10165.2").trace()
    }

    private fun handleConfirmOrderResult(data: RespInfo<*>) {
        val result: RecycleConfirmOrderDetailBean? = extractData(data)
        if (result != null) {
            if (result.data != null) {
                // Content is shown only when the response carries data; a null response or null
                // data shows the error state.
                findViewById<StatusView>(R.id.status_view).showContent()
                var isFristLoad = false
                // orderDetail is still null only before the first successful response, so this
                // check must run before orderDetail is overwritten.
                if (orderDetail == null) {
                    isFristLoad = true
                }
                orderDetail = result.data
                updatePriceAndCouponViews()
                bindProtectionInfo()
                // On the first successful load, or when needReinit is set, addresses, send type
                // and time display are built from scratch; later loads only reapply the stored
                // date and time positions.
                if (!needReinit && !isFristLoad) {
                    refreshDateTimeSelection()
                } else {
                    initAddresses()
                    //初始化上门方式
                    applySendTypeByState()
                    refreshTimeDisplay()
                }
                //处理限时下单
                refreshLimitTimeView()
                //更新价格
                val price: Int = result.data!!.price.toIntOrNull() ?: 0
                val money: Int = result.data!!.new_cash_money?.toIntOrNull() ?: 0
                // The button shows the sum of price and cash money, e.g. 300 + 20 gives "提交领钥
                // 320元".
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

    private fun fetchAddressRegionCodes(addressData: UserAddressDataBean) {
        val params = ParamsMap(
                "province_name", addressData.addressState)
        // Missing city or county names are sent as empty strings so the keys are always present.
        params["city_name"] = if (addressData.addressCity == null) "" else addressData.addressCity
        params["area_name"] = if (addressData.addressCounty == null) "" else addressData.addressCounty
        // Requests are skipped silently when no presenter is attached.
        if (null != presenter) {
            // The number passed with each request identifies which response belongs to it.
            presenter!!.loadBackDialog(params, 196703)
        }
    }

    private fun handleCouponPopData() {
        // A coupon popup is shown only when the order detail includes one; both callbacks do
        // nothing.
        orderDetail?.coupon_popup?.let { couponPopup ->
            RecycleCouponMallDialog(context, couponPopup,
                    confirmText = "我知道了",
                    onConfirm = { },
                    onDismiss = { }).show()
        }
    }

    private fun fetchDeliveryArea(addressData: UserAddressDataBean) {
        val params = ParamsMap()
        val token = userToken
        // A missing user token is sent as an empty string.
        params.putOpt("token", token ?: "")
        params.putOpt("city", addressData.addressCity)
        params.putOpt("area", addressData.addressCounty)
        if (null != presenter) {
            presenter!!.loadConfirmDetail(params, 196709)
        }
    }

    private fun refreshDateTimeSelection() {
        // Reapplies the stored date and time positions after the order detail has been replaced.
        selectPickupTime(datePos, selectedTimePos)
    }

    private fun refreshSelectedDateTime() {
        selectUpDoorTime(dateSelPos, pendingTimePosition)
    }

    /**
     * 显示上门取件
     */
    private fun showUpdoorSendType() {
        // Shows the v2 send type block and hides the v3 one before switching to door pickup.
        findViewById<View>(R.id.include_send_type_type_v2).setVisible(true)
        findViewById<View>(R.id.include_send_type_v3).setVisible(false)
        findViewById<ConstraintLayout>(R.id.csl_send_type_updoor).setVisible(true)
        findViewById<View>(R.id.view_line_left).setVisible(true)
        applySendType(SEND_TYPE_UPDOOR)
    }

    override fun initView2() {
        initStatusView()
    }

}
