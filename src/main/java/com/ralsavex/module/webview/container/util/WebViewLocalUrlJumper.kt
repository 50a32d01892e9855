/*
 * Hands URLs whose scheme is not http or https over to the system. checkLocalUrl decides whether
 * the WebView should intercept the URL, records a trace event and a log line, and then calls
 * runLocalUrl. runLocalUrl builds an Intent that fits the URL prefix and starts it. The returned
 * flag tells the caller whether the URL was taken over; a null context still counts as
 * intercepted, although nothing is launched.
 */
package com.ralsavex.module.webview.container.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer

object WebViewLocalUrlJumper {
    /**
     * 在webview中跳转非http协议的URL，通过系统Intent机制来打开对应的应用
     *
     * @param appUrl url
     * @param context 上下文
     */
    private fun runLocalUrl(appUrl: String, context: Context?) {
        var intent: Intent
        // The prefix decides the Intent's shape. Mail, map and phone URLs get a plain ACTION_VIEW,
        // the second prefix also adds the browsable category, and the third adds
        // FLAG_ACTIVITY_NEW_TASK. Everything else gets a browsable Intent that has data but no
        // action.
        when {
            appUrl.startsWith("mailto:") || appUrl.startsWith("geo:") || appUrl.startsWith("tel:") -> {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))
            }
            appUrl.startsWith("zhuanzhuangame") -> {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
            }
            appUrl.startsWith("weixin://biz/ww/") -> {
                val wxIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))
                wxIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent = wxIntent
            }
            else -> {
                intent = Intent()
                intent.data = Uri.parse(appUrl)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
            }
        }

        if (context != null) {
            // Only ActivityNotFoundException shows a toast; any other exception from startActivity
            // is swallowed without notice.
            try {
                context.startActivity(intent)
            } catch (ex: Exception) {
                // 防止因为对应应用没有安装导致crash
                if (ex is ActivityNotFoundException) {
                    WebContainer.delegate().toastDelegate.showToastAlert("没有安装相应客户端，请安装后尝试")
                }
            }
        }
    }

    /**
     * 检查本地URL
     *
     * 根据URL的Scheme决定页面的跳转
     *
     * @param context   context
     * @param url       根据本地URL协议Scheme，使用跳转
     * @param sourceUrl 当前所在的web页面
     */
    fun checkLocalUrl(context: Context?, url: String?, sourceUrl: String?): Boolean {
        var hasIntercepted = false
        if (url != null) {
            if (url.isLocalUrlWeak()) {
                //非http、https协议Scheme的URL，尝试调起本地协议
                if (WebContainer.isDebug && url.contains("file:")) { //只开放debug下加载本地文件，调试用
                    return hasIntercepted
                }
                // The flag is set before launching, so the result stays true even when the launch
                // fails.
                hasIntercepted = true
                BuryingPointUtils.trace("ZHUANZHUANM", "jumpLocalUrl", "url", url, "sourceUrl", sourceUrl)
                ZLog.log("asdf -> 传入的url是非http、https链接 $url")
                runLocalUrl(url, context)
            }
        }
        return hasIntercepted
    }
}
