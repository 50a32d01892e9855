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
import kotlinx.android.synthetic.main.recycle_activity_submit_order_v2.*

@Route(path = "/recycle/commit3")
@PageInfo(id = 10165, name = "新版回收提交订单")
class RecycleSubmitOrderActivityV2 :
    BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(),
    RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {

    companion object {
        var SEND_TYPE_UPDOOR = 1//上门
        var SEND_TYPE_SF = 2//顺丰
        var SEND_TYPE_SELF = 3//自寄
        var TYPE_SHOP_C = 4
        var modeHomeB = 5
        private var SEND_TYPE_RECYCLE_UPDOOR = 6
        private var SEND_TYPE_RECYCLE_OTHER = 7
        private var SEND_TYPE_MAIL = 8
        var pageTitle = "回收新提交订单页"
    }

    // Picks the send-type layout that matches the order detail
    private fun showSendTypeLayout() {
        // Order of checks sets priority: express types win over the home-recycle button, which
        // wins over post_type_text_info; the SF layout is the fallback when none apply.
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
        // This repeats the request on csl_send_type_sf after the self-send cell's params change.
        this.csl_send_type_sf.requestLayout()
        // The SF layout always starts with SF selected, so a send type is set even if the user
        // taps nothing.
        onSendTypeSelected(SEND_TYPE_SF)
    }

    private fun showV3SendTypeLayout() {
        setVisible(this.include_send_type_type_v2, false)
        setVisible(this.include_send_type_v3, true)
        updateSendTypeViews(TYPE_SHOP_C)
    }

    // Shows the fourth send-type layout: hides both older layouts and wires the st_v4 callbacks
    // before handing it the order detail, so events raised while it loads already reach this
    // activity.
    private fun showV4SendTypeLayout() {
        setVisible(this.include_send_type_type_v2, false)
        setVisible(this.include_send_type_v3, false)
        setVisible(this.tv_st_v4_more_types, true)
        st_v4?.run {
            setVisible(this, true)
        }
        st_v4?.run {
            setOperationCallBack(object : RecSendTypeOperation {
                // Closing the send-type panel re-runs the price readiness check.
                override fun onDismiss() {
                    isPriceReady()
                }

                // A null address is ignored, so the current up-door address stays in place.
                override fun onAddressSelected(updoorAddress: UserAddressDataBean?) {
                    updoorAddress?.run {
                        applyUpDoorAddress(this@run)
                    }
                }
            })
        }
        st_v4.setData(orderDetail)
    }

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

    private fun applyExpressDoorTime(bean: RecycleOrderDoorTimeBean?) {
        // The recommendation is refreshed first; a default selection is written only when no
        // recommendation was shown, so a shown recommendation is not overwritten.
        val isRecommendShown = refreshOndoorTimeRecommend(bean?.data?.order_sug_time, true)
        orderDetail?.shangmen_times = bean?.data?.service_clip_times
        if (!isRecommendShown) {
            // Falls back to the first date and first slot of the new express times.
            datePos = 0
            selectedTimePos = 0
            timeViewModel?.setFirstTime(ExpressDoorTimeBean.SelectedTime().also {
                it.datePos = datePos
                it.timePos = selectedTimePos
            })
            refreshDateTimeSelection()
        }
    }

    // Only "1" counts as supported; any other value or a null response goes to the unsupported
    // branch, which shows a dialog only when there is text for it.
    private fun applyHomeRecycleDoorTime(bean: RecycleOrderDoorTimeBean?) {
        if (bean?.data?.is_support_current_city == "1") {
            //可回收
            orderDetail?.home_recycle_time = bean?.data?.service_clip_times
            // Resets the home-recycle selection to the first date and slot, since earlier
            // positions may not exist in the new list.
            dateSelPos = 0
            pendingTimePosition = 0
            timeViewModel?.setSecondTime(ExpressDoorTimeBean.SelectedTime().also {
                it.datePos = dateSelPos
                it.timePos = pendingTimePosition
            })
            refreshSelectedDateTime()
        } else {
            //不可回收
            bean?.data?.not_support_text_info?.apply {
                showAreaUnsupportedDialog(this)
            }
        }
    }

    // Like applyHomeRecycleDoorTime, but leaves dateSelPos and pendingTimePosition unchanged and
    // resets the time inside st_v4 instead.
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

    // Only the visible older layout holds the recommendation row; with neither visible there is
    // nothing to hide.
    private fun hideOndoorTimeRecommend() {
        val v =
            when {
                include_send_type_v3.isVisible -> {
                    include_send_type_v3.findViewById<View>(R.id.ondoor_time_recommend_ll)
                }
                include_send_type_type_v2.isVisible -> {
                    include_send_type_type_v2.findViewById<View>(R.id.ondoor_time_recommend_ll)
                }
                else -> null
            }
        v?.run {
            setVisible(this, false)
        }
    }

    private var recoverDialog: RecOrderRecoverDialog? = null
    private var expressageExplainDialog: RecycleExpressageExplainDialog? = null
    private var productId: String? = null
    private var productName: String? = null
    private var skuId: String? = null
    private var channelId: String? = null
    private var sourceFrom: String? = null
    private var isFirstShow = false
    var couponId: String? = null
    var activityId: String? = null
    private var datePos = 0
    private var selectedTimePos = 0
    // "-1" means no send type chosen yet.
    private var sendTypeId = "-1"
    private var orderNo: String? = null
    private var userAddress: UserAddressDataBean? = null
    private var orderDetail: RecycleConfirmOrderDetailBean.DataBean? = null
    private var maxPriceDialog: RecycleSubmitMaxPriceDialog? = null
    private var isSubmitting = false
    private var retryCount = 0
    private var priceDisposable: Disposable? = null
    private var animatedPrice = 0
    private var countDownDisposable: Disposable? = null
    private var timeViewModel: RecycleTimeViewModel? = null
    private var updoorAddress: UserAddressDataBean? = null
    private var dateSelPos = 0
    private var pendingTimePosition = 0
    // "-1" means no coupon type set.
    private var couponType = "-1"
    private var selectedTime: String? = null
    private var isTimeRequested = false
    private var isAddressChanged = false
    // A second countdown subscription, held apart from countDownDisposable so each can be disposed
    // on its own.
    private var countDownDisposable2: Disposable? = null
    private var backDialogInfo: BackDialogInfo? = null
    private var backDialogCount = 0
    private var isTrendShown = false
    private var isBackDialogShown = false
}
