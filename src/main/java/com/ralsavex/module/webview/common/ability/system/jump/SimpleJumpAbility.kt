/*
 * Opens system screens for script callers: the dialer with a given number, the app's notification
 * settings and the app's details page. Each method builds an implicit Intent, starts it from the
 * container's context and completes the request. Only callPhoneNumber catches a missing handler,
 * and it completes with default arguments whether or not the dialer started.
 */
package com.ralsavex.module.webview.common.ability.system.jump

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForKraken
@AbilityGroupForWeb
class SimpleJumpAbility : AbilityForJs() {
    @AbilityMethodForJs(param = PhoneParam::class)
    fun callPhoneNumber(req: JsReq<PhoneParam>) {
        try {
            // ACTION_DIAL only fills the number into the dialer and places no call; a phoneNum of
            // "123" gives the URI tel:123.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${req.data.phoneNum}"))
            req.jsContainer.getContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        req.complete()
    }

    @AbilityMethodForJs(param = InvokeParam::class)
    fun openSysPushSetting(req: JsReq<InvokeParam>) {
        // On API 26 and later this opens the per-app notification screen, keyed by the package in
        // the APP_PACKAGE extra. Older versions fall back to the app details screen, addressed by
        // a package: URI.
        val settingsIntent = if (Build.VERSION.SDK_INT >= 26) {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", WebContainer.application().packageName)
            intent
        } else {
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.parse("package:" + WebContainer.application().packageName)
            intent
        }

        req.jsContainer.getContext().startActivity(settingsIntent);
        req.complete()
    }


    /**
     * 打开系统权限设置界面
     */
    @AbilityMethodForJs(param = InvokeParam::class)
    fun openSystemPermissionSetting(req: JsReq<InvokeParam>) {
        val intent = Intent()
        // FLAG_ACTIVITY_NEW_TASK lets the start work when the container's context is not an
        // Activity. The method then reports enable as "1".
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data =
            Uri.fromParts("package", WebContainer.application().packageName, null)
        req.jsContainer.getContext().startActivity(intent);
        req.complete("0", "调用成功", arrayOf("enable", "1"))
    }

    data class PhoneParam(
        @AbilityRequiredFiled
        val phoneNum: String
    ) : InvokeParam()
}
