/*
 * Checks permissions for the JS bridge, scoped by a scene id. isPermissionGrant needs the privacy
 * module to be initialized and a host activity to exist, and it completes with -1 if either is
 * missing. It then resolves the permission alias through parsePermissionName and asks ZZPrivacy
 * for the scene-specific grant state. It completes with integer code 0 and a "grant" flag of "1"
 * or "0".
 */
package com.ralsavex.module.webview.common.ability.app.permission

import android.Manifest
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForWeb
class PermissionAbility: AbilityForJs() {

    class GrantParam(
        /**
         * 场景id
         */
        @AbilityRequiredFiled val sceneId: String,
        /**
         * 权限名
         */
        @AbilityRequiredFiled val permission: String,
    ): CallbackParam()

    /**
     * Returns null for names it does not know, so the caller can fall back to the raw string.
     * "photos" and "storage" both map to WRITE_EXTERNAL_STORAGE, and "phone" has no alias here.
     */
    private fun parsePermissionName(kNameOrInner: String): String? {
        return when (kNameOrInner) {
            "camera" -> Manifest.permission.CAMERA
            "location" -> Manifest.permission.ACCESS_COARSE_LOCATION
            "microphone" -> Manifest.permission.RECORD_AUDIO
            "calendar" -> Manifest.permission.WRITE_CALENDAR
            "photos", "storage" -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            else -> null
        }
    }

    @AbilityMethodForJs(GrantParam::class)
    fun isPermissionGrant(req: JsReq<GrantParam>) {
        // This check comes before ZZPrivacy.permission() is used, so an uninitialized module
        // yields -1 rather than a permission query.
        if (!ZZPrivacy.isInitialized()) {
            req.complete(-1, "privacy module uninitialized")
            return
        }
        // The host activity, not the container context, is the context handed to the check.
        val context = hostActivity ?: run {
            req.complete(-1, "context is null")
            return
        }
        // Example: "photos" resolves to WRITE_EXTERNAL_STORAGE, while "android.permission.CAMERA"
        // gets null from the parser and is passed on unchanged.
        val finalPermissionName = parsePermissionName(req.data.permission) ?: req.data.permission
        val result = ZZPrivacy.permission().checkPermission(
            context,
            req.data.sceneId,
            finalPermissionName
        )
        // Success uses the integer 0, and the grant flag carries the result as "1" or "0".
        req.complete(0, "get grant result",
            "grant" to (if (result) "1" else "0")
        )
    }
}
