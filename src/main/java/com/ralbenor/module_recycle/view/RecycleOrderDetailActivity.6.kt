package com.ralbenor.module_recycle.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.sylatec.annotation.DebugTag
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderDetailAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.ExpressBean
import com.ralbenor.module_recycle.bean.entity.RecycleNewProductBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract
import com.ralbenor.module_recycle.dialog.RecycleAddPriceDialog
import com.ralbenor.module_recycle.dialog.RecycleCancelDialog
import com.ralbenor.module_recycle.dialog.RecycleCancelDialogV2
import com.ralbenor.module_recycle.dialog.RecycleDetailCouponListDialog
import com.ralbenor.module_recycle.dialog.RecycleDetailExpressDialog
import com.ralbenor.module_recycle.dialog.RecycleNewMachineItemDialog
import com.ralbenor.module_recycle.utils.DialogUtils
import com.ralbenor.module_recycle.utils.DimenUtil
import com.ralbenor.module_recycle.view.classify2.RecClassifyActivity
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.PreferenceUtil
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@PageInfo(id = 10078, name = "回收订单详情")
@Route(path = "/recycle/orderDetail")
@NBSInstrumented
@DebugTag(show = true)
class RecycleOrderDetailActivity : BaseRecycleActivity<RecycleOrderDetailContract.IRecycleOrderDetailPresenter>() , RecycleOrderDetailContract.IRecycleOrderDetailView  ,
    RecycleOrderDetailAdapter.RecycleDetailOperation{

    private var reOrderNo: String? = null
    private var orderInfo: RecycleOrderDetaiBean.OrderInfoBean? = null
    private var newMachineDialog: RecycleNewMachineItemDialog? = null
    private var couponListDialog: RecycleDetailCouponListDialog? = null
    private var orderDetail: RecycleOrderDetaiBean? = null
    private var expressInfoList: List<ExpressBean.ExpressInfoBean?>? = null
    private var adapter: RecycleOrderDetailAdapter? = null
    private var cancelReasons: List<String>? = null
    private val orderDetailList: MutableList<RecycleOrderDetaiBean> = ArrayList()

    private fun openGatheringWay(view: View?, isForCache: Boolean = false) {
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", reOrderNo)
        bundle.putBoolean(RecycleConstant.KEY_RECYCLE_FOR_SUPPLEMENT, isForCache)
        startActivityWithBundle(RecycleGatheringWayActivityNew::class.java, bundle)
        // The label is derived from the flag: is_get_money_type_btn equal to "0" reads "添加", and
        // any other value, including null, reads "修改".
        val operationModule =
            if (TextUtils.equals("0", orderInfo?.is_get_money_type_btn)) "添加" else "修改"
        var text: String? = null
        // Only a TextView supplies a label. Separators such as "|" are removed, so "修改 | 收款"
        // becomes "修改  收款" after trimming. With a null view the tracked module is null.
        if (view is TextView) {
            text = view.text.toString()
            if (text.contains("|")) {
                text = text.replace("|", "").trim()
            }
        }

        ZLJDataTracker.getInstance().createEvent(this, "click_add_pay_method").setPageClass(RecycleOrderDetailActivity::class.java)
            .putData("rec_order_id", reOrderNo)
            .putData("operation_module", operationModule)
            .send()
        SensorDataTracker.getInstance().startEvent("click_app")
            .setPage(RecycleOrderDetailActivity::class.java)
            .putProperty("rec_order_id", reOrderNo)
            .putProperty("operation_module", text)
            .track()
    }

    /**
     * With no detail data loaded, this does nothing. Otherwise the presence of
     * confirm_receive_info decides between the tips or confirm flow and going straight to the
     * payout-method page.
     */
    private fun handleConfirmReceive() {
        if (orderDetail?.data == null) return
        val confirmReceiveInfoBean = orderDetail?.data?.confirm_receive_info
        if (confirmReceiveInfoBean != null) {
            showRecycleTipsDialog()
        }else {
            openGatheringWay(null)
        }
    }

    /**
     * A non-empty recycle_tips must be acknowledged first. Dismissing it reloads the detail
     * instead of confirming receipt. With no tips, receipt is confirmed at once.
     */
    private fun showRecycleTipsDialog() {
        if (!TextUtils.isEmpty(orderDetail?.data?.pay_score_info?.recycle_tips)) {
            val cancelDialog: ConfirmDialog = DialogUtils.showSingleButtonDialog(
                mContext,
                "提示",
                orderDetail?.data?.pay_score_info?.recycle_tips,
                "我知道了"
            )
            cancelDialog.setDialogHeight(DimenUtil.dp2px(mContext, 200f))
            cancelDialog.setDialogWidth(DimenUtil.dp2px(mContext, 270f))
            val window = cancelDialog.window
            window?.setGravity(Gravity.CENTER)
            cancelDialog.setCanceledOnTouchOutside(false)
            cancelDialog.show()
            // The listener is attached after show(), but it still runs on any later dismissal,
            // including the back key, since only touches outside are blocked.
            cancelDialog.setOnDismissListener(object :DialogInterface.OnDismissListener{
                override fun onDismiss(dialogInterface: DialogInterface?) {
                    requestDetailData()
                    SensorDataTracker.getInstance().startEvent("click_app")
                        .setPage(mContext.javaClass)
                        .putProperty("operation_area", "10078.8")
                        .putProperty("rec_order_no", reOrderNo)
                        .putProperty("operation_module", "我知道了")
                        .track()

                }

            })
        }else {
            confirmReceive()
        }

    }

    private fun openRecycleOrderList() {
        startActivityByClass(RecycleOrderListActivity::class.java)
        ZLJDataTracker.getInstance().createEvent(this, "click_enter_recycle_order_list").setPageClass(RecycleOrderDetailActivity::class.java)
            .putData("rec_order_id", reOrderNo)
            .send()
    }

    private fun showNegotiateDialog() {
        // Only shown when a negotiate message exists. Dismissing refreshes the status, and
        // confirming accepts the negotiated price.
        orderInfo?.negotiate_confirm_msg?.run {
            RecycleAddPriceDialog(
                mContext,
                this,
                {refreshRecycleStatus()},
                confirmListener= {
                    onNegotiateAccepted()
                }
            ).show()
        }
    }

    /**
     * Appends the new-product card row to the list only while the per-order flag
     * KEY_RECYCLE_NEW_PRODUCT_SHOWN + reOrderNo is unset; this method never sets that flag, so
     * repeat calls append the row again. orderDetail and adapter must already be non-null, or the
     * !! calls throw.
     */
    private fun showNewProductDialog(hasComment: Boolean, newProductItem: RecycleNewProductBean.DataBean?) {
        if (!PreferenceUtil.getBoolean(
                mContext,
                RecycleConstant.KEY_RECYCLE_NEW_PRODUCT_SHOWN + reOrderNo, false)) {
            val orderDetailNewProductBean = RecycleOrderDetaiBean()
            orderDetailNewProductBean.windowsWidth = getWindowWidth()
            // The card row shares the detail data with the rest of the list rather than carrying
            // its own, so it renders from the current orderDetail.
            orderDetailNewProductBean.data = orderDetail!!.data
            // new-product card row
            orderDetailNewProductBean.itemType = 9
            orderDetailNewProductBean.newItemData = newProductItem
            orderDetailList.add(orderDetailNewProductBean)
            adapter!!.notifyDataSetChanged()
        }
        // The comment dialog is gated on its own per-order flag, separate from the card row, so
        // the card can show without the dialog and the reverse.
        if (hasComment && !PreferenceUtil.getBoolean(mContext, RecycleConstant.KEY_RECYCLE_COMMENT_SHOWN + reOrderNo,false)
        ) {
            // The dialog is built once and reused, so later calls keep the first newProductItem
            // and popup tips even if the order detail has changed since.
            if (newMachineDialog == null) {
                newMachineDialog = RecycleNewMachineItemDialog(
                    this,
                    newProductItem,
                    orderInfo?.erp_api_popup_tips,
                     reOrderNo?:""
                )
            }
            if (newMachineDialog != null && !newMachineDialog!!.isShowing) {
                newMachineDialog!!.show()
            }
        }
    }

    /**
     * A caller-supplied bundle is reused and changed in place. "me_mail" goes to self-send without
     * an express type, and every other type is passed on as the express type.
     */
    private fun openLogisticsAdd(type: String,bundleData: Bundle?=null) {
        var bundle = bundleData
        bundle = bundle ?: Bundle()
        bundle.putString("extra_re_order_no", reOrderNo)
        bundle.putBoolean(RecycleConstant.KEY_RECYCLE_FLAG, true)
        if ("me_mail" == type) {
            startActivityWithBundle(RecycleSelfSendActivity::class.java,bundle)
        } else {
            bundle.putString(RecycleConstant.KEY_RECYCLE_EXPRESS_TYPE, type)
            startActivityWithBundle(RecycleLogisticsAddActivity::class.java, bundle)
        }

    }

    /**
     * Names that are null stay as null entries in the list, so picker positions line up one-to-one
     * with expressInfoList indices.
     */
    private fun showLogisticsCompanyDialog() {
        val companyList = expressInfoList?.map { it?.expressk_name }?.toMutableList()
        val locationDialog = RecycleCancelDialog(
            mContext, companyList,
            getString(R.string.recycle_choose_logistics_company)
        )
        locationDialog.setOnGoClickListener(object : RecycleCancelDialog.OnGoClickListener {
            override fun onGoClick(view: View) {}

            override fun onGoClickAt(view: View, position: Int) {
                // The bounds check guards against a position outside the list if it has changed
                // since the dialog was built.
                if (BeanUtils.containIndex(expressInfoList, position)) {
                    expressInfo = expressInfoList?.get(position)
                    // The selection is kept even when no root view exists; only the on-screen
                    // label update is skipped.
                    val rootView = rootView ?: return
                    rootView.findViewById<TextView>(R.id.tv_company_name)?.text =
                        expressInfo?.expressk_name
                }
            }
        })
        locationDialog.show()
    }

    private fun openLogisticsProgress() {
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", reOrderNo)
        startActivityWithBundle(RecycleLogisticsProgressActivity::class.java, bundle)
    }

    private fun showExpressDialog() {
        orderDetail?.data?.express_list?.let {
            RecycleDetailExpressDialog(mContext, it).show()
        }
    }

    /**
     * A blank classify_jump_url falls back to the native classify page.
     */
    private fun openClassifyPage() {
        if (TextUtils.isEmpty(orderDetail?.data?.classify_jump_url)) {
            startActivityByClass(RecClassifyActivity::class.java)
        } else {
            RecycleHelper.jumpToUrl(mContext, orderDetail?.data?.classify_jump_url)
        }
    }

    /**
     * If the pop_info warning applies, it is shown first. Otherwise not_recycle_tips is shown if
     * present. Failing both, the reason picker opens directly. Each path leads to
     * showGiveupReasonDialog only on confirm.
     */
    private fun showCancelOrderDialog() {
        val popInfo = orderDetail?.data?.pop_info
        if (needShowPopInfo() && popInfo != null) {
            val dialog: ConfirmDialog = DialogUtils.showConfirmDialog(
                mContext,
                popInfo.title,
                popInfo.content,
                "点错了",
                "确定",
                object : ConfirmDialog.ICallback {
                    override fun onCancel(action: Int) {

                    }

                    override fun onConfirm(action: Int) {
                        showGiveupReasonDialog()
                    }
                })
            dialog.setDialogHeight(DimenUtil.dp2px(mContext, 200f))
            dialog.setDialogWidth(DimenUtil.dp2px(mContext, 270f))
            val window = dialog.window
            window?.setGravity(Gravity.CENTER)
            dialog.show()

        } else {
            if (!TextUtils.isEmpty(orderDetail?.data?.pay_score_info?.not_recycle_tips)) {
                val dialog: ConfirmDialog = DialogUtils.showConfirmDialog(
                    mContext,
                    "提示",
                    orderDetail?.data?.pay_score_info?.not_recycle_tips,
                    "点错了",
                    "取消订单",
                    object : ConfirmDialog.ICallback {
                        override fun onCancel(action: Int) {
                            SensorDataTracker.getInstance().startEvent("click_app")
                                .setPage(mContext.javaClass)
                                .putProperty("operation_area", "10078.7")
                                .putProperty("rec_order_no", reOrderNo)
                                .putProperty("operation_module", "点错了")
                                .track()
                        }

                        override fun onConfirm(action: Int) {
                            showGiveupReasonDialog()
                            SensorDataTracker.getInstance().startEvent("click_app")
                                .setPage(mContext.javaClass)
                                .putProperty("operation_area", "10078.7")
                                .putProperty("rec_order_no", reOrderNo)
                                .putProperty("operation_module", "取消订单")
                                .track()
                        }
                    })
                dialog.setDialogHeight(DimenUtil.dp2px(mContext, 200f))
                dialog.setDialogWidth(DimenUtil.dp2px(mContext, 270f))
                val window = dialog.window
                window?.setGravity(Gravity.CENTER)
                dialog.show()
            }else {
                showGiveupReasonDialog()
            }

        }
    }

    private fun showCouponListDialog() {
        // With no coupon list at all, nothing is shown and the once-per-order flag stays unset.
        val couponList = orderDetail?.data?.get_money_coupon_list ?: return
        // Shown at most once per order: the flag is keyed by reOrderNo and written before the
        // dialog opens, so even a failed show counts as shown. If reOrderNo is null, the key ends
        // in "null" and all such orders share one flag.
        if (PreferenceUtil.getBoolean(
                mContext,
                RecycleConstant.KEY_RECYCLE_COUPON_SHOWN + reOrderNo, false
            )
        ) return
        PreferenceUtil.putBoolean(
            mContext,
            RecycleConstant.KEY_RECYCLE_COUPON_SHOWN + reOrderNo,
            true
        )
        // A new dialog replaces the stored one only when none is stored or the stored one is no
        // longer visible, so a dialog already on screen is never stacked.
        if (couponListDialog == null || !couponListDialog!!.isShowing) {
            couponListDialog = RecycleDetailCouponListDialog(mContext, couponList)
            couponListDialog?.show()
        }
    }

    /**
     * Without cached cancel reasons, this only re-requests the order detail, so the user must tap
     * again once the reasons arrive.
     */
    private fun showGiveupReasonDialog() {
        if (BeanUtils.isEmpty(cancelReasons)) {
            requestOrderDetail()
        } else {
            RecycleCancelDialogV2(mContext, cancelReasons!!, { reason ->
                KeyboardUtils.l(this@RecycleOrderDetailActivity)
                submitReason( reOrderNo, reason)
            }).show()
        }
    }

    private fun openSalesReturnAddress() {
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", reOrderNo)
        startActivityWithBundle(SalesReturnAddressActivity::class.java, bundle)
    }

    private fun openSelfSend() {
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", reOrderNo)
        bundle.putBoolean(RecycleConstant.KEY_RECYCLE_FLAG, true)
        startActivityWithBundle(RecycleSelfSendActivity::class.java, bundle)
    }
}
