/*
 * Sets the title on both title bars from "nativeTitle", taken from the query case-insensitively or
 * else from the arguments bundle, each time arguments are bound.
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.net.Uri
import android.os.Bundle

import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.widget.IOuterTitleBar

/**
 * 原生标题，所有打开此界面，都在绑定url参数时，通知 [IOuterTitleBar]
 *  */
@AbilityGroupForWeb
class NativeTitleAbility : AbilityForWeb() {
    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        var title: String? = uri.safeGetQueryParameterIgnoreCase("nativeTitle")
        if (title == null) {
            title = arguments?.getString("nativeTitle")
        }
        // A missing title leaves both bars unchanged, and a bar that is null is skipped.
        if (title == null) {
            return
        }
        webContainer.titleBar?.setTitle(title)
        webContainer.outerTitleBar?.setTitle(title)
    }
}
