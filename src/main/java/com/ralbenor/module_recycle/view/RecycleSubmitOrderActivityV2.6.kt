package com.ralbenor.module_recycle.view

import android.os.Bundle
import android.text.TextUtils
import android.widget.CheckBox
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.data.BackDialogInfo
import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.controller.RecSubmitOrderV2Tracker
import com.ralbenor.module_recycle.dialog.RecOrderRecoverDialogV3
import com.ralbenor.module_recycle.dialog.RecOrderRecoverDialogV3_2
import com.ralbenor.module_recycle.dialog.RecycleExpressageExplainDialog
import com.ralbenor.module_recycle.dialog.RecycleSubmitMaxPriceDialog
import com.ralbenor.module_recycle.dialog.RecycleTimeSelectorDialogFragment
import com.ralbenor.module_recycle.view.sendtype.RecSendTypeV4
import com.ralbenor.module_recycle.viewmodel.RecycleTimeViewModel
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.zljtrackmodule.annotation.PageInfo

@Route(path = "/recycle/commit3")
@PageInfo(id = 10165, name = "新版回收提交订单")
class RecycleSubmitOrderActivityV2 : BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(), RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {
    private var orderDetail: RecycleConfirmOrderDetailBean.DataBean? = null
    private var maxPriceDialog: RecycleSubmitMaxPriceDialog? = null
    private var expressageExplainDialog: RecycleExpressageExplainDialog? = null

    private var timeViewModel : RecycleTimeViewModel? = null
    private var selectedTime: String? = null
    private var addressId = "-1"
    private var extraParam: String? = null
    private var stateFlag = false
    private var backDialogInfo: BackDialogInfo? = null

    /**
     * Returns whether the order can be submitted and, on most paths, sets the submit button's
     * enabled state to match.
     */
    private fun updateSubmitButton():Boolean {
        var canSubmit = false
        if(hasExpressTypes()) {
            val rec: RecSendTypeV4? = findViewById(R.id.st_v4)
            // When the send-type view is absent, submitting is allowed.
            canSubmit = rec?.getCanSubmit() ?: true
            findViewById<RTextView>(R.id.rtv_submit_btn).isEnabled = canSubmit
        } else {
            var sendType = getSendType()
            // An unchecked protocol box returns false before the button is touched, so the button
            // keeps whatever enabled state it had.
            if (!findViewById<CheckBox>(R.id.cb_protocol).isChecked) {
                return false
            }

            // Submission is blocked when SF or C-store sending lacks an address id or a selected
            // time, or when door pickup lacks a backup address id or addressId2. An id of "-1"
            // counts as unselected.
            canSubmit = !(("-1" == addressId ||
                    TextUtils.isEmpty(addressId) || TextUtils.isEmpty(
                selectedTime
            )) && (sendType == SEND_TYPE_SF || sendType == TYPE_SHOP_C)
                    || ("-1" == backupAddressId || TextUtils.isEmpty(
                backupAddressId
            ) || TextUtils.isEmpty(addressId2)) && sendType == SEND_TYPE_UPDOOR)
            findViewById<RTextView>(R.id.rtv_submit_btn).isEnabled = canSubmit
        }

        return canSubmit
    }

    companion object {
        private var SEND_TYPE_UPDOOR = 0 //上门取件

        private var SEND_TYPE_SF = 0 //顺丰寄件

        private var TYPE_SHOP_C = 0 //指定C店
    }


    private var flagX = false

    private fun showRecoverDialog() {
        // Only "yes" picks the V3 dialog, which is tracked by title. Any other value, including
        // null, picks V3_2, which is tracked by sub_title.
        if("yes"==backDialogInfo?.getContent()?.is_new()) {
            val dialog = RecOrderRecoverDialogV3(this, backDialogInfo?.getContent(), flagX)
            dialog.show()
            RecSubmitOrderV2Tracker.trackActivityAreaShow(backDialogInfo?.getContent()?.title ?: "")
            dialog.setCallBack(object : RecOrderRecoverDialogV3.IOrderRecoverCallBackV3 {
                override fun onCancel() {
                    // The page closes before the leave click is tracked. The tracked text comes
                    // from backDialogInfo, which finishing does not clear.
                    finish()
                    RecSubmitOrderV2Tracker.trackActivityClick("残忍离开", backDialogInfo?.getContent()?.title ?: "")
                }

                override fun onContinue() {
                    onRecoverDialogButtonClick()
                    RecSubmitOrderV2Tracker.trackActivityClick(backDialogInfo?.getContent()?.button_name?:"", backDialogInfo?.getContent()?.title ?: "")
                }
            })
        } else {
            val dialog = RecOrderRecoverDialogV3_2(this, backDialogInfo?.getContent(), flagX)
            dialog.show()
            RecSubmitOrderV2Tracker.trackActivityAreaShow(backDialogInfo?.getContent()?.sub_title ?: "")
            dialog.setCallBack(object : RecOrderRecoverDialogV3_2.IOrderRecoverCallBackV3_2 {
                override fun onCancel() {
                    finish()
                    RecSubmitOrderV2Tracker.trackActivityClick("残忍离开", backDialogInfo?.getContent()?.sub_title ?: "")
                }

                override fun onConfirm() {
                    onRecoverDialogButtonClick()
                    RecSubmitOrderV2Tracker.trackActivityClick(backDialogInfo?.getContent()?.button_name?:"", backDialogInfo?.getContent()?.sub_title ?: "")
                }
            })
        }
    }

    private var animatedPrice = 0
    private fun showExpressageExplainDialog() {
        // Prevents stacking a second explanation dialog while one is still showing.
        if (expressageExplainDialog != null && expressageExplainDialog!!.isShowing) {
            return
        }
        // Without a cost remark, nothing is shown and no click is tracked.
        if (null != orderDetail?.exp_cost_remark) {
            expressageExplainDialog = RecycleExpressageExplainDialog(this, orderDetail?.exp_cost_remark)
            expressageExplainDialog!!.show()
            RecSubmitOrderV2Tracker.trackFreeShippingInfoClick()
        }
    }

    /**
     * Clears the home address, addressId2 and both selected positions before re-applying door
     * pickup, so it starts with no stale selection.
     */
    private fun resetSelectedAddress() {
        homeRecycleAddress = null
        addressId2 = null
        dateSelPos = 0
        pendingTimePosition = 0
        applySendType(SEND_TYPE_UPDOOR)
    }

    private var addressId2 : String? = null
    private var backupAddressId = "-1"

    private var dateSelPos: Int = 0
    private var pendingTimePosition: Int = 0
    private fun showMaxPriceDialog() {
        // Prevents stacking a second max-price dialog while one is still showing.
        if (maxPriceDialog != null && maxPriceDialog!!.isShowing) {
            return
        }
        val priceDialog = orderDetail?.price_tips_explain
        // Without price tips, no dialog is created.
        if (null != priceDialog) {
            maxPriceDialog = RecycleSubmitMaxPriceDialog(mContext, priceDialog)
            maxPriceDialog!!.show()
        }
    }

    private fun setSendTypeAddressSelected(selAddress: Boolean) {
        val rec: RecSendTypeV4? = findViewById(R.id.st_v4)
        rec?.resetAddress(selAddress)
    }

    private var homeRecycleAddress : UserAddressDataBean? = null

    /**
     * Opens the time picker for the current send type, passing the saved date and time positions
     * and the time list as JSON.
     */
    private fun showTimeSelectorDialog() {
        var sendType = getSendType()
        val timeSelectorDialog = RecycleTimeSelectorDialogFragment()
        // The view model is created once, so its observers are registered only once and each time
        // change is not handled repeatedly.
        if (null == timeViewModel) {
            timeViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                RecycleTimeViewModel::class.java
            )
            // A null selection is treated as date 0 and time 0.
            timeViewModel?.getFirstTime()?.observe(this, Observer<ExpressDoorTimeBean.SelectedTime> { selectedTime -> handleTimeChange(selectedTime?.datePos ?: 0, selectedTime?.timePos ?: 0) })
            timeViewModel?.getSecondTime()?.observe(this, Observer<ExpressDoorTimeBean.SelectedTime> { selectedTime ->
                handleTimeReset(selectedTime?.datePos ?: 0, selectedTime?.timePos ?: 0)
            })
        }

        val constant = RecycleConstant
        if (sendType == SEND_TYPE_UPDOOR) {
            // 上门取件弹出框
            if (orderDetail?.home_recycle_time?.isEmpty() != false) {
                showToast("请选择地址")
                return
            }
            val bundle = Bundle()
            // Door pickup uses its own saved positions, separate from dateSelPos and timeSelPos
            // used by the other send types.
            bundle.putInt(constant.datePosKey(), orderDetail!!.dateSelPosUpDoor)
            bundle.putInt(constant.timePosKey(), orderDetail!!.timeSelPosUpDoor)
            // Only the door-pickup picker gets the up-door type flag, set to 1.
            bundle.putInt(constant.upDoorTypeKey(), 1)
            bundle.putString(constant.timeListKey(), JsonUtils.toJson(orderDetail!!.home_recycle_time))
            timeSelectorDialog.setArguments(bundle)
            timeSelectorDialog.show(supportFragmentManager, "select_doortime")
        } else {
            // 顺丰寄件或者指定c店弹出框
            if (orderDetail?.shangmen_times?.isEmpty() != false) {
                showToast("请选择地址")
                return
            }
            val bundle = Bundle()
            bundle.putInt(constant.datePosKey(), orderDetail!!.dateSelPos)
            bundle.putInt(constant.timePosKey(), orderDetail!!.timeSelPos)
            bundle.putString(constant.timeListKey(), JsonUtils.toJson(orderDetail!!.shangmen_times))
            timeSelectorDialog.setArguments(bundle)
            timeSelectorDialog.show(supportFragmentManager, "select_doortime")
        }

        // Reached only after a picker is shown. Both early returns above skip hiding the
        // recommendation.
        hideOndoorTimeRecommend()
    }

}
