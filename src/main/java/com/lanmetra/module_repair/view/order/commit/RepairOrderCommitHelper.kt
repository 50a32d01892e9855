/*
 * Builds the ConfirmDialog popups for the repair order commit screen: a leave confirmation, two
 * one-button notices that door-to-door repair is unavailable, and a city check dialog. Each
 * function that gets past its checks styles and shows a new dialog on every call. The exit and
 * city dialogs attach callbacks that record click tracking, dismiss the dialog, or finish the
 * activity. The city dialog can also open the repair page before finishing the activity.
 */
package com.lanmetra.module_repair.view.order.commit

import android.view.ViewGroup
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.datatracker.RepairOrderCommitTracker
import com.lanmetra.module_repair.entity.RepairGetOrderCommitData
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.util.Dimen2Utils

object RepairOrderCommitHelper {

    fun showExitDialog(activity: RepairOrderCommitActivity,
                       orderCommitDataResp: RepairGetOrderCommitData?) {
        // Without commit data no dialog appears and the activity is not finished here.
        if (orderCommitDataResp == null) {
            return
        }
        val dialog = ConfirmDialog(activity, "")
        // The server's return_title and return_tip are used when present; the built-in texts apply
        // only when those fields are null.
        dialog.setTitle(orderCommitDataResp.return_title ?: "放弃维修？")
        dialog.setTitleSize(19)
        dialog.setContentText(orderCommitDataResp.return_tip ?: "亲，我们最快1小时上门维修哦！")
        dialog.setContentTextSize(15)
        dialog.setCancelText("残忍离开")
        dialog.setCancelColor(R.color.repair_color_999999)
        dialog.setCancelTextSize(18)
        dialog.setConfirmText("继续下单")
        dialog.setConfirmColor(R.color.repair_color_1890FF)
        dialog.setConfirmTextSize(18)
        dialog.setWidth(Dimen2Utils.dpToPx(activity, 270f))
        // Touching outside does not close the dialog, so the user has to pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCallback(object : ConfirmDialog.ICallback {
            override fun onConfirm(clickType: Int) {
                // 点击：继续下单
                RepairOrderCommitTracker.trackClickModule("继续下单")
            }

            override fun onCancel(clickType: Int) {
                // 点击：残忍离开
                RepairOrderCommitTracker.trackClickModule("残忍离开")
                // Only the cancel path closes the screen; confirm just records the click and
                // leaves the activity open.
                activity.finish()
            }
        })
        dialog.show()
    }

    fun showAddressUnsupportedDialog(activity: RepairOrderCommitActivity?) {
        val dialog = ConfirmDialog(activity, "")
        dialog.setTitle("温馨提示")
        dialog.setContentText("当前地址不支持上门维修。请选择邮寄维修，更方便哦~")
        dialog.setConfirmText("我知道了")
        dialog.setButtonStyle(2)
        // No callback is set, so pressing the button runs no code of this helper.
        dialog.show()
    }

    fun showPartUnsupportedDialog(activity: RepairOrderCommitActivity?) {
        val dialog = ConfirmDialog(activity, "")
        dialog.setTitle("温馨提示")
        dialog.setContentText("您选的维修项目中有部分不支持上门维修，请选择邮寄维修，我们将提供双向包邮服务。")
        dialog.setConfirmText("我知道了")
        dialog.setButtonStyle(2)
        dialog.show()
    }

    fun maybeShowCityErrorDialog(activity: RepairOrderCommitActivity?,
                                 compareType: String?,
                                 compareTypeText: String?) {
        // Only the codes "101", "102" and "10005" produce a dialog. Any other code, including
        // null, returns without showing anything.
        if (!(compareType == "101" || compareType == "102" || compareType == "10005")) {
            return
        }
        val dialog = ConfirmDialog(activity, "")
        // A null compareTypeText is shown as empty content.
        dialog.setContentText(if (compareTypeText == null) "" else compareTypeText)
        dialog.setTitleVisible(false)
        dialog.setConfirmColor(R.color.repair_color_1890FF)
        dialog.setConfirmTextSize(18)
        // The title is hidden, so the content's top margin is set to 0. This applies only when its
        // layout params carry margins, and requestLayout makes the new margin take effect.
        val titleTmpLayoutParams = dialog.getContentText()?.layoutParams
        if (titleTmpLayoutParams is ViewGroup.MarginLayoutParams) {
            titleTmpLayoutParams.topMargin = 0
        }
        dialog.getContentText()?.requestLayout()
        // For example, "102" gets two buttons: cancel "我知道了" and confirm "重新选择". "101" and "10005"
        // get a single button.
        when (compareType) {
            "101" -> {
                dialog.setButtonStyle(2)
                dialog.setConfirmText("我知道了")
            }
            "102" -> {
                dialog.setCancelText("我知道了")
                dialog.setConfirmText("重新选择")
            }
            "10005" -> {
                dialog.setButtonStyle(2)
                dialog.setConfirmText("重新选择")
            }
        }
        dialog.setCallback(object : ConfirmDialog.ICallback {
            override fun onConfirm(clickType: Int) {
                // For "101", confirm only dismisses. For "102" or "10005", confirm ("重新选择") opens
                // the repair page and finishes the commit activity; with a null activity it only
                // dismisses.
                when (compareType) {
                    "101" -> dialog.dismiss()
                    "102", "10005" -> {
                        dialog.dismiss()
                        activity?.let {
                            RepairHelper.openRepairPage(it)
                            it.finish()
                        }
                    }
                }
            }

            override fun onCancel(clickType: Int) {
                // For "102" this is the "我知道了" button, which only closes the dialog.
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
