package com.ralbenor.module_recycle.view

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.controller.RecNewUserRedPackDialogTracker
import com.ralbenor.module_recycle.dialog.RecNewUserRedPackDialog
import com.ralbenor.module_recycle.dialog.RecOrderRecoverDialog
import com.ralbenor.module_recycle.dialog.RecOrderRecoverDialogV2
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.setHighlightText
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@Route(path = "/recycle/commit3")
@PageInfo(id = 10165, name = "新版回收提交订单")
@NBSInstrumented
class RecycleSubmitOrderActivityV2 :
    BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(),
    RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {

    // 私有变量
    private var orderDetail: RecycleConfirmOrderDetailBean.DataBean? = null
    private var addressId: String = "-1"
    private var userAddress: UserAddressDataBean? = null
    private var homeRecycleAddress: UserAddressDataBean? = null
    private var backupAddressId: String = "-1"
    private var hasDoorTimeSelected = false
    private var bookingKey: String? = null
    private var recoverDialog: RecOrderRecoverDialog? = null

    /**
     * Back handling in order: swallow the press while the recover dialog is up, then a zero-price
     * order with red-pack data shows that popup, then the leave alert if it has a title, else
     * finish directly.
     */
    private fun handleBackPressed() {
        // Only the classic recover dialog is stored in a field, so this guard never blocks a
        // second back press while the V2 dialog is showing.
        if (recoverDialog != null && recoverDialog?.isShowing == true) {
            return
        }
        val dataBean = orderDetail
        // 0 元
        if ((dataBean?.cp_price?.toIntOrNull() ?: 0) == 0) {
            if (orderDetail?.new_cash_pop_data != null) {
                val alertDialog = RecNewUserRedPackDialog(mContext, orderDetail?.new_cash_pop_data!!,
                    {
                        RecNewUserRedPackDialogTracker.trackPopupClick(10165, orderDetail?.new_cash_pop_data?.btn_sure, orderDetail?.new_cash_pop_data?.title)
                        onRedPackConfirmed()
                    },
                    {
                        RecNewUserRedPackDialogTracker.trackPopupClick(10165, orderDetail?.new_cash_pop_data?.btn_cancel, orderDetail?.new_cash_pop_data?.title)
                        finish()
                    })
                alertDialog.show()
                RecNewUserRedPackDialogTracker.trackPopupShow(10165, orderDetail?.new_cash_pop_data?.title)
                // Returning here keeps the leave alert from stacking on top of the red-pack popup;
                // each button of that popup decides on its own whether the page finishes.
                return
            }
        }
        // An empty or null title means no leave alert, and the page finishes right away.
        val shouldShowDialog = !orderDetail?.home_recycle_leave_alert?.title.isNullOrEmpty()
        if (!shouldShowDialog) {
            // Runs before finish() so the back dialog can be requested while the page is still
            // alive; it only shows when a door time was picked.
            showPendingToast()
            finish()
        } else  {
            val homeRecycleLeaveAlert = orderDetail?.home_recycle_leave_alert ?: return
            // Only the exact value "B" selects the V2 dialog; any other value, null included,
            // falls back to the classic dialog.
            if (homeRecycleLeaveAlert.test_ab == "B") {
                val dialogV2 = RecOrderRecoverDialogV2(this, homeRecycleLeaveAlert)
                dialogV2.show()
                dialogV2.setCallBack(object : RecOrderRecoverDialogV2.IOrderRecoverCallBackV2 {
                    override fun onCancel() {
                        onLeaveConfirmed()
                        finish()
                        trackClickEvent("放弃机会")
                    }
                    // Continuing only tracks the click; the dialog closes and the user stays on
                    // the page.
                    override fun onContinue() {
                        trackClickEvent("继续回收")
                    }
                })
            } else {
                recoverDialog = RecOrderRecoverDialog(this, homeRecycleLeaveAlert)
                recoverDialog?.show()
                recoverDialog?.setCallBack(object : RecOrderRecoverDialog.IOrderRecoverCallBack {
                    override fun onBackClick() {
                        onLeaveConfirmed()
                        finish()
                        trackClickEvent("残忍离开")
                    }
                    override fun onServiceClick(link: String?) {
                        Logger2.d(TAG, "跳转客服")
                        // A null link skips the jump but still records the click.
                        link?.let { RecycleHelper.jumpToUrl(mContext, it) }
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

    private fun checkLoginAndSubmit() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(mContext)
            return
        }
        // Express types pick submitOrder2; login is checked first so neither submit path runs for
        // a guest.
        if (hasExpressTypes()) {
            submitOrder2()
        } else {
            submitOrder()
        }
    }

    private fun showPendingToast() {
        if (hasDoorTimeSelected) {
            showBackDialog(loadBackDialog("", 86029))
        }
    }

    /**
     * 初始化默认地址和上门回收地址
     */
    private fun initAddresses() {
        // A missing default address leaves addressId at "-1"; the home recycle address updates
        // backupAddressId in the same way.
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
        // Without limit-time data the add banner is hidden and no countdown starts.
        orderDetail?.getLimit_time_order()?.let { limitTimeOrder ->
            setVisible(findViewById<LinearLayout>(R.id.ll_submit_add), true)
            setHighlightText(findViewById<TextView>(R.id.tv_add_content), limitTimeOrder.getText_content(), limitTimeOrder.getText_content_bold(), Color.parseColor("#FC1D1D"), false)
            loadImage(findViewById<ImageView>(R.id.iv_redpack_v2), mContext, limitTimeOrder.getPic())
            startCountDown()
        } ?: setVisible(findViewById<LinearLayout>(R.id.ll_submit_add), false)
    }

}
