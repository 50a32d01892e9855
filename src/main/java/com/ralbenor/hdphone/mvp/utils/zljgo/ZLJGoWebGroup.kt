/*
 * Routes web-page requests, identified by numeric route codes, to handlers that check the URL,
 * pick a browser page and navigate to it through ZLJRouter. dispatch fills a code-to-class table
 * on first use and creates a new handler for each call. It calls routeWithParams when a parameter
 * map is given and routeByUrl when it is not. Code 1 opens an ordinary browser page, choosing
 * among three paths from query flags and the H5 interception pool. Code 174 parses JSON describing
 * a translucent page, adds display defaults to its URL and opens it for a result. When the URL
 * asks for login and the user is signed out, both handlers show the login dialog and hand
 * navigation to its listener.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import com.ralbenor.platformsdk.bean.intercept.H5UrlInterceptPool
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.logic.core.browser.bean.JsTranslateWebViewActivityInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack
import com.ralbenor.platformsdk.util.DeviceUuidFactory
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.UrlParseUtils
import com.ralbenor.platformsdk.util.ZLJUriUtils
import java.util.HashMap

class ZLJGoWebGroup : IZLJGoGroup {
    /**
     * Maps each route code to a handler class. It stays empty until the first dispatch, and a new
     * handler is created per call, so handlers keep no state between routes.
     */
    private val routeCases = SparseArray<Class<out IRouteCase>>()

    companion object {
        // 本分组处理的路由码
        val routeCodes = intArrayOf(1, 174)
    }

    /**
     * Returns false when no handler is registered for the code; otherwise it returns whatever the
     * handler returns.
     */
    override fun dispatch(url: String?, routeCode: Int, context: Context, params: Map<*, *>?): Boolean {
        if (routeCases.size() == 0) {
            registerRouteCases()
        }
        Logger2.info("ZLJGoWebGroup", "handle" + routeCode + ",params:" + url)
        val routeCase = routeCases[routeCode] ?: return false
        // newInstance creates the handler by reflection, so each registered class needs a public
        // no-argument constructor; the nested handler classes here are non-inner and have one.
        return if (params == null) routeCase.newInstance().routeByUrl(context, url) else routeCase.newInstance()
            .routeWithParams(context, url, params)
    }

    /**
     * Keys must match the values in routeCodes, or dispatch returns false for a code the group
     * claims to handle.
     */
    private fun registerRouteCases() {
        //普通web
        routeCases.append(
            1,
            RouteCaseCommonWeb::class.java
        )
        // 透明web
        routeCases.append(
            174,
            RouteCaseCommonTranslateWeb::class.java
        )
    }

    class RouteCaseCommonWeb : IRouteCase {
        override fun routeByUrl(context: Context, extraUrl: String?): Boolean {
            Logger2.debug("H5 Url 拦截", "拦截前url：$extraUrl")
            // A rejected URL is reported to exception monitoring and returns false, so dispatch
            // reports the route as unhandled.
            if (!StringUtils.isHttpUrl(extraUrl)) {
                ExceptionMonitorTrack.reportError(
                    "ZLJ_Router",
                    context,
                    "普通webview 当前url，不是https或者http开头",
                    extraUrl
                )
                return false
            }
            // Every lookup below uses a lowercase key, so a query such as needNewWebView=1 is
            // found under "neednewwebview".
            val queryParams = ZLJUriUtils.parseUrlParamsLowerCase(extraUrl)
            // neednewwebview=1 时走新 webview；否则可拦截时按拦截结果选择页面
            var path = "/common/newweb/browser/m2"
            val needNewWebView = TextUtils.equals("1", queryParams["neednewwebview"])
            if (needNewWebView) {
                if (!UrlParseUtils.isWebViewUrl(extraUrl)) {
                    path = "/common/newweb/browser"
                }
            } else if (H5UrlInterceptPool.getInstance().isCanIntercept) {
                val intercept = H5UrlInterceptPool.getInstance().intercept(extraUrl)
                if (intercept) {
                    path = "/common/web/browser"
                } else if (!UrlParseUtils.isWebViewUrl(extraUrl)) {
                    path = "/common/newweb/browser"
                }
                Logger2.debug("H5 Url 拦截", "intercept结果: $intercept")
            } else if (!TextUtils.equals(
                    "1",
                    queryParams["neednewwebview"]
                )
            ) {
                path = "/common/web/browser"
            } else if (!UrlParseUtils.isWebViewUrl(extraUrl)) {
                path = "/common/newweb/browser"
            }
            val params: MutableMap<String, String> = HashMap()
            // tt is the device UUID followed directly by epoch milliseconds. For example, uuid
            // "abc" at 1700000000000 gives "abc1700000000000", so each opened URL differs.
            params["tt"] = DeviceUuidFactory.getInstance().deviceUuid + System.currentTimeMillis()
            val url = if (null != extraUrl) ZLJUriUtils.appendEncodedParams(extraUrl, params) else null
            Logger2.verbose("H5 Url 拦截", "build: " + path)
            // With needlogin=1 and no signed-in user, navigation waits for the login listener,
            // which receives the chosen path and the stamped URL. The method returns true in both
            // branches.
            if (TextUtils.equals("1", queryParams["needlogin"]) && !UserInfoHelper.checkIsLogin()) {
                LoginManager.getInstance().setLoginResultListener(CommonWebLoginCallback(path, url)).loginDialog(context)
            } else {
                ZLJRouter.getInstance()
                    .build(path)
                    .withString("extra_url", url)
                    .navigate()
            }
            return true
        }

        companion object {
            /** Opens the web page at the route [path] with [extraUrl], once the user has signed in. */
            @JvmStatic
            fun open(path: String?, extraUrl: String?) {
                ZLJRouter.getInstance()
                    .build(path)
                    .withString("extra_url", extraUrl)
                    .navigate()
            }
        }
    }

    class RouteCaseCommonTranslateWeb : IRouteCase {
        override fun routeByUrl(context: Context, data: String?): Boolean {
            // data holds JSON, not a URL; the http check applies to the url field parsed from it.
            val transWebViewActivityInfo: JsTranslateWebViewActivityInfo? =
                JsonUtils.fromJson(data, JsTranslateWebViewActivityInfo::class.java)
            if (!StringUtils.isHttpUrl(transWebViewActivityInfo?.url)) {
                ExceptionMonitorTrack.reportError(
                    "ZLJ_Router",
                    context,
                    "透明webview 当前url，不是https或者http开头",
                    data
                )
                return false
            }
            // The null check lets the compiler treat the parsed object as non-null for the field
            // reads below.
            if (transWebViewActivityInfo != null) {
                if (TextUtils.isEmpty(transWebViewActivityInfo.url)) {
                    Logger2.info("ZLJGoWebGroup", "url == null")
                    return false
                }
                val queryParams = ZLJUriUtils.parseUrlParamsLowerCase(transWebViewActivityInfo.url)
                // Only flags missing from the page URL are added, so values set by the page win.
                // For example, a URL with needhidehead=0 keeps that value, and only
                // hiddenProgress=1 and bgARGB=50000000 are appended.
                val maps = HashMap<String, String>()
                if (!queryParams.containsKey("needhidehead")) maps["needHideHead"] =
                    "1"
                if (!queryParams.containsKey("hiddenprogress")) maps["hiddenProgress"] =
                    "1"
                if (!queryParams.containsKey("bgargb")) maps["bgARGB"] = "50000000"
                val url = ZLJUriUtils.appendEncodedParams(transWebViewActivityInfo.url, maps)
                // The background colour reuses the URL's bgargb value with a leading '#'.
                // bgargb=80FF0000 gives "#80FF0000"; without it the colour is "#50000000".
                val color = "#" + queryParams.getOrDefault("bgargb", "50000000")
                if (TextUtils.equals("1", queryParams["needlogin"]) && !UserInfoHelper.checkIsLogin()) {
                    // The listener navigates only when context is an Activity. With any other
                    // context, this branch and the else branch open nothing, yet the method still
                    // returns true.
                    LoginManager.getInstance().setLoginResultListener {
                        if (context is Activity) {
                            ZLJRouter.getInstance()
                                .build("/common/newweb/translate/browser")
                                .withString("extra_url", url)
                                .withString("bgColor", color)
                                .navigateForResult(context, 3)
                        }
                    }.loginDialog(context)
                } else if (context is Activity) {
                    // The smart cast to Activity lets navigateForResult return request code 3 to
                    // that Activity.
                    ZLJRouter.getInstance()
                        .build("/common/newweb/translate/browser")
                        .withString("extra_url", url)
                        .withString("bgColor", color)
                        .navigateForResult(context, 3)
                }
                return true
            }
            return false
        }

        /**
         * Uses the same URL checks and flag defaults as routeByUrl. The background comes from
         * params["bgColor"] (any value, via toString) instead of the URL, defaulting to
         * "#66000000", and bgARGB is not appended.
         */
        override fun routeWithParams(context: Context, data: String?, params: Map<*, *>?): Boolean {
            val transWebViewActivityInfo: JsTranslateWebViewActivityInfo? =
                JsonUtils.fromJson(data, JsTranslateWebViewActivityInfo::class.java)
            if (!StringUtils.isHttpUrl(transWebViewActivityInfo?.url)) {
                ExceptionMonitorTrack.reportError(
                    "ZLJ_Router",
                    context,
                    "透明webview 当前url，不是https或者http开头",
                    data
                )
                return false
            }
            if (transWebViewActivityInfo != null) {
                if (TextUtils.isEmpty(transWebViewActivityInfo.url)) {
                    Logger2.info("ZLJGoWebGroup", "url == null")
                    return false
                }
                val queryParams = ZLJUriUtils.parseUrlParamsLowerCase(transWebViewActivityInfo.url)
                val maps = HashMap<String, String>()
                if (!queryParams.containsKey("needhidehead")) maps["needHideHead"] =
                    "1"
                if (!queryParams.containsKey("hiddenprogress")) maps["hiddenProgress"] =
                    "1"
                // 背景色由外面传入
                val url = ZLJUriUtils.appendEncodedParams(transWebViewActivityInfo.url, maps)
                if (TextUtils.equals("1", queryParams["needlogin"]) && !UserInfoHelper.checkIsLogin()) {
                    // The callback gets the context, the flagged URL, null for the title and the
                    // caller's params, so the background colour is resolved only after login.
                    LoginManager.getInstance().setLoginResultListener(TranslateWebLoginCallback(context, url, null, params)).loginDialog(context)
                } else if (context is Activity) {
                    ZLJRouter.getInstance()
                        .build("/common/newweb/translate/browser")
                        .withString("extra_url", url)
                        .withString(
                            "bgColor",
                            (params?.get("bgColor") ?: "#66000000").toString()
                        )
                        .navigateForResult(context, 3)
                }
                return true
            }
            return false
        }

        companion object {
            /**
             * Opens the translucent page once the user has signed in, its background colour from
             * [params] ("bgColor"); the page has no title bar, so [title] is not shown.
             */
            @JvmStatic
            fun launchTranslateWithMap(context: Context, url: String?, title: String?, params: Map<*, *>?) {
                // With a context that is not an Activity, nothing opens, as on the other
                // translucent paths. A missing bgColor entry falls back to "#66000000".
                if (context is Activity) {
                    ZLJRouter.getInstance()
                        .build("/common/newweb/translate/browser")
                        .withString("extra_url", url)
                        .withString(
                            "bgColor",
                            (params?.get("bgColor") ?: "#66000000").toString()
                        )
                        .navigateForResult(context, 3)
                }
            }
        }
    }
}
