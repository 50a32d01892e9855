/*
 * Runs two device-environment checks for an activity. When a check flags a problem, it shows a
 * confirm dialog that a touch outside the dialog cannot close. The confirm button ends the process
 * through exitApp, and cancel does nothing. ruleNetworkProxy acts on the proxy check result.
 * ruleRootAndEmulator also asks AppCommonConfig whether the dialog may be shown. The object keeps
 * no state between calls.
 */
package com.ralbenor.hdphone.manager

import androidx.appcompat.app.AppCompatActivity
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.common.AppCommonConfig
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialogV2
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.util.safe.impl.UtilExport
import com.ralsavex.module.util.safe.interf.ISafeUtil
import com.ralsavex.module.util.safe.third.EmulatorCheckCallback

/**
 * 安全检测
 *
 * @Description: 安全检测
 */
object SafeManager {
    /**
     * 网络代理检测结果
     */
    fun ruleNetworkProxy(activity: AppCompatActivity) {
        // A non-empty result is the only trigger; an empty string means no dialog is shown.
        val tips = UtilExport.SAFE.networkProxy(activity)
        if (tips.isNotEmpty()) {
            ConfirmDialogV2(activity, "").apply {
                setTitle("温馨提示")
                setContentText("当前网络环境异常，建议切换至信任的WLAN网络或使用移动数据")
                setContentColor(R.color.black)
                setCancelText("继续使用")
                setConfirmColor(R.color.address_dialog_confirm_color)
                setConfirmText("立即退出")
                setButtonStyle(1)
                setCanceledOnTouchOutside(false)
                setCallback(object : ConfirmDialog.ICallback {
                    override fun onConfirm(requestCode: Int) {
                        // 退出当前应用
                        exitApp()
                    }

                    // Choosing to continue just closes the dialog, and the app keeps running.
                    override fun onCancel(requestCode: Int) {
                    }
                })
            }.show()
        }
    }

    /**
     * Root&模拟器检测结果
     */
    fun ruleRootAndEmulator(activity: AppCompatActivity) {
        val util: ISafeUtil = UtilExport.SAFE
        // Because || short-circuits, isEmulator runs only when isRoot is false, so on a rooted
        // device the emulator callback never logs.
        if (util.isRoot() || util.isEmulator(activity, object : EmulatorCheckCallback {
                override fun findEmulator(emulatorInfo: String) {
                    ZLog.log("ruleEmulator $emulatorInfo")
                }
            })) {
            // The config flag is read only after a check has flagged the device, so detection and
            // its logging still run when the dialog is turned off.
            if (!AppCommonConfig.isShowRootOrVirtualDialog()) {
                return
            }
            ConfirmDialogV2(activity, "").apply {
                setTitle("警告")
                setContentText("您使用的设备环境不稳定，正面临数据泄露风险，是否退出？")
                setContentColor(R.color.black)
                setCancelText("继续使用")
                setConfirmColor(R.color.address_dialog_confirm_color)
                setConfirmText("退出")
                setButtonStyle(1)
                setCanceledOnTouchOutside(false)
                setCallback(object : ConfirmDialog.ICallback {
                    override fun onConfirm(requestCode: Int) {
                        // 退出当前应用
                        exitApp()
                    }

                    override fun onCancel(requestCode: Int) {
                    }
                })
            }.show()
        }
    }

    /**
     * 退出当前应用
     */
    fun exitApp() {
        System.exit(0)
        // This line is reached only if System.exit returns instead of halting, and the throw stops
        // the caller from carrying on in that case.
        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
    }
}
