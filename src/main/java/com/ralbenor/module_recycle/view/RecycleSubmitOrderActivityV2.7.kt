package com.ralbenor.module_recycle.view

import android.widget.CheckBox
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDoorTimeBean
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.controller.RecSubmitOrderV2Tracker
import com.ralbenor.module_recycle.dialog.RecycleSubmitMaxPriceDialog
import com.ralbenor.module_recycle.view.sendtype.RecSendTypeV4
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.disposables.Disposable

@PageInfo(id = 10165, name = "新版回收提交订单")
@Route(path = "/recycle/commit3")
@NBSInstrumented
class RecycleSubmitOrderActivityV2 : BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(), RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {
    private var bookingKeyI: String? = null
    private var bookingKeyJ: String? = null
    private var attrMapVal: String? = null
    private var bookingKeyM: String? = null
    private var hasDoorTimeSelected: Boolean = false
    var anchorId: String? = null
    var videoId: String? = null
    private var datePos = 0
    private var selectedTime: String? = null
    private var userAddress: UserAddressDataBean? = null
    private var orderDetail: RecycleConfirmOrderDetailBean.DataBean? = null
    private var maxPriceDialog: RecycleSubmitMaxPriceDialog? = null
    private var disposable: Disposable? = null
    private var animatedPrice: Int = 0
    private var homeRecycleAddress: UserAddressDataBean? = null
    private var selectedUpDoorTime: String? = null

    /**
     * 提交订单
     */
    private fun submitOrder() {
        // Without a presenter the order cannot be sent, so the method returns before any
        // validation or toast.
        if (presenter == null) {
            return;
        }
        val cb = findViewById<CheckBox>(R.id.cb_protocol)
        // Nothing is validated or sent until the protocol box is ticked.
        if (!cb.isChecked) {
            showToast("你未同意回收条款")
            return
        }

        // Every value is a non-null string; nullable inputs are turned into "" through the elvis
        // operator or StringUtils.replaceNull.
        val params = HashMap<String, String>()
        params["partner_id"] = "0"
        params["token"] = userToken ?: ""
        params["user_id"] = userId ?: ""
        // A missing unique key is sent as an empty string rather than left out, so the key is
        // always present in the request.
        params["unique_key"] = if (orderDetail?.getUnique_key() != null) orderDetail?.getUnique_key()!! else ""
        params["source"] = "app"
        params["anchor_id"] = anchorId ?: ""
        params["video_id"] = videoId ?: ""
        // coupon_id is added only when a coupon with an id exists. Otherwise the key is absent,
        // not empty.
        if (orderDetail?.getCoupon()?.coupon_id != null) {
            params["coupon_id"] = orderDetail?.getCoupon()?.coupon_id!!
        }
        // When the page shows the RecSendTypeV4 widget, address and time come from that widget
        // instead of the activity fields. The activity's own selection state is ignored on this
        // path.
        if (hasExpressTypes()) {
            val download = findViewById<RecSendTypeV4?>(R.id.st_v4)
            // If the widget says it cannot submit, the order stops with a generic prompt and no
            // request goes out.
            if (download?.getCanSubmit() == true) {
                // Any order type other than SF or door pickup falls back to evaluate_type "1",
                // with no address or time fields.
                when (download?.getOrderType()) {
                    RecSendTypeV4.sfType -> {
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
                    // Door pickup sends the same address keys as SF and differs only in
                    // evaluate_type "3" and the time source.
                    RecSendTypeV4.updoorType -> {//上门回收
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
            // Shop-C orders share the mail-in path: both need a user address and a selected time,
            // and both are sent as evaluate_type "2" below.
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

            // The checks above ensure userAddress and homeRecycleAddress are non-null here, which
            // is why the !! calls below cannot throw. Any new send type that reaches these
            // branches needs the same check first.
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
        // The analytics device id is sent with the order along with the order fields.
        val sensorDataTracker = SensorDataTracker.getInstance()
        val deviceId = sensorDataTracker.sensorDevicesId
        params["x_sensors_device_id"] = deviceId
        // The numeric argument is passed through to the presenter unchanged with each commit
        // request.
        presenter?.commitOrder(params, 196653)
        // The click is tracked after the commit request is issued. It is tracked even though the
        // result is not yet known.
        RecSubmitOrderV2Tracker.trackModuleNameClick("提交领钱", getSendTypeText())
    }

    /**
     * Shows the server-provided title, content and button labels for an address whose area is not
     * supported.
     */
    private fun showAreaUnsupportedDialog(areaUnSupportBean: RecycleOrderDoorTimeBean.Data.AreaUnSupportBean) {
        val dialog = ConfirmDialog(this, "")
        dialog.setDialogWidth(Dimen2Utils.dpToPx(context, 270f))
        dialog.setTitleText(areaUnSupportBean.getTitle())
        dialog.setTitleTextSize(18)
        dialog.setContentText(areaUnSupportBean.getContent())
        dialog.setContentTextSize(14)
        dialog.setLeftButtonText(areaUnSupportBean.getBtn_left())
        dialog.setLeftButtonTextColor(R.color.recycle_normal_999999_color)
        dialog.setLeftButtonTextSize(18)
        dialog.setRightButtonText(areaUnSupportBean.getBtn_right())
        dialog.setRightButtonBold(false)
        dialog.setRightButtonTextColor(R.color.recycle_normal_262626_color)
        dialog.setRightButtonTextSize(18)
        dialog.setCallback(object : ConfirmDialog.ICallback {
            // Left button: if the order can be submitted, the address is marked as not selected.
            // Otherwise the door-time views are refreshed.
            override fun onCancel(action: Int) {
                if (isOrderSubmittable) {
                    setAddressSelected(false)
                } else {
                    refreshDoorTimeViews()
                }
                trackModuleAction( areaUnSupportBean.getBtn_left())
            }

            // Right button: if the order can be submitted, the address is marked as selected.
            // Otherwise the door-time views are refreshed and the flow moves on to the next step.
            override fun onConfirm(action: Int) {
                if (isOrderSubmittable) {
                    setAddressSelected(true)
                } else {
                    refreshDoorTimeViews()
                    invokeNextStep()
                }
                trackModuleAction(  areaUnSupportBean.getBtn_right())
            }
        })
        // afterShow is called only after show().
        dialog.show()
        dialog.afterShow()
    }

    /**
     * Send type codes compared against getSendType(). SEND_TYPE_SF and TYPE_SHOP_C take the
     * mail-in branch, and SEND_TYPE_UPDOOR takes the door-pickup branch.
     */
    companion object {
        val SEND_TYPE_UPDOOR: Int = 3
        val SEND_TYPE_SF: Int = 2
        val TYPE_SHOP_C: Int = 0
        val DEFAULT_SEND_TYPE: Int = 1
    }
}
