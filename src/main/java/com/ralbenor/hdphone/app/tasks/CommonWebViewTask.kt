/*
 * Startup task, run on the main thread after logger_task and all_services_task, that prepares the
 * shared WebView module. It builds a WebViewConfig from app version data, a user-agent list, a
 * delegate set and a whitelist config, initializes the module with it, turns on ZZWebResource,
 * sets up prerendering with a factory that produces ZlJCommonWebView instances, starts prefetching
 * and finally requests a whitelist update. All of these steps share one try block, so the first
 * exception skips every later step and is only printed.
 */
package com.ralbenor.hdphone.app.tasks

import android.app.Application
import android.content.Context
import android.webkit.WebView
import com.ralbenor.hdphone.mvp.view.webview.init.WhiteListConfigHelper
import com.ralbenor.hdphone.mvp.view.webview.init.ZLJWebViewDelegateSet
import com.ralbenor.hdphone.mvp.view.webview.view.ZlJCommonWebView
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.util.AppConfigUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.SystemUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.common.init.WebViewConfig
import com.ralsavex.module.webview.common.init.WebViewInitialize
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.widget.IViewCreateFactory
import com.ralsavex.module.webview.prefetch.WebPrefetch
import com.ralsavex.module.webview.prerender.WebPrerender
import com.ralsavex.module.zzwebresource.ZZWebResource
import com.ralsavex.module.zzwebresource.config.GlobalConfig

/**
 * @Package: com.ralbenor.hdphone.app.tasks
 * @ClassName: CommonWebViewTask
 * @Description:webview任务
 *
 * 依赖：
 *  1. 服务任务 {@AllServiceTask}
 */
@StartTaskDep(name = "common_webview_task", depdences = ["logger_task", "all_services_task"], thread = ThreadDispatcher.MAIN)
class CommonWebViewTask : BaseStartTask() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 886, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // A throw from any step stops the remaining ones; for example, if WebViewInitialize.init
        // fails, prerender, prefetch and the whitelist update never run, while app startup carries
        // on.
        try {
            // Version code and name are read from the app at run time; the same GlobalConfig
            // identifier is used both as identifier and as offlineResourceAppId, and the built-in
            // offline package stays disabled.
            val builder: WebViewConfig.Builder = WebViewConfig.Builder()
                .application(getContext() as Application)
                .versionCode(AppConfigUtils.getVersionCode(getContext()))
                .versionName(AppConfigUtils.getVersionName(getContext()))
                .debug(false)
                .baseUrl("https://app.marketplace.example")
                .t("78")
                .enableBuildInOfflinePackage(false)
                .identifier(GlobalConfig.AppId.WELBELIX)
                .userAgentExtra(buildUserAgentList())
                .allowOpenUnsafeUrl(false) // 不允许显示证书错误对应的网页
                .loadsImagesAutomatically(true)
                .offlineResourceAppId(GlobalConfig.AppId.WELBELIX)
                // 设置IWebViewDelegate实现类，可以控制webview中Url加载、页面生命周期回调的逻辑。
                .webViewDelegateSet(ZLJWebViewDelegateSet())
                // 不设置业务自定义的页面切换动画规则
                .abilityForWebSortRule(null)
                // 设置webview白名单.
                .whiteListConfig(
                            WhiteListConfigHelper.getWhiteListConfig()
                )
            // The module is initialized with the finished config before resources, prerendering
            // and prefetching are switched on.
            WebViewInitialize.init(builder.build())
            ZZWebResource.resources().enable(true)
            // WebView预渲染
            val iViewCreateFactory = object : IViewCreateFactory<WebView> {
                // Inside this anonymous object, changeQuickRedirect resolves to
                // CommonWebViewTask's companion field, so both factory methods share the outer
                // class's patch slot.
                fun createWebView(context: Context): WebView {
                    val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 888, arrayOf<Class<*>>(
                        Context::class.java
                    ), WebView::class.java)
                    if (result.isSupported) {
                        return result.result as WebView
                    }

                    return ZlJCommonWebView(context)
                }

                // Interface method called by the prerender module; it adds a second patch point
                // and otherwise delegates to createWebView.
                override fun create(context: Context): WebView {
                    val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 889, arrayOf<Class<*>>(
                        Context::class.java
                    ), Any::class.java)
                    if (result.isSupported) {
                        return result.result as WebView
                    }

                    return createWebView(context)
                }

            }
            // Both prerender and prefetch cast the task context to Application, so they require
            // that the context is the application itself.
            WebPrerender.init(getContext() as Application, iViewCreateFactory)
            //预加载
            WebPrefetch.init(getContext() as Application)

            // The whitelist update is requested last, once the module has been initialized with
            // its whitelist config.
            WhiteListManager.instance.executeUpdate()
        } catch (e: Exception) {
            // The exception is printed and swallowed, so startup continues with the WebView module
            // only partly set up.
            e.printStackTrace()
        }
    }

    /**
     * user-agent
     */
    private fun buildUserAgentList(): List<String> {
        // A patch may supply a completely different user-agent list here.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 887, arrayOfNulls<Class<*>>(0), MutableList::class.java)
        if (result.isSupported) {
            return result.result as List<String>
        }

        // Capacity 1 because exactly one entry is added.
        val userAgents: MutableList<String> = ArrayList(1)
        // With system version S and app version name V this produces Android/S phonemall-v2/V.
        var userAgent = String.format("Android/%1\$s phonemall-v2/%2\$s", SystemUtil.getSystemVersion(), AppConfigUtils.getVersionName(getContext()))
        // Logged before wrapping, so the log shows the inner string without the pm markers.
        Logger2.debug("StartTaskAnnotationMgr", "pm userAgent=$userAgent")
        // The braces are literal characters around the template, so Android/S phonemall-v2/V
        // becomes pm{Android/S phonemall-v2/V}pm.
        userAgent = "pm{$userAgent}pm"
        userAgents.add(userAgent)
        return userAgents
    }
}
