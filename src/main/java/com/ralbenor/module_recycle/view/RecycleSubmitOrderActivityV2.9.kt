package com.ralbenor.module_recycle.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.widget.layout.RecycleLinearLayout
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.setMargins
import com.ralbenor.platformsdk.util.setVisibleOrGone
import com.ralbenor.platformsdk.util.setVisibleOrInvisible
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@PageInfo(id = 10165, name = "新版回收提交订单")
@Route(path = "/recycle/commit3")
@NBSInstrumented
class RecycleSubmitOrderActivityV2 : BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(), RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {

    private var selectedTime: String? = null
    private var bookingKeyI: String? = null
    private var orderDetail: RecycleConfirmOrderDetailBean.DataBean? = null
    /**
     * "-1" marks that no address is chosen. The mode branches compare against this exact string.
     */
    private var addressId: String? = "-1" // -1 无地址
    /**
     * This is the same "-1" convention, kept separately for the home recycle address.
     */
    private var backupAddressId: String? = "-1" // -1 无地址
    private var homeRecycleAddress: UserAddressDataBean? = null
    private var userAddress: UserAddressDataBean? = null
    private var sfTime: String? = null

    private fun requestDoorTime() {
        // Every missing value is sent as an empty string, so the request map never holds null.
        val param: MutableMap<String, String> = ParamsMap("token", userToken ?: "")
        param.put("sku_group_id", orderDetail?.sku_group_id ?: "")
        param.put("level_id", orderDetail?.level_id ?: "")
        param.put("model_id", bookingKeyI ?: "")
        // The discounted price is sent when present, then the original price, then an empty
        // string.
        param.put("check_money", orderDetail?.price ?: (orderDetail?.ori_price ?: ""))
        // The request code 196705 tags this call, so its response can be told apart from other
        // presenter calls.
        presenter?.loadDoorTime(param, 196705)
    }

    @SuppressLint("SetTextI18n")
    private fun switchSendType(type: Int) {
        // Each branch sets every checked state, title and selection tag, so switching from any
        // mode leaves only one highlighted. A type other than 1, 2 or 3 changes no views, but the
        // recommendation refresh and submit-button update below still run.
        when (type) {
            1 -> {
                // 上门回收
                findViewById<CheckedTextView>(R.id.ctv_send_type_updoor).isChecked = true
                findViewById<CheckedTextView>(R.id.ctv_send_type_sf).isChecked = false
                findViewById<CheckedTextView>(R.id.ctv_send_type_self).isChecked = false
                // Titles fall back to fixed defaults when the detail or its title field is null.
                // All three are reset in every branch.
                findViewById<CheckedTextView>(R.id.ctv_send_type_updoor).text = this.orderDetail?.home_recycle_title
                        ?: "上门回收"
                findViewById<CheckedTextView>(R.id.ctv_send_type_sf).text = this.orderDetail?.shang_men_title
                        ?: "上门取件"
                findViewById<CheckedTextView>(R.id.ctv_send_type_self).text = this.orderDetail?.send_self_title
                        ?: "自行邮寄"
                // The free-fee tag is hidden in types 1 and 2 but not touched in type 3, so there
                // it keeps whatever visibility it had before.
                findViewById<RTextView>(R.id.rtv_free_fee).setVisibleOrInvisible(false)
                findViewById<ImageView>(R.id.iv_info_arrow).setVisibleOrGone(true)
                findViewById<TextView>(R.id.tv_copy).setVisibleOrGone(false)
                findViewById<ConstraintLayout>(R.id.csl_time_layout).setVisibleOrGone(true)
                findViewById<RTextView>(R.id.rtv_sf_sel_tag).setVisibleOrInvisible(false)
                findViewById<RTextView>(R.id.rtv_self_sel_tag).setVisibleOrInvisible(false)
                findViewById<RTextView>(R.id.rtv_updoor_sel_tag).setVisibleOrInvisible(true)
                val offWidth = Dimen2Utils.dpToPx(context, 0f)
                findViewById<View>(R.id.line_time).setMargins(offWidth, Dimen2Utils.dpToPx(context, 2f), offWidth, offWidth)
                // Home recycle reads backupAddressId and homeRecycleAddress, while type 2 reads
                // addressId and userAddress, so each mode keeps its own address. The name and
                // address are filled only when the id is not "-1" and the bean is non-null.
                // Otherwise the name row is hidden and the address cleared.
                if ("-1" != backupAddressId && null != homeRecycleAddress) {
                    findViewById<TextView>(R.id.tv_user_name).setVisibleOrGone(true)
                    val desName = RecycleHelper.instance.formatPhoneNumber(homeRecycleAddress!!.addressMobilePhone)
                    findViewById<TextView>(R.id.tv_user_name).text = homeRecycleAddress!!.addressName + " " + desName
                    findViewById<TextView>(R.id.tv_user_address).text = homeRecycleAddress!!.addressState + " " + homeRecycleAddress!!.addressCity + " " + homeRecycleAddress!!.addressCounty + " " + AddressUtil.getAddressStreetShow(homeRecycleAddress!!)
                } else {
                    findViewById<TextView>(R.id.tv_user_name).setVisibleOrGone(false)
                    findViewById<TextView>(R.id.tv_user_address).text = ""
                }
                if (selectedTime.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_time).text = ""
                } else {
                    findViewById<TextView>(R.id.tv_time).text = selectedTime
                }
                // The progress row is shown only when the detail carries home_recycle_process. It
                // is rebound only if the layout already has children, so an empty layout is shown
                // but left unbound here.
                if (orderDetail?.home_recycle_process != null) {
                    findViewById<RecycleLinearLayout>(R.id.ll_updoor_progress).setVisibleOrGone(true)
                    findViewById<LinearLayout>(R.id.ll_updoor_progress).also {
                        if (it.childCount > 0) {
                            bindUpDoorProgress()
                        }
                    }
                }
                // The send description is hidden for home recycle and shown with mode-specific
                // tips in types 2 and 3.
                findViewById<TextView>(R.id.tv_send_desc).run {
                    setVisibleOrGone(false)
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
                findViewById<ImageView>(R.id.iv_info_arrow).setVisibleOrGone(true)
                findViewById<TextView>(R.id.tv_copy).setVisibleOrGone(false)
                findViewById<RTextView>(R.id.rtv_sf_sel_tag).setVisibleOrInvisible(true)
                findViewById<RTextView>(R.id.rtv_self_sel_tag).setVisibleOrInvisible(false)
                findViewById<RTextView>(R.id.rtv_updoor_sel_tag).setVisibleOrInvisible(false)
                val offWidth = Dimen2Utils.dpToPx(context, 0f)
                findViewById<View>(R.id.line_time).setMargins(offWidth, Dimen2Utils.dpToPx(context, 2f), offWidth, offWidth)
                if ("-1" != addressId && null != userAddress) {
                    findViewById<TextView>(R.id.tv_user_name).setVisibleOrGone(true)
                    val desName = RecycleHelper.instance.formatPhoneNumber(userAddress!!.addressMobilePhone)
                    findViewById<TextView>(R.id.tv_user_name).text = userAddress!!.addressName + " " + desName
                    findViewById<TextView>(R.id.tv_user_address).text = userAddress!!.addressState + " " + userAddress!!.addressCity + " " + userAddress!!.addressCounty + " " + AddressUtil.getAddressStreetShow(userAddress!!)
                } else {
                    findViewById<TextView>(R.id.tv_user_name).setVisibleOrGone(false)
                    findViewById<TextView>(R.id.tv_user_address).text = ""
                }
                findViewById<ConstraintLayout>(R.id.csl_time_layout).setVisibleOrGone(true)
                // Only null clears the time. Any other value, including an empty string, is
                // assigned as is. Type 1 instead clears on both null and empty.
                when (sfTime) {
                    null -> {
                        findViewById<TextView>(R.id.tv_time).text = ""
                    }
                    else -> {
                        findViewById<TextView>(R.id.tv_time).text = sfTime
                    }
                }
                findViewById<TextView>(R.id.tv_send_desc).run {
                    setVisibleOrGone(true)
                    // The label points at the activity's orderDetail because the run block's
                    // receiver is the TextView.
                    text = this@RecycleSubmitOrderActivityV2.orderDetail?.shunfeng_tips
                }
                findViewById<RecycleLinearLayout>(R.id.ll_updoor_progress).setVisibleOrGone(false)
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
                findViewById<ImageView>(R.id.iv_info_arrow).setVisibleOrGone(false)
                findViewById<TextView>(R.id.tv_copy).setVisibleOrGone(true)
                findViewById<TextView>(R.id.tv_user_name).setVisibleOrGone(true)
                findViewById<ConstraintLayout>(R.id.csl_time_layout).setVisibleOrGone(false)
                findViewById<RTextView>(R.id.rtv_sf_sel_tag).setVisibleOrInvisible(false)
                findViewById<RTextView>(R.id.rtv_self_sel_tag).setVisibleOrInvisible(true)
                findViewById<RTextView>(R.id.rtv_updoor_sel_tag).setVisibleOrInvisible(false)
                val offWidth = Dimen2Utils.dpToPx(context, 0f)
                // The top margin is 12dp here instead of 2dp because the time layout above the
                // line is hidden in this mode.
                findViewById<View>(R.id.line_time).setMargins(offWidth, Dimen2Utils.dpToPx(context, 12f), offWidth, offWidth)
                // Self-mail shows the detail's own receiving name, phone and address, not a user
                // address. A null field is interpolated by the string template and appears as the
                // text "null".
                findViewById<TextView>(R.id.tv_user_name).text = "${this.orderDetail?.address_name} ${RecycleHelper.instance.formatPhoneNumber(this.orderDetail?.phone)}"
                findViewById<TextView>(R.id.tv_user_address).text = "${this.orderDetail?.address}"
                findViewById<RecycleLinearLayout>(R.id.ll_updoor_progress).setVisibleOrGone(false)
                findViewById<TextView>(R.id.tv_send_desc).run {
                    setVisibleOrGone(true)
                    text = this@RecycleSubmitOrderActivityV2.orderDetail?.send_self_tips
                }
            }
        }
        // These run after every branch, so a mode switch always re-evaluates the suggested time
        // and the submit button against the new mode's state.
        refreshOndoorTimeRecommend(orderDetail?.order_sug_time, false)
        updateSubmitButton()
    }


    companion object {
        private var SEND_TYPE_SF = 0
        private var SEND_TYPE_SELF = 0

        @JvmStatic
        fun getPrimaryType(): Int {
            return SEND_TYPE_SF
        }

        @JvmStatic
        fun getSelfSendType(): Int {
            return SEND_TYPE_SELF
        }
    }
}
