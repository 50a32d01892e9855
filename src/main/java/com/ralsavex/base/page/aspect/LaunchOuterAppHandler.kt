/*
 * Decides whether a launch of another app's activity should be stopped, based on which SDK code is
 * on the current thread's call stack. shouldInterceptLaunch first lets through null intents,
 * intents already marked as approved, and intents aimed at this app's own package. It then checks
 * the stack. A launch from ByteDance frames is held behind a confirmation dialog. A launch from
 * the GeTui push extension is blocked outright when the A/B switch allows it. Choosing allow in
 * the dialog flags the intent and starts it again, so the second pass is let through. Each step is
 * logged under the "LaunchOuter" category.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.base.R
import com.ralsavex.base.init.BasePageConfig
import com.ralsavex.baselib.staticconfig.ModuleStaticConfigCache
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.uilib.dialog.config.DialogParam
import com.ralsavex.uilib.dialog.config.DialogWindowStyle
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity
import com.ralsavex.uilib.dialog.framework.DialogCallBack
import com.ralsavex.uilib.dialog.framework.DialogCommand

object LaunchOuterAppHandler {
    fun reportEvent(actionType: String, map: Map<String, String>? = null) {
        LegoClientLog.writeLogWithMap(UtilExport.APP.applicationContext, "LaunchOuter", actionType, map)
    }

    // True when the launch was triggered from the GeTui push extension code
    private fun hasGeTuiStackFrame(stackTrace: Array<StackTraceElement>): Boolean =
        stackTrace.any { it.className?.startsWith("com.igexin.push.extension.") == true }

    // True when the launch was triggered from ByteDance SDK code
    private fun hasByteDanceStackFrame(stackTrace: Array<StackTraceElement>): Boolean =
        stackTrace.any { it.className?.contains("bytedance") == true }

    private fun interceptGeTuiLaunch(intent: Intent): Boolean {
        // Only intents with an explicit component are logged or blocked; an intent that names only
        // a package returns false here.
        if (intent.component?.packageName != null) {
            val pair = "component" to intent.component!!.flattenToString()
            reportEvent("fromGeTui", mapOf(pair))
            // "fromGeTui" is logged whether or not the launch is blocked; the A/B result alone
            // decides the return value.
            if (LaunchOuterABTest.shouldInterceptGeTuiLaunchIntent()) {
                reportEvent("interceptGeTui", mapOf(pair))
                return true
            }
        }
        return false
    }

    private fun createDialogCommand(context: Context, intent: Intent, requestCode: Int, options: Bundle?): DialogCommand {
        // A non-empty configured text overrides the bundled string; a null or empty config value
        // falls back to R.string.zz_leave_tip_content.
        val riskTip = ModuleStaticConfigCache.getInstance().getConfig("leaveZZTipContent", String::class.java)
        val title = if (riskTip.isNullOrEmpty()) UtilExport.APP.getStringById(R.string.zz_leave_tip_content) else riskTip
        return DialogCommand.create()
            .setTag("titleContentLeftAndRightTwoBtnType")
            .setParams(
                DialogParam<Any>()
                    .setTitle(title)
                    .setItems(arrayOf("拒绝", "允许"))
            )
            .setStyle(DialogWindowStyle().setGravity(0))
            .setCallBack(
                object : DialogCallBack<Any>() {
                    override fun onEvent(entity: DialogCallBackEntity) {
                        // Only callback position 1002 starts the intent; every other event is
                        // logged as a deny, and the launch is dropped.
                        if (entity.position == 1002) {
                            // Without this flag, the relaunch would enter shouldInterceptLaunch
                            // again and reopen the dialog each time.
                            intent.putExtra("LAUNCH_OUTER_APP_IGNORE", true)
                            try {
                                reportEvent("interceptorDialogAllowClick")
                                // Only an Activity context can carry requestCode, so that a result
                                // comes back; other contexts start the intent without it.
                                if (context is Activity) {
                                    context.startActivityForResult(intent, requestCode, options)
                                } else {
                                    context.startActivity(intent, options)
                                }
                            } catch (t: Throwable) {
                                // With BasePageConfig.enabled the failure is rethrown; otherwise
                                // it is only logged, and the launch is silently lost.
                                if (BasePageConfig.enabled) throw t
                                ZLog.warnThrowable("launch outer application err", t)
                            }
                        } else {
                            reportEvent("interceptorDialogDenyClick")
                        }
                    }
                }
            )
    }

    private fun interceptWithDialog(context: Context, intent: Intent, requestCode: Int, options: Bundle?): Boolean {
        // With no FragmentActivity on top, no dialog can be shown, so this path does not intercept
        // and the GeTui check still runs.
        val topActivity = UtilExport.APP.getTopActivity() as? FragmentActivity ?: return false
        reportEvent("interceptorDialogShow")
        createDialogCommand(context, intent, requestCode, options).show(topActivity.supportFragmentManager)
        return true
    }

    fun shouldInterceptLaunch(context: Context, intent: Intent?, requestCode: Int, options: Bundle?): Boolean {
        if (intent == null) return false
        if (intent.getBooleanExtra("LAUNCH_OUTER_APP_IGNORE", false)) return false
        // The component's package wins over intent.package; an implicit intent with neither gives
        // null, which never matches, so it goes on to the stack checks.
        val targetPackage = intent.component?.packageName ?: intent.`package`
        if (targetPackage == context.packageName) return false
        val stackTrace = Thread.currentThread().stackTrace
        // The ByteDance check comes first; once its dialog is shown, the GeTui check is skipped
        // even if both match.
        if (hasByteDanceStackFrame(stackTrace) && interceptWithDialog(context, intent, requestCode, options)) return true
        if (hasGeTuiStackFrame(stackTrace) && interceptGeTuiLaunch(intent)) return true
        return false
    }
}
