/*
 * Turns the "hiddenProgress" query parameter into the web container's progress setting. The
 * arguments bundle value is used when the query lacks the parameter.
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.net.Uri
import android.os.Bundle

import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb

/**
 * <pre>
 * url参数"hiddenProgress"
 * 隐藏进度圈
 * -                                0显示 {@link WebContainer#setProgressEnable(boolean)}
 * -                               1隐藏 {@link WebContainer#setProgressEnable(boolean)}
 *  */
@AbilityGroupForWeb
class HiddenProgressAbility : AbilityForWeb() {
    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        var state: String? = uri.safeGetQueryParameterIgnoreCase("hiddenProgress")
        if (state == null) {
            state = arguments?.getString("hiddenProgress")
        }
        // Only the exact string "1" disables progress; a missing value, "0" or anything else
        // enables it.
        webContainer.setProgressEnable("1" != state)
    }
}
