/*
 * Serves referrer parameters and page-level tracking fields to web pages through PageInfoManager.
 * getWebViewRefParams picks which page counts as the referrer, depending on whether the activity
 * has a WebView page id. setWebViewParams writes the current page's sub-page, sort, section and
 * query fields, tagged as coming from JS. For TestingPrerenderTemplateDisabledApiContainerHost
 * hosts, neither call touches PageInfoManager.
 */
package com.ralsavex.module.webview.common.ability.app.setup

import android.util.Log
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import com.ralsavex.module.webview.container.buz.feconf.TestingPrerenderTemplateDisabledApiContainerHost
import com.ralsavex.zpm.ZPMUtils
import com.ralsavex.zpm.manager.PageInfoManager

/**
 * 获取WebView引用参数
 * @description 获取WebView引用参数
 *
 */

/**
 * 获取WebView引用参数
 *
 * [refpagetype]     上一个页面ID
 * [refsubpageID]    上一个子页面ID
 * [refsortId]       上一个sortid
 * [refsectionId]    上一个页面sectionId
 * [refpagequery]    上一个页面过来的query参数
 */

@AbilityGroupForWeb
class ZPMRefAbility : AbilityForWeb() {

    private val TAG = "ZPMRefAbility"

    @AbilityMethodForWeb
    fun getWebViewRefParams(req: NMReq<InvokeParam>?) {
        if (jsContainerHost is TestingPrerenderTemplateDisabledApiContainerHost) {
            // This host gets a "-1" failure with no parameters.
            req?.complete("-1", "获取失败")
            return
        }
        val res = HashMap<String, String>()
        // 获取WebView的pageId
        val webViewPageId = ZPMUtils.getWebViewPageId(hostActivity)
        val pageInfo: PageInfoManager.PageInfo?
        if (webViewPageId != null) {
            // 有pageId，获取上一个页面的信息
            if (jsContainerHost !is TestingPrerenderTemplateDisabledApiContainerHost) {
                // This page is reported as opened, when visible, before getPreviousPageInfo is
                // read, so that read reflects the report; the fragment is preferred over the
                // activity.
                hostActivity?.let { activity ->
                    if (webContainer.isVisible) {
                        val hostFragment = this.hostFragment
                        if (hostFragment != null) {
                            PageInfoManager.onPageOpened(webViewPageId, true, hostFragment)
                        } else {
                            PageInfoManager.onPageOpened(webViewPageId, true, activity)
                        }
                    }
                }
            }
            pageInfo = PageInfoManager.getPreviousPageInfo()
            Log.i(TAG, "getWebViewRefParams: ${PageInfoManager.getPreviousPageInfo()}")
        } else {
            // 没有pageId，是常规H5页面，获取当前栈顶页面信息
            pageInfo = PageInfoManager.getTopPageInfo()
            Log.i(TAG, "getWebViewRefParams: ${PageInfoManager.getTopPageInfo()}")
        }

        // Every key is always present; a missing page info or field becomes an empty string, so a
        // null pageInfo yields five empty values.
        res["refpagetype"] = pageInfo?.pageId ?: ""
        res["refsubpageID"] = pageInfo?.subpageID ?: ""
        res["refsortId"] = pageInfo?.sortId ?: ""
        res["refsectionId"] = pageInfo?.sectionId ?: ""
        res["refpagequery"] = pageInfo?.pagequery ?: ""

        // With a null request, the lookup and any open report still happen, but nothing is
        // answered.
        req?.complete("0", "获取成功", res)
    }

    @AbilityMethodForWeb(WebViewParams::class)
    fun setWebViewParams(req: NMReq<WebViewParams>?) {
        // 设置WebView的参数
        if (req != null && jsContainerHost !is TestingPrerenderTemplateDisabledApiContainerHost) {
            // Fields are passed on as they arrive, nulls included, and tagged with Source.JS.
            PageInfoManager.updatePageInfo(
                subpageID = req.data.subpageID,
                sortId = req.data.sortId,
                sectionId = req.data.sectionId,
                pageQuery = req.data.pagequery,
                source = PageInfoManager.PageInfo.Source.JS
            )
        }
        // The call answers "0" even for the testing host, where the update was skipped.
        req?.complete("0")
    }


    data class WebViewParams(
        val subpageID: String?,
        val sortId: String?,
        val sectionId: String?,
        val pagequery: String?
    ) : InvokeParam()
}
