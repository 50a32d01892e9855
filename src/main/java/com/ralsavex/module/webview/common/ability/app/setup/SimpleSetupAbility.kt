/*
 * Gathers small WebView settings for web pages. One call reports when the container began
 * initializing. Swipe-to-close is set from launch arguments when the ability is bound, and later
 * from a page call. Both paths drive the same host setSwipeCloseEnabled switch, so a later page
 * call overrides the launch value.
 */
package com.ralsavex.module.webview.common.ability.app.setup

import android.net.Uri
import android.os.Bundle
import com.ralsavex.module.webview.common.util.safeGetQueryParameterIgnoreCase
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

/**
 * 简单的WebView的设置方法，混杂于此
 *
 */
@AbilityGroupForWeb
class SimpleSetupAbility : AbilityForWeb() {

    /**
     * 获取当前页面的WebView开始创建的时间
     * @param req Native request
     */
    @AbilityMethodForWeb
    fun getWebViewCreateTime(req: NMReq<*>) {
        val webContainer = webContainer
        // The start time is sent as a string under "time", with result code "0".
        val createTime = webContainer.initializeStartTime
        req.complete("0", "调用成功", mapOf("time" to createTime.toString()))
    }

    override fun onBindArguments(uri: Uri, arguments: Bundle?) {
        (uri.safeGetQueryParameterIgnoreCase("swipeClose") ?: arguments?.getString("swipeClose"))?.let {
            when (it) {
                "0" -> {
                    webContainer.host?.setSwipeCloseEnabled(false)
                }
                "1" -> {
                    webContainer.host?.setSwipeCloseEnabled(true)
                }
            }
        }
    }

    /**
     * #WEB能力(btnA)#
     * @title 设置通用H5页面的手势返回能力
     * @param slipStatus 页面是否允许滑动返回，非必传，默认"0"。 "0":不可以,"1":可以
     * @invoke
     */
    @AbilityMethodForWeb(SlipStatusParam::class)
    fun setPageGestureBackAction(req: NMReq<SlipStatusParam>) {
        val param = req.data
        // A missing or empty slipStatus counts as "0", so a call without it turns swipe-close off;
        // unknown values return "-1" and change nothing.
        when (param.slipStatus) {
            "0", null, "" -> {
                webContainer.host?.setSwipeCloseEnabled(false)
                req.complete("0", null)
            }
            "1" -> {
                webContainer.host?.setSwipeCloseEnabled(true)
                req.complete("0", null)
            }
            else -> {
                req.complete("-1", "slipStatus参数错误！")
            }
        }
    }

    data class SlipStatusParam(val slipStatus: String?) : InvokeParam()

}
