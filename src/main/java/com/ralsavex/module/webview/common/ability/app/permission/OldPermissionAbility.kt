/*
 * Answers a web bridge request that asks whether one system permission is granted.
 * checkSystemPermission turns a short alias into an Android manifest permission and checks it
 * through ZZPrivacy's permission checker, using the web container's context. It then completes the
 * request with code "0" and an "enable" flag. A name with no alias is passed through unchanged, so
 * callers may also send a full permission string.
 */
package com.ralsavex.module.webview.common.ability.app.permission

import android.Manifest
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

/**
 * 老规范，基于单个权限名的系统权限校验
 *
 */
@AbilityGroupForWeb
class OldPermissionAbility : AbilityForWeb() {

    /**
     * This required value is either an alias that the when below handles or a raw permission name.
     */
    data class PermissionParam(
        /**
         * 权限名
         */
        @AbilityRequiredFiled val permission: String
    ): InvokeParam()

    @AbilityMethodForWeb(PermissionParam::class)
    fun checkSystemPermission(req: NMReq<PermissionParam>) {
        /**
         * Example: "camera" becomes android.permission.CAMERA, while
         * "android.permission.READ_CONTACTS" matches no branch and is checked as given.
         */
        val systemPermission = when(req.data.permission) {
            "location" -> Manifest.permission.ACCESS_COARSE_LOCATION
            "camera" -> Manifest.permission.CAMERA
            "phone" -> Manifest.permission.READ_PHONE_STATE
            "calendar" -> Manifest.permission.WRITE_CALENDAR
            "storage" -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            "microphone" -> Manifest.permission.RECORD_AUDIO
            else -> req.data.permission
        }
        val granted = ZZPrivacy.permission().checkSystemPermission(webContainer.context, systemPermission)
        /**
         * Code "0" is reported on every path, so a denied permission shows only as enable "0" and
         * never as an error code.
         */
        req.complete("0", "调用成功",
            "enable" to if (granted) "1" else "0"
        )
    }
}
