/*
 * Stateless helpers for the on-door renewal order detail screen: they build a reminder dialog,
 * open the final-payment dialog through the router, launch the confirm-receipt and gathering-way
 * activities, show a cancel confirmation, and route to the snapshot detail. The methods share no
 * state, so each call stands alone. The payment dialog and both activity launches pass the order
 * number under "extra_re_order_no", turning null into an empty string. The snapshot route uses
 * "extra_order_no" and passes the value as given.
 */
package com.ralbenor.module_recycle.view.renew

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import com.ralbenor.module_recycle.bean.data.OnDoorRenewOrderDetail
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.utils.DialogUtils
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.module_recycle.view.RecycleConfirmReceiptDialogActivity
import com.ralbenor.module_recycle.view.RecycleGatheringWayActivityNew
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog

/**
 * Desc : 上门换新详情页帮助类
 */
object OnDoorRenewOrderDetailHelper {

    /**
     * Desc: 预约时间不支持上门的提醒对话框
     */
    fun createReminderDialog(mContext: Context?, title: String?,
                             content: String?): ConfirmDialog {
        // A null title or null content falls back to a built-in default text, so callers may pass
        // null for either.
        val reminderDialog = ConfirmDialog(mContext, "")
        reminderDialog.setTitle(title ?: "温馨提示")
        reminderDialog.setContentText(content
                ?: "当前预约时间暂不支持上门， 请重新预约上门时间")
        // The dialog is configured but returned unshown, so the caller attaches callbacks and
        // calls show itself.
        reminderDialog.setButtonStyle(2)
        reminderDialog.setConfirmText("立即修改")
        return reminderDialog
    }

    /**
     * Desc: 显示尾款支付弹窗
     */
    fun showFinalPayDialog(activity: Base2Activity, orderNo: String?, smPrice: String?) {
        //尾款弹窗
        try {
            // The router result is cast to DialogFragment. If the route yields another type or
            // navigation throws, the catch below swallows it and no dialog appears. Null order
            // number and price become empty strings.
            val dialog = ZLJRouter.getInstance().build("/recycle/onDoorRenewPayDialog")
                    .withString("extra_re_order_no", orderNo ?: "")
                    .withString("extra_pay_money", smPrice ?: "").navigateFrom(activity) as DialogFragment
            // The tag "final_pay_dialog" identifies the dialog in the activity's support fragment
            // manager.
            dialog.show(activity.supportFragmentManager, "final_pay_dialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开确认收货页面
     */
    fun openConfirmReceiptActivity(activity: Base2Activity?, orderNo: String?,
                                   confirmReceiveInfo: RecycleCommonData.ConfirmReceiveInfo?) {
        // Nothing happens when the receive info is null. Otherwise the info goes into the bundle
        // as a Serializable under RecycleConstant.extraReceiveInfoKey.
        if (null != confirmReceiveInfo) {
            val bundle = Bundle()
            bundle.putString("extra_re_order_no", orderNo
                    ?: "")
            bundle.putSerializable(RecycleConstant.extraReceiveInfoKey, confirmReceiveInfo)
            // A null activity skips the launch without error.
            activity?.startActivitySafely(RecycleConfirmReceiptDialogActivity::class.java, bundle)
        }
    }

    fun openGatheringWayActivity(activity: Base2Activity?, orderNo: String?) {
        val bundle = Bundle()
        bundle.putString("extra_re_order_no", orderNo ?: "")
        // This entry point always passes false for the modify flag.
        bundle.putBoolean(RecycleConstant.extraIsModifyKey, false)
        activity?.startActivitySafely(RecycleGatheringWayActivityNew::class.java, bundle)
    }

    /**
     * The cancel button reports false to the callback and the confirm button reports true. The
     * action code is ignored, and a null callback means button presses report nothing.
     */
    fun showCancelDialog(mContext: Context?, popInfo: OnDoorRenewOrderDetail.PopInfo?,
                         callBack: ((isGoOn: Boolean) -> Unit)?) {
        val confirmDialog: ConfirmDialog = DialogUtils.showDialog(
                mContext, popInfo?.title, popInfo?.content,
                "残忍拒绝", "继续换新", object : ConfirmDialog.ICallback {
            override fun onCancel(action: Int) {
                callBack?.invoke(false)
            }

            override fun onConfirm(action: Int) {
                callBack?.invoke(true)
            }
        })

        // The size is fixed at 270 by 200 dp, converted to pixels for this context. The window is
        // centred only when it is non-null, and show comes after the sizing.
        confirmDialog.setHeight(DimenUtil.dp2px(mContext, 200F))
        confirmDialog.setWidth(DimenUtil.dp2px(mContext, 270F))
        val window = confirmDialog.window
        if (null != window) window.setGravity(Gravity.CENTER)
        confirmDialog.show()
    }

    /**
     * This route uses the key "extra_order_no", unlike the other methods, and does not replace a
     * null order number.
     */
    fun openSnapshotDetail(context: Context?, orderNo: String?) {
        ZLJRouter.getInstance().build("/shopping/product/snapshootDetail")
                .withString("extra_order_no", orderNo).navigateFrom(context)
    }
}
