package com.ralbenor.module_recycle.view

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.controller.RecSubmitOrderV2Tracker
import com.ralbenor.module_recycle.view.sendtype.RecSendTypeV4
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ClipboardUtils
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

@Route(path = "/recycle/commit3")
@PageInfo(name = "新版回收提交订单", id = 10165)
@NBSInstrumented
class RecycleSubmitOrderActivityV2 :
    BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(),
    RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {

    private var modelId: String? = null
    private var brandId: String? = null
    private var attrMapVal: String? = null
    private var maxPrice: String? = null
    private var couponPopup: String? = null
    private var hasDoorTimeSelected: Boolean = false
    private var anchorId: String? = null
    private var videoId: String? = null
    private var selectedTime: String? = null
    private var orderDetail: RecycleConfirmOrderDetailBean.DataBean? = null

    private var disposable: Disposable? = null
    /**
     * "-1" stands for "no address chosen". chooseAddress treats it the same as an empty id.
     */
    private var addressId: String? = "-1"
    private var backupAddressId: String? = "-1"

    private fun bindClickListeners() {
        // Adapts a no-argument block to bindClick's Consumer. The emitted value is ignored.
        fun click(target: View?, block: () -> Unit) {
            bindClick(target, Consumer<Any> { block() })
        }
        click(findViewById(R.id.tv_price_down)) { refreshOrderPriceState() }
        click(findViewById<ImageView>(R.id.iv_back)) { onBackPressed() }
        click(findViewById<TextView>(R.id.tv_price_tip)) {
            // The max-price dialog appears only while nothing is selected.
            if (getSelectedKey().isNullOrEmpty()) {
                showMaxPriceDialog()
            }
        }
        click(findViewById<ImageView>(R.id.iv_price_tip)) {
            if (getSelectedKey().isNullOrEmpty()) {
                showMaxPriceDialog()
            }
        }

        click(findViewById(R.id.tv_complete_info)) {
            RecycleHelper.showEvaluationPopup(this@RecycleSubmitOrderActivityV2.supportFragmentManager, getOrderNo())
            RecSubmitOrderV2Tracker.trackModuleSelect(findViewById<TextView>(R.id.tv_complete_info).text.toString());
        }
        click(findViewById<TextView>(R.id.tv_copy)) {
            // A null field is concatenated as the text "null".
            ClipboardUtils.copyText(this@RecycleSubmitOrderActivityV2, "收货人：" + orderDetail?.address_name + "\n" + "联系电话：" + orderDetail?.phone + "\n" + "收货地址：" + orderDetail?.address, "复制成功")
        }
        click(findViewById<TextView>(R.id.tv_protocol)) { isPriceReady() }
        click(findViewById<TextView>(R.id.tv_free_express)) { showExpressageExplainDialog() }
        click(findViewById<ConstraintLayout>(R.id.csl_info_layout)) { invokeNextStep() }
        click(findViewById<ConstraintLayout>(R.id.csl_time_layout)) { showTimeSelectorDialog() }
        click(findViewById<LinearLayoutCompat>(R.id.ll_submit_protection_v2)) { showPrivacyProtectionDialog() }
        click(findViewById<CheckedTextView>(R.id.ctv_send_type_sf)) {
            // Dispatches only when this option is not already checked, so tapping the current send
            // type does nothing.
            if (!findViewById<CheckedTextView>(R.id.ctv_send_type_sf).isChecked) {
                dispatchRecoverType(SEND_TYPE_SF)
            }
        }
        click(findViewById<CheckedTextView>(R.id.ctv_send_type_self)) {
            if (!findViewById<CheckedTextView>(R.id.ctv_send_type_self).isChecked) {
                dispatchRecoverType(SEND_TYPE_SELF)
            }
        }
        click(findViewById<CheckedTextView>(R.id.ctv_send_type_updoor)) {
            if (!findViewById<CheckedTextView>(R.id.ctv_send_type_updoor).isChecked) {
                dispatchRecoverType(SEND_TYPE_UPDOOR)
            }
        }
        click(findViewById<TextView>(R.id.tv_protocol)) { invokeOpenServiceTerms() }
        click(findViewById<RTextView>(R.id.rtv_submit_btn)) { submitOrder() }
        click(findViewById<TextView>(R.id.tv_service)) {
            RecycleHelper.goServerPage(mContext, orderDetail?.qa_url)
            RecSubmitOrderV2Tracker.trackCustomerServiceClick();
        }
        // 方案3
        click(findViewById<RTextView>(R.id.rtv_free_fee_3)) { showExpressageExplainDialog() }
        click(findViewById<TextView>(R.id.tv_copy_3)) {
            ClipboardUtils.copyText(this@RecycleSubmitOrderActivityV2, "收货人：" + orderDetail?.address_name + "\n" + "联系电话：" + orderDetail?.phone + "\n" + "收货地址：" + orderDetail?.address, "复制成功")
        }
        click(findViewById<ConstraintLayout>(R.id.csl_info_layout_3)) { invokeNextStep() }
        click(findViewById<ConstraintLayout>(R.id.csl_time_layout_3)) { showTimeSelectorDialog() }

        click(findViewById<TextView>(R.id.tv_send_desc_3)) {
            // Toggles between modeHomeB and TYPE_SHOP_C: from modeHomeB it switches to
            // TYPE_SHOP_C, and from any other state it switches to modeHomeB.
            if (getDatePositionState() == modeHomeB) dispatchRecoverStep(TYPE_SHOP_C) else dispatchRecoverStep(modeHomeB)
        }
        click(findViewById<TextView>(R.id.tv_st_v4_more_types)) {
            // Hides the link first, then expands the SF and self-send options in the RecSendTypeV4
            // view. The ?. skips this when that view is absent from the layout.
            findViewById<TextView>(R.id.tv_st_v4_more_types).setVisible(false);
            findViewById<RecSendTypeV4>(R.id.st_v4)?.showSfSelfParent();
            RecSubmitOrderV2Tracker.trackModuleClick("其他回收方式");
        }
        // 滚动监听动态调整标题栏透明度、状态栏样式等
        findViewById<NestedScrollView>(R.id.nsv_submit_container).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, newY, _, _ ->
            if (newY >= getTitleBarHeight()) {
                // Once the scroll reaches the title bar height, the bar turns opaque white with a
                // black title and back icon, and the status bar switches to light mode for dark
                // icons. Above that height, the transparent bar with white content and the dark
                // status bar return.
                findViewById<LinearLayout>(R.id.ll_submit_title_bar).setBackgroundColor(Color.parseColor("#FFFFFFFF"))
                findViewById<TextView>(R.id.re_detail_tv_title).setTextColor(Color.parseColor("#000000"))
                findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.recycle_icon_back_black)
                StatusBarUtils.setLightMode(this@RecycleSubmitOrderActivityV2)
            } else {
                findViewById<LinearLayout>(R.id.ll_submit_title_bar).setBackgroundColor(Color.parseColor("#00FFFFFF"))
                findViewById<TextView>(R.id.re_detail_tv_title).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.recycle_icon_back_white)
                StatusBarUtils.setDarkMode(this@RecycleSubmitOrderActivityV2, 0)
            }
        })

    }

    private fun parseIntentExtras() {
        // All of these are optional. Each one left unset stays null until the request maps it to
        // an empty string.
        modelId = intent.getStringExtra("extra_model_id")
        brandId = intent.getStringExtra("extra_brand_id")
        attrMapVal = intent.getStringExtra("extra_attr_map_val")
        maxPrice = intent.getStringExtra("extra_max_price")
        couponPopup = intent.getStringExtra("extra_is_coupon_popup")
        // Missing extra means no door time has been selected.
        hasDoorTimeSelected = intent.getBooleanExtra(RecycleConstant.flagExtraKey, false)
        // Defaults to an empty string, so the request always sends the key, even without a value.
        anchorId = intent?.getStringExtra("extra_home_anchor_id") ?: ""
        videoId = intent?.getStringExtra("extra_home_video_id") ?: ""
    }

    private fun initStatusView() {
        // The status view wraps ll_submit_container, so loading and error states cover the page
        // content.
        val statusViewHolder = StatusViewHolder(this, findView(R.id.ll_submit_container))
        findViewById<StatusView>(R.id.status_view).setHolder(statusViewHolder)
        statusViewHolder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetryClick() {
                // Retry repeats the full page load.
                reloadPage()
            }
        })
    }

    /**
     * Each send type has its own time label. Home delivery uses tv_time_3 and SF uses tv_time.
     */
    private fun refreshTimeDisplay() {
        if (isHomeDeliveryType()) {
            // Past working hours, the time is cleared both in the field and on screen, so a
            // previously picked slot is neither kept nor shown.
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
            // Door pickup always refreshes the time choices and the selected time, because no
            // working-hours check applies here.
            refreshDateTimeSelection(); refreshSelectedDateTime()
        }
    }

    /**
     * Both TYPE_SHOP_C and modeHomeB count as home delivery and share the tv_time_3 label.
     */
    private fun isHomeDeliveryType() = getSendType() == TYPE_SHOP_C || getSendType() == modeHomeB

    /**
     * A null detail or a null list both count as having no express types.
     */
    private fun hasExpressTypes() = !orderDetail?.express_type_list.isNullOrEmpty()

    private fun chooseAddress() {
        // A guest is sent to login and no address screen opens. The user must tap again after
        // logging in.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(mContext)
            return
        }
        when (getSendType()) {
            SEND_TYPE_SF, TYPE_SHOP_C -> {
                // An empty id or the "-1" placeholder means no address has been chosen yet, so
                // this opens the add-address flow. Any other id opens the address picker with that
                // id preselected.
                if (TextUtils.isEmpty(addressId) || TextUtils.equals(addressId, "-1")) UserAddressHelper.addAddress(mContext, "1", false)
                else UserAddressHelper.selectAddress(this, addressId, "1", true)
            }

            SEND_TYPE_UPDOOR -> {
                // Door pickup reads backupAddressId rather than addressId, so it keeps a separate
                // address from the SF and shop modes.
                if (TextUtils.isEmpty(backupAddressId) || TextUtils.equals(backupAddressId, "-1")) UserAddressHelper.addAddress(mContext, "1", false)
                else UserAddressHelper.selectAddress(this, backupAddressId, "1", true)
            }
        }
    }

    private fun requestOrderInfo() {
        // Without a presenter the request could never complete, so the error state is shown
        // instead of a loading view that would never end.
        if (presenter == null) {
            findViewById<StatusView>(R.id.status_view).showError()
            return
        }
        findViewById<StatusView>(R.id.status_view).showLoading()
        // A HashMap<String, String> cannot hold null, so every nullable field is sent as an empty
        // string.
        val params = hashMapOf<String, String>(
            "partner_id" to "0", "token" to (getUserToken() ?: ""), "user_id" to (getUserId() ?: ""),
            "model_id" to StringUtils.emptyIfNull(modelId), "brand_id" to StringUtils.emptyIfNull(brandId),
            "attr_map_val" to StringUtils.emptyIfNull(attrMapVal), "max_price" to StringUtils.emptyIfNull(maxPrice),
            "is_coupon_popup" to StringUtils.emptyIfNull(couponPopup), "anchor_id" to (anchorId ?: ""),
            "video_id" to (videoId ?: ""), "strategy_code" to "fine_operation"
        )
        // The result arrives through the view callbacks of the contract, and those replace the
        // loading state.
        presenter?.loadTrendPop(params, 196652)
    }

    companion object {
        var SEND_TYPE_UPDOOR = 0
            private set
        var SEND_TYPE_SF = 0
            private set
        var SEND_TYPE_SELF = 0
            private set
        var TYPE_SHOP_C = 0
            private set
        var modeHomeB = 0
            private set
        private var SEND_TYPE_RECYCLE_OTHER = 0
    }

}
