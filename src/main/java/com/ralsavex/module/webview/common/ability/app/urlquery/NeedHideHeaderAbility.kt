/*
 * Chooses the header and status bar layout from "needHideHead", taken from the query
 * case-insensitively or else from the arguments bundle. It falls back to a front-end config check
 * for full-screen mode. Full-screen mode installs an AndroidBug5497Workaround whose listener
 * follows onResume and onPause. A bridge method tells the page whether the status bar was made
 * transparent.
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle

import com.ralsavex.module.webview.common.util.DeviceUtil
import com.ralsavex.module.webview.common.util.StatusBarUtils
import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import com.ralsavex.module.webview.container.buz.feconf.FeConfigManager

/**
 * <pre>
 * url参数"needHideHead"
 * 是否展示Header头,默认展示,3，为透明
 * ## needHideHead
 *      3为全屏展示h5，且沉浸状态栏(安卓LOLLIPOP以上版本)
 *  */
@AbilityGroupForWeb
class NeedHideHeaderAbility : AbilityForWeb(), IWebContainerLifecycle {
    /**
     * Becomes true only in modes "2" and "3", and only on SDK 21 or above.
     */
    private var statusBarSupportTransparent = false
    private var androidBug5497Workaround: AndroidBug5497Workaround? = null

    @AbilityMethodForWeb
    @SuppressLint("ObsoleteSdkInt")
    fun isStatusBarSupportTransparent(req: NMReq<*>) {
        // Replies with code "0" and key "support" set to "1" or "0".
        val support = if (statusBarSupportTransparent) "1" else "0"
        req.complete("0", "调用成功", "support", support)
    }

    /**
     * Full-screen mode makes the status bar translucent and hides both title bars. Without a host
     * activity, the resize workaround and the dark status bar setting are skipped.
     */
    fun needHideHead3() {
        StatusBarUtils.setStatusBarTranslucent(hostActivity?.window)
        statusBarSupportTransparent = Build.VERSION.SDK_INT >= 21
        webContainer.titleBar?.setVisible(false)
        webContainer.innerTitleBar?.setVisible(false)
        val activity = hostActivity
        if (activity != null) {
            androidBug5497Workaround = AndroidBug5497Workaround(activity)
            androidBug5497Workaround?.addListener()
            StatusBarUtils.setStatusBarDarkMode(activity.window, true)
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        var needHideHead: String? = uri.safeGetQueryParameterIgnoreCase("needHideHead")
        if (needHideHead == null) {
            needHideHead = arguments?.getString("needHideHead")
        }
        // Each bind clears the reference, so only mode "3" or the config fallback leaves a
        // workaround for onResume and onPause.
        androidBug5497Workaround = null
        if (needHideHead != null) {
            // "0" shows only the outer title bar and "1" hides both. "2" puts the page under a
            // translucent status bar, with the inner bar pushed down by the status bar height. "3"
            // goes full screen. All four return before the config fallback.
            when (needHideHead) {
                "0" -> {
                    webContainer.titleBar?.setVisible(true)
                    webContainer.innerTitleBar?.setVisible(false)
                    return
                }
                "1" -> {
                    webContainer.titleBar?.setVisible(false)
                    webContainer.innerTitleBar?.setVisible(false)
                    return
                }
                "2" -> {
                    StatusBarUtils.setStatusBarTranslucent(hostActivity?.window)
                    statusBarSupportTransparent = Build.VERSION.SDK_INT >= 21
                    webContainer.titleBar?.setVisible(false)
                    webContainer.innerTitleBar?.setVisible(true)
                    webContainer.innerTitleBar?.setMarginTop(DeviceUtil.getStatusBarHeight())
                    StatusBarUtils.setStatusBarDarkMode(hostActivity?.window, false)
                    return
                }
                "3" -> {
                    needHideHead3()
                    return
                }
                else -> {}
            }
        }
        // Reached when the value is absent or unrecognised; the full URL string decides whether
        // full-screen mode applies.
        if (FeConfigManager.needHideHead3(uri.toString())) {
            needHideHead3()
        }
    }

    /**
     * Does nothing unless a mode-3 bind or the config fallback created the workaround.
     */
    override fun onResume() {
        androidBug5497Workaround?.addListener()
    }

    override fun onPause() {
        androidBug5497Workaround?.removeListener()
    }
}
