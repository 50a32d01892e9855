/*
 * Sets up Android WebViews for the web container and shows the blocking dialogs it needs.
 * initWebView applies the settings, removes three named JavaScript interfaces, sends downloads to
 * an external ACTION_VIEW handler and appends the configured user agent extras; it then calls the
 * whitelist and front-end config managers. The object keeps shared mutable state across all
 * WebViews: the first final user agent, a cached Chrome version and the last loaded URLs with
 * their timestamps. The dialog helpers pick a FragmentActivity, build an InternalDialogParam whose
 * button callbacks mostly end in host.closeWebPage(), and show it as a non-cancelable fragment
 * dialog.
 */
package com.ralsavex.module.webview.container.util

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.feconf.FeConfigManager
import com.ralsavex.module.webview.container.buz.whitelist.ValidateResult
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.widget.InternalCommonDialog
import com.ralsavex.module.webview.container.widget.InternalDialogOnButtonClickListener
import com.ralsavex.module.webview.container.widget.InternalDialogParam
import com.ralsavex.module.webview.container.widget.WebContainerHost
import com.ralsavex.module.webview.lib.webcontainer.R
import java.util.Random

object WebViewUtils {

    private val TAG = WebViewUtils::class.java.simpleName

    /**
     * Set only by the first initUserAgent call, so the delegate's onInitUserAgent fires once per
     * process however many WebViews are set up.
     */
    private var sUserAgent: String? = null

    /**
     * Written only by saveLastLoadUrl for URLs starting with "http", which includes https.
     */
    var sLoadUrlHttp: String? = null
    var sLoadUrlHttpTimestamp: Long = 0
    /**
     * Holds every URL that is not http(s), including null, with the time it was saved.
     */
    var sLoadUrlOther: String? = null
    var sLoadUrlOtherTimestamp: Long = 0

    /**
     * Cache for getChromeVersion; an empty value counts as not cached, so a user agent without
     * "Chrome/" is parsed again on every call.
     */
    private var chromeVersion: String? = null

    /**
     * 移除可能导致安全漏洞的JS Interface
     */
    private fun disableRemoteInvoke(webView: WebView?) {
        if (webView == null) {
            return
        }
        // Any Throwable from removal is swallowed, so setup goes on even if a WebView build
        // rejects the call.
        try {
            webView.removeJavascriptInterface("searchBoxJavaBridge_")
            webView.removeJavascriptInterface("accessibility")
            webView.removeJavascriptInterface("accessibilityTraversal")
        } catch (ignore: Throwable) {
        }
    }

    private fun initDownloadListener(webView: WebView?) {
        if (webView == null) {
            return
        }
        // Only the URL is used; user agent, content disposition, MIME type and length are ignored.
        // If no activity handles the URL, the exception is only printed and nothing is downloaded.
        webView.setDownloadListener { url: String, _: String, _: String, _: String, _: Long ->
            try {
                webView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings(webView: WebView?) {
        if (webView == null) {
            return
        }
        val settings = webView.settings ?: return
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        // Cache mode comes from the host app's WebContainer configuration, not a fixed value.
        settings.cacheMode = WebContainer.cacheMode()
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking all mixed content.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // File access and file-URL cross-origin access are all turned off, so pages cannot read
        // local files through the WebView.
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.savePassword = false

        // Android 8.0 及以上由主工程传入的开关决定是否自动加载图片
        settings.loadsImagesAutomatically =
            !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !WebContainer.loadsImagesAutomatically())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // 禁止网页改变字体大小
        settings.textZoom = 100
    }

    fun disableAutoLoadImageByUrl(webView: WebView?, url: String?) {
        // `&&` binds tighter than `||`, so this returns for null or for URLs with neither ".jpg"
        // nor ".png"; "a.png?x=1" passes. The method only ever turns auto-loading back on, never
        // off.
        if (url == null || !url.contains(".jpg") && !url.contains(".png")) {
            return
        }
        if (webView != null && webView.settings != null && !webView.settings.loadsImagesAutomatically) {
            webView.settings.loadsImagesAutomatically = true
        }
    }

    /**
     * Takes the part before the first dot: "120.0.6099.43" gives 120; an empty version splits to
     * [""] and gives null.
     */
    fun getChromeMajorVersion(context: Context): Int? {
        return try {
            val chromeVersion = getChromeVersion(context)
            chromeVersion.split(".")[0].toIntOrNull()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads the text after "Chrome/" up to the next space, e.g. "... Chrome/120.0.6099.43 Mobile
     * Safari/537.36" gives "120.0.6099.43"; it never throws and returns "" when nothing is found.
     */
    fun getChromeVersion(context: Context): String {
        if (chromeVersion.isNullOrEmpty()) {
            try {
                chromeVersion = WebViewOpenUtils.getUserAgentWithoutWebView(context)
                    .split("Chrome/")
                    .getOrNull(1)
                    ?.split(" ")
                    ?.getOrNull(0) ?: ""
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
        }
        return chromeVersion ?: ""
    }

    fun initUserAgent(webView: WebView?) {
        if (webView == null) {
            return
        }
        val settings = webView.settings ?: return
        ZLog.info("WebViewUtils -> initUserAgent [before] userAgent:" + settings.userAgentString)

        // Each non-empty extra is appended after one space: base "X" with extras ["a", "", "b"]
        // becomes "X a b".
        var userAgentString = settings.userAgentString ?: ""
        WebContainer.userAgentExtra().filter { !TextUtils.isEmpty(it) }.forEach {
            userAgentString += " $it"
        }
        settings.userAgentString = userAgentString
        // Reads the value back from the settings so the logged and cached string is what the
        // WebView stored.
        userAgentString = settings.userAgentString ?: ""
        ZLog.info("WebViewUtils -> initUserAgent [after] userAgent:" + userAgentString)

        if (sUserAgent == null) {
            sUserAgent = userAgentString
            WebContainer.delegate().webDelegate.onInitUserAgent(userAgentString)
        }
    }

    fun initWebView(webView: WebView?) {
        // setWebContentsDebuggingEnabled is static, so in debug mode it applies to every WebView
        // in the process.
        if (WebContainer.isDebug) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // A null webView makes each helper return early, but the whitelist and front-end config
        // calls below still run.
        initWebSettings(webView)
        disableRemoteInvoke(webView)
        initDownloadListener(webView)
        initUserAgent(webView)
        WhiteListManager.instance.executeUpdate()
        FeConfigManager.getConfig()
    }

    fun saveLastLoadUrl(url: String?) {
        if (url != null && url.startsWith("http")) {
            sLoadUrlHttp = url
            sLoadUrlHttpTimestamp = System.currentTimeMillis()
        } else {
            sLoadUrlOther = url
            sLoadUrlOtherTimestamp = System.currentTimeMillis()
        }
    }

    /**
     * 显示域名不可访问提示并直接退出页面
     *
     * @param webView     [WebView] 实例
     * @param safeUrl     当前加载的URL
     * @param result      域名校验结果
     * @param onIgnoreClick 点击【继续访问】的回调
     */
    fun showDomainForbiddenPromptAndFinish(
        host: WebContainerHost,
        webView: WebView?,
        safeUrl: String,
        result: ValidateResult,
        onIgnoreClick: (() -> Unit)? = null
    ) {
        // Prefers the WebView's own context when it is a FragmentActivity and otherwise uses the
        // host's activity.
        val activity = if (webView?.context is FragmentActivity) {
            webView.context
        } else {
            host.hostActivity
        }
        // Without a live FragmentActivity no dialog can be shown, so the untruncated message is
        // shown as a toast and the page closes at once.
        if (activity !is FragmentActivity || activity.isFinishing || activity.isDestroyed) {
            WebContainer.delegate().toastDelegate.showToastAlert(result.dialog?.content ?: "暂不支持打开")
            host.closeWebPage()
            return
        }

        var content = result.dialog?.content ?: "暂不支持打开"
        // 内容过长时截断
        if (content.length > 500) {
            content = content.substring(0, 500) + "..."
        }
        val dialogParam = InternalDialogParam.create<Any>()
            .setTitle(result.dialog?.title ?: "安全提示")
            .setContent(content)
        // 调试模式下随机提供【继续访问】的测试入口
        if (WebContainer.isDebug && Random().nextBoolean()) {
            dialogParam
                .setBtnText(listOf(result.dialog?.buttonTitle ?: "关闭页面", "继续访问(测试功能)"))
                .setOnRightButtonClickListener(object : InternalDialogOnButtonClickListener {
                    override fun onClick() {
                        onIgnoreClick?.invoke()
                    }
                })
                .setOnLeftButtonClickListener(object : InternalDialogOnButtonClickListener {
                    override fun onClick() {
                        host.closeWebPage()
                    }
                })
        } else if ("warn" == result.type) {
            dialogParam
                .setBtnText(listOf(result.dialog?.buttonTitle ?: "关闭页面", "复制链接"))
                .setOnRightButtonClickListener(object : InternalDialogOnButtonClickListener {
                    override fun onClick() {
                        try {
                            // 拷贝到剪贴板
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                                val clip = ClipData.newPlainText("Label", safeUrl)
                                clipboard?.setPrimaryClip(clip)
                            } else {
                                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? android.text.ClipboardManager
                                clipboard?.text = safeUrl
                            }
                            // An exception from copying skips the close and the trace, leaving the
                            // page open with a failure toast.
                            host.closeWebPage()
                            BuryingPointUtils.trace("webWhiteAuth", "webUrlAuthCopyClick", "content", content)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(activity, "复制失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
                .setOnLeftButtonClickListener(object : InternalDialogOnButtonClickListener {
                    override fun onClick() {
                        host.closeWebPage()
                        BuryingPointUtils.trace("webWhiteAuth", "webUrlAuthCloseClick", "content", content)
                    }
                })
        } else {
            dialogParam
                .setBtnText(listOf(result.dialog?.buttonTitle ?: "关闭页面"))
                .setOnLeftButtonClickListener(object : InternalDialogOnButtonClickListener {
                    override fun onClick() {
                        host.closeWebPage()
                    }
                })
        }
        val dialog = InternalCommonDialog.createInstance(
            dialogParam
        )
        // Back presses and outside taps cannot dismiss it, so the user can only leave through the
        // buttons.
        dialog.isCancelable = false
        dialog.show(activity.supportFragmentManager, "DomainForbiddenDialog")
    }

    /**
     * Shows the dialog whenever the host has an activity and returns silently when it has none.
     */
    fun showLoadWebViewErrorDialogIfNeed(host: WebContainerHost) {
        val hostActivity = host.hostActivity ?: return
        val dialog = InternalCommonDialog.createInstance(
            InternalDialogParam.create<Any>().setTitle(hostActivity.getString(R.string.webcontainer_tip))
                .setContent("打开失败，请升级系统webview后重试")
                .setBtnText(
                    listOf(
                        hostActivity.getString(R.string.webcontainer_cancel),
                        hostActivity.getString(R.string.webcontainer_confirm)
                    )
                )
                .setOnLeftButtonClickListener(object : InternalDialogOnButtonClickListener {
                    override fun onClick() {
                        host.closeWebPage()
                    }
                })
                .setOnRightButtonClickListener(object : InternalDialogOnButtonClickListener {
                    override fun onClick() {
                        // 跳转应用市场更新系统WebView
                        val uri = Uri.parse("market://details?id=com.google.android.webview")
                        // The market URI names the system WebView package, so the store opens on
                        // that app's page.
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // NEW_TASK opens the store in its own task. When no app can handle the
                        // market URI, the store is not opened but the page is still closed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            hostActivity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                        host.closeWebPage()
                    }
                })
        )
        dialog.isCancelable = false
        // The tag names this dialog in the activity's fragment manager, separately from
        // "DomainForbiddenDialog".
        dialog.show(hostActivity.supportFragmentManager, "LoadWebViewErrorDialog")
    }
}
