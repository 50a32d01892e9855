package com.ralbenor.module_recycle.view

import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.flexbox.FlexboxLayout
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.data.BackDialogInfo
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.view.sendtype.RecSendTypeV4
import com.ralbenor.module_recycle.widget.layout.RecycleLinearLayout
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.RxCountDown
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

@Route(path = "/recycle/commit3")//回收提交订单V2
@PageInfo(id = 10165, name = "新版回收提交订单")
@NBSInstrumented
class RecycleSubmitOrderActivityV2 : BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(), RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {

    private var userAddress: UserAddressDataBean? = null
    private var homeRecycleAddress: UserAddressDataBean? = null
    private var datePos = 0
    private var pendingTimePosition = 0
    private var dateSelPos = 0
    private var selectedTimePos = 0
    private var selectedTime : String ?= null // 选中的上门取件时间
    private var orderDetail : RecycleConfirmOrderDetailBean.DataBean ?= null

    private var countDownDisposable2: Disposable? = null

    private var addressId: String = "-1"
    private var addressId2: String ?= null
    private var backupAddressId = "-1"
    private var backDialogInfo:BackDialogInfo ?= null

    /**
     * Null protection data hides the whole block. An empty collection or empty string hides it
     * too. Any other non-null value shows it.
     */
    private fun bindProtectionInfo() {
        val protection = orderDetail?.privacy_create_protection
        if (protection != null) {
            // All three branches fill the same views in the same way. They differ only in whether
            // emptiness is checked first.
            when (val value: Any = protection) {
                is Collection<*> -> {
                    if (value.isNotEmpty()) {
                        findViewById<LinearLayoutCompat>(R.id.ll_submit_protection_v2).setVisible(true)
                        findViewById<TextView>(R.id.tv_protection_title).text = protection.title
                        // The tip view is hidden rather than left blank when the subtitle is null
                        // or empty, so no empty bubble remains.
                        if (protection.sub_title.isNullOrEmpty()) {
                            findViewById<RTextView>(R.id.rtv_protection_tip).setVisible(false)
                        } else {
                            findViewById<RTextView>(R.id.rtv_protection_tip).setVisible(true)
                            findViewById<RTextView>(R.id.rtv_protection_tip).text = protection.sub_title
                        }
                        val content = findViewById<FlexboxLayout>(R.id.flex_submit_protection_v2)
                        // The flex container is cleared before it is refilled, so calling this
                        // again replaces the icons instead of adding more.
                        content.removeAllViews()
                        // A null icon list leaves the container empty while the title and tip
                        // still show.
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

    private fun selectPickupTime(datePosition: Int, timePosition: Int) {
        // An unknown date index leaves the current selection, the labels and the saved positions
        // untouched.
        val datetimeBean = orderDetail?.shangmen_times?.getOrNull(datePosition) ?: return

        selectedTime = "${datetimeBean.datetime} ${datetimeBean.hours?.getOrNull(timePosition)}"
        // Only the label of the active send type is written. Other send types still get the stored
        // time and positions.
        if(getSendType() == SEND_TYPE_SF){
            findViewById<TextView>(R.id.tv_time).text = selectedTime
        }
        if(getSendType() == TYPE_SHOP_C){
            findViewById<TextView>(R.id.tv_time_3).text = selectedTime
        }
        // The positions are written back onto the order detail as well as kept in fields, so a
        // rebuilt picker can reopen on the same slot.
        orderDetail?.dateSelPos = datePosition
        orderDetail?.timeSelPos = timePosition
        datePos = datePosition
        selectedTimePos = timePosition
        // This runs after every change of selection, so the submit button follows the newly chosen
        // time.
        updateSubmitButton()
    }

    private fun startBackDialogCountdown() {
        // The timer only runs while no back-dialog info has arrived. Once the info is set, calling
        // this again does nothing.
        if (backDialogInfo == null) {
            // Any earlier countdown is disposed first, so at most one timer can complete and
            // refresh the state.
            countDownDisposable2?.dispose()
            RxCountDown.countDown(this, 10, object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is kept so that the next call can cancel this countdown.
                    countDownDisposable2 = d
                }

                override fun onNext(t: Long) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    // The info is checked again on completion because it may have arrived while
                    // the timer ran. Waiting is only cleared for strategy type "B".
                    if (orderDetail?.strategy?.strategy_type == "B" && backDialogInfo == null) {
                        waitingBackDialog = false
                        refreshSubmitState()
                    }
                }
            })
        }
    }

    private fun selectUpDoorTime(datePosition: Int, timePosition: Int) {
        // The door-to-door slots come from a separate list and separate selection fields from the
        // pickup times. An out-of-range date index is ignored.
        val datetimeBean = orderDetail?.home_recycle_time?.getOrNull(datePosition) ?: return
        // The chosen slot text is stored in addressId2 and shown in tv_time.
        addressId2 = "${datetimeBean.datetime} ${datetimeBean.hours?.getOrNull(timePosition)}"
        findViewById<TextView>(R.id.tv_time).text = addressId2
        orderDetail?.dateSelPosUpDoor = datePosition
        orderDetail?.timeSelPosUpDoor = timePosition
        dateSelPos = datePosition
        pendingTimePosition = timePosition
        updateSubmitButton()
    }

    private fun bindUpDoorProgress() {
        val progress = orderDetail?.home_recycle_process
        val layout = findViewById<RecycleLinearLayout>(R.id.ll_updoor_progress)
        // The method returns quietly when the layout or the progress data is missing, so this
        // screen variant can omit the section.
        if (null == layout || null == progress) return
        findViewById<TextView>(R.id.tv_updoor_desc_title).text = progress.tab_name

        val content = layout.findViewById<FlexboxLayout>(R.id.flex_updoor_progress)
        // The container is cleared first, so binding again does not repeat the steps.
        content.removeAllViews()
        // Each arrow is an 11dp square. It is converted once to pixels and reused for every step.
        val arrowSize = context.let { ZljUtils.dimen().dp2px(11f) }

        progress.detail_list?.forEach { s ->
            val textView = TextView(this@RecycleSubmitOrderActivityV2.context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            // Each step stays on one line and is cut off with an ellipsis, so long step names do
            // not break the flex row.
            textView.setSingleLine()
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            // The fallback colour -1 is used if "#999999" cannot be parsed.
            textView.setTextColor(StringUtils.parseColor("#999999", -1))
            textView.text = s
            content.addView(textView)

            // An arrow follows every step, including the last one.
            val iv = ImageView(context)
            iv.layoutParams = FlexboxLayout.LayoutParams(arrowSize, arrowSize)
            iv.setImageResource(R.drawable.recycle_submit_icon_updoor_progress_arrow)
            content.addView(iv)
        }
    }

    private fun setUserAddress(addressData: UserAddressDataBean) {
        Logger2.log(TAG, "setUserAddress addressData:$addressData")
        // When express types are present, the address is passed to the send-type widget and none
        // of the fields below change.
        if (hasExpressTypes()) {
            findViewById<RecSendTypeV4>(R.id.st_v4)?.setNewAddress(addressData)
            return
        }
        val sendType = getSendType()
        // SF and shop-C share addressId and userAddress. Door-to-door keeps its own id and
        // address, so switching type keeps both.
        if (sendType == SEND_TYPE_SF) {
            addressId = addressData.addressBookId
            userAddress = addressData
            applySendTypeAddress(getSendType())
            // The region codes for the new address are requested after the views are updated. The
            // door-to-door branch asks for the delivery area instead.
            fetchAddressRegionCodes(addressData)
        } else if (sendType == SEND_TYPE_UPDOOR) {
            backupAddressId = addressData.addressBookId
            homeRecycleAddress = addressData
            applySendTypeAddress(getSendType())
            fetchDeliveryArea(addressData)
        } else if (sendType == TYPE_SHOP_C){
            addressId = addressData.addressBookId
            userAddress = addressData
            // Shop-C refreshes the whole send-type view instead of only applying the address.
            updateSendTypeViews(getSendType())
            fetchAddressRegionCodes(addressData)
        }
    }

    companion object {

        private var SEND_TYPE_SF = 0
        private var SEND_TYPE_UPDOOR = 0
        private var TYPE_SHOP_C = 0
    }

}
