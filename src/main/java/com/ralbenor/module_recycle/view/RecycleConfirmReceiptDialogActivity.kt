/*
 * Bottom-anchored, dialog-style screen that shows the payout for a recycle order and lets the user
 * confirm receipt. loadData reads the order number and receipt info from the intent, sizes the
 * window, fills the views and wires the buttons. A bus event with code 86019 can later replace the
 * info, which rebinds the views and resizes the window. Confirming sends the token and order
 * number through the presenter under tag 196667; on success the screen closes and posts event
 * 86028.
 */
package com.ralbenor.module_recycle.view

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleConfirmReceiptContract
import com.ralbenor.module_recycle.contract.RecycleConfirmReceiptPresenterImpl
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData.ConfirmReceiveInfo
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible
import kotlinx.android.synthetic.main.recycle_dialog_confirm_receipt.*

@Route(path = "/recycle/confirmReceiveDialog")
class RecycleConfirmReceiptDialogActivity : BaseRecycleActivity<RecycleConfirmReceiptContract.IRecycleConfirmReceiptPresenter>(), RecycleConfirmReceiptContract.IRecycleConfirmReceiptView {

    // Set only from the intent. The same value goes into the confirm request and to the
    // payout-method screen, so a missing extra sends null to both.
    private var reOrderNo: String? = null
    // An 86019 event whose data is not a ConfirmReceiveInfo sets this to null. Binding then
    // changes no views, and sizing falls back to the non-coupon factors.
    private var receiveInfo: ConfirmReceiveInfo? = null

    override fun getLayoutId(): Int = R.layout.recycle_dialog_confirm_receipt

    fun isStatusBarImmersive(): Boolean = true

    override fun initListener() {
        // requestConfirmReceipt returns early until this presenter exists.
        presenter = RecycleConfirmReceiptPresenterImpl(this)
    }

    override fun initView2() {
        // Translucent navigation lets the bottom-gravity window draw behind the navigation bar; it
        // is requested only above API 19.
        if (Build.VERSION.SDK_INT > 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onReceivedEvent(rxBusEvent: RxBusEvent) {
        rxBusEvent?.run {
            // Height is recomputed after binding because the new info's get_money_type can switch
            // between the coupon and non-coupon factors.
            if (code == 86019) {
                receiveInfo = data as? ConfirmReceiveInfo
                bindReceiptInfo()
                computeDialogHeight()
            }
        }
    }

    override fun readIntentData() {
        // Immersive status-bar setup happens here, alongside isStatusBarImmersive returning true.
        StatusBarUtils.setImmersive(this)
    }

    override fun loadData() {
        reOrderNo = intent?.getStringExtra("extra_re_order_no")
        receiveInfo = intent?.getSerializableExtra(RecycleConstant.extraReceiveInfoKey) as? ConfirmReceiveInfo
        // Sizing runs before binding. Both read receiveInfo, so an absent extra gives the
        // non-coupon height and leaves the views at their layout defaults.
        computeDialogHeight()
        bindReceiptInfo()
        initClickListeners()
    }

    private fun initClickListeners() {
        iv_close.setOnClickListener {
            finish()
        }
        rtv_sure_receipt.setOnClickListener {
            requestConfirmReceipt()
        }
        tv_receipt_type.setOnClickListener {
            // Tapping the payout type opens the payout-method screen for the same order number.
            startActivitySafely(RecycleGatheringWayActivityNew::class.java, Bundle().apply {
                putString("extra_re_order_no", reOrderNo)
            })
        }
    }

    private fun bindReceiptInfo() {
        receiveInfo?.run {
            tv_money?.text = confirm_money
            RecycleHelper.setDinTypeface(this@RecycleConfirmReceiptDialogActivity, tv_money)
            tv_receipt_type?.text = account_type
            // 领取优惠券类型，显示优惠券描述
            if (get_money_type == "4") {
                tv_receipt_coupon_tip?.setVisible(true)
                tv_receipt_coupon_desc?.setVisible(true)
                tv_receipt_coupon_desc?.text = mall_coupon_explain
            } else {
                tv_receipt_coupon_tip?.setVisible(false)
                tv_receipt_coupon_desc?.setVisible(false)
            }
            tv_receipt_time?.text = receive_time
            tv_receipt_desc?.text = receive_explain
            // The account label, the account text and the avatar are hidden together when account
            // is null or empty. Otherwise the avatar shows only when avatar is non-null.
            if (account.isNullOrEmpty()) {
                tv_receipt_account_tip.setVisible(false)
                tv_receipt_account.setVisible(false)
                iv_receipt_avatar.setVisible(false)
            } else {
                tv_receipt_account_tip.setVisible(true)
                tv_receipt_account.setVisible(true)
                tv_receipt_account?.text = account
                iv_receipt_avatar?.setVisible(avatar != null)
                iv_receipt_avatar?.loadImage(this@RecycleConfirmReceiptDialogActivity, avatar)
            }
        }
    }

    /**
     * 计算弹层高度
     */
    private fun computeDialogHeight() {
        // Type 4 needs more room for the coupon text. The factors are smaller from API 29. If
        // ScreenUtils.getScreenHeight() returns 2000, type 4 gives 1200 from API 29 and 1500 below it; other
        // types give 1100 and 1400.
        val dialogHeight = when {
                receiveInfo?.get_money_type == "4" -> {
                    if (Build.VERSION.SDK_INT >= 29) {
                        (ScreenUtils.getScreenHeight() * 0.6).toInt()
                    } else {
                        (ScreenUtils.getScreenHeight() * 0.75).toInt()
                    }
                }
                Build.VERSION.SDK_INT >= 29 -> {
                    (ScreenUtils.getScreenHeight() * 0.55).toInt()
                }
                else -> {
                    (ScreenUtils.getScreenHeight() * 0.7).toInt()
                }
            }

        // The edited attributes are assigned back to the window, because the window applies layout
        // changes only when they are set through attributes.
        window.attributes.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT

            height = dialogHeight
            window.attributes = this
        }
    }

    /**
     * 确认收款
     */
    private fun requestConfirmReceipt() {
        if (presenter == null) return
        // The map's capacity of 2 matches the two keys sent. The token comes from the base
        // activity.
        val params = HashMap<String, String?>(2).apply {
            put("token", userToken)
            put("re_order_no", reOrderNo)
        }
        presenter?.confirmReceipt(params, 196667)
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        // Only tag 196667 is handled. A successful confirmation closes the dialog and then
        // broadcasts 86028 on the bus.
        if (reqTag == 196667) {
            finish()
            postEvent(createEvent("确认收款成功", 86028))
        }
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        // An error on the confirm request shows the response message, with a fixed fallback text.
        if (reqTag == 196667) showHttpErrorToast(info, "确认收款错误")
    }

    override fun onCancel(reqTag: Int) {
    }

    // This toast shows for every tag, unlike the other callbacks, which check for 196667.
    override fun onNetworkUnreachable(reqTag: Int) {
        showToast("网络不可用")
    }

    override fun onFinish(reqTag: Int) {
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        // A business failure uses a separate toast helper and its own fallback text.
        if (reqTag == 196667) showResponseErrorToast(info, "确认收款失败")

    }

    override fun finish() {
        super.finish()
        // Zero animations remove the exit transition for every close path, including the close
        // button and a successful confirmation.
        overridePendingTransition(0, 0)
    }

}
