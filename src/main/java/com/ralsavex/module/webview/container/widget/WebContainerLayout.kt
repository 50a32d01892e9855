/*
 * Hosts a WebView with its title bars, progress bar, skeleton view and JS bridge manager, and
 * sends each of its load methods through an asynchronous permission and URL check before the
 * WebView gets the URL. attachHost must run first: it binds the host, finds the child views and
 * creates the WebView and bridges once, and on later calls rebinds the client delegates and
 * lifecycle observers. Lifecycle events from the host fragment arrive through onStateChanged,
 * which updates lifecycleState and passes the event on to the bridge manager, the WebView's
 * pause/resume and the visibility tracker. Back and close presses first let a pending URL check
 * and the bridges consume them. When the renderer process dies, the WebView is destroyed, rebuilt
 * and loaded again with the last bound URL and arguments.
 */
package com.ralsavex.module.webview.container.widget

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.ColorInt
import androidx.annotation.RestrictTo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import androidx.webkit.WebViewRenderProcess
import androidx.webkit.WebViewRenderProcessClient

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.ApiCallbackProtocolVersion
import com.ralsavex.module.webview.container.buz.bridge.IJSMethodParam
import com.ralsavex.module.webview.container.buz.bridge.InterfaceCallbackState
import com.ralsavex.module.webview.container.buz.bridge.WebBridgeManager
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.IJsContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsContainerHost
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListExtendVO
import com.ralsavex.module.webview.container.delegate.PageLoadObserver
import com.ralsavex.module.webview.container.delegate.WebChromeClientDelegate
import com.ralsavex.module.webview.container.delegate.WebViewClientDelegate
import com.ralsavex.module.webview.container.helper.IframeChecker
import com.ralsavex.module.webview.container.helper.LoadSucceedChecker
import com.ralsavex.module.webview.container.helper.WebChromeClientWrapper
import com.ralsavex.module.webview.container.helper.WebFileChooseHelper
import com.ralsavex.module.webview.container.helper.WebLifecycleMonitor
import com.ralsavex.module.webview.container.helper.WebViewClientWrapper
import com.ralsavex.module.webview.container.util.BuryingPointUtils
import com.ralsavex.module.webview.container.util.InternalJsonUtils
import com.ralsavex.module.webview.container.util.InternalUriUtils
import com.ralsavex.module.webview.container.util.WebViewOperateController
import com.ralsavex.module.webview.container.util.WebViewUtils
import com.ralsavex.module.webview.lib.webcontainer.R
import com.ralbenor.platformsdk.ui.base.view.NestedScrollWebView
import com.ralsavex.module.zzwebresource.ability.skeleton.widget.SkeletonView

import java.net.URL
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.jvm.JvmOverloads

/**
 * 支持js交互的布局
 */
@NBSInstrumented
class WebContainerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedConstraintLayout(context, attrs, defStyleAttr), IJsContainer, LifecycleEventObserver {
    companion object {
        /**
         * Prefix for log lines, also used in the key passed to the exception delegate when
         * attachHost fails.
         */
        const val TAG = "WV-WebContainerLayout"
    }

    /**
     * 宿主
     */
    var host: WebContainerHost? = null
        /**
         * Assigned in attachHost before its try block, so it stays set even when attachment fails.
         */
        private set

    /**
     * True only after initWebView completes in attachHost; while false, initWebView does the
     * one-time work (WebView creation, insertion, bridge creation), and reloadWebView clears it to
     * force that work again.
     */
    var attachedHost: Boolean = false
        private set

    /**
     * 标题栏（webview的）
     */
    var titleBar: WebTitleBar? = null
        /**
         * Stays null when title bars are always hidden, because initTitleBar hides the view and
         * then drops the reference.
         */
        private set

    /**
     * titleBar （外部实现）
     */
    var outerTitleBar: IOuterTitleBar? = null
        set(value) {
            // With title bars always hidden the assignment is ignored and the old value is kept,
            // so no listeners are added.
            if (WebContainer.alwaysHideTitleBar()) {
                return
            }
            field = value
            // Each read of the listener properties builds a new OnClickListener, so every
            // assignment adds fresh instances; listeners on a previous bar are not removed here.
            value?.addOnBackClickListener(onBackClickListener)
            value?.addOnCloseClickListener(onCloseClickListener)
        }

    var innerTitleBar: WebInnerTitleBar? = null
        private set

    /**
     * Read by back(): after a history step, each title bar shows its close button only while this
     * is false.
     */
    private var _needHiddenCloseBtn: Boolean = false

    /**
     * 进度条
     */
    var progressBar: ProgressBar? = null
        private set

    /**
     * Found once in attachHost; showSkeleton and hideSkeleton return null and do nothing while it
     * is null.
     */
    var skeletonView: SkeletonView? = null
        private set

    /**
     * Kept so reloadWebView can build the replacement WebView with the same factory.
     */
    private var webViewFactory: IViewCreateFactory<WebView>? = null

    /**
     * 网页
     */
    var webView: WebView? = null
        /**
         * Null until the first attach succeeds; replaced by a new instance when reloadWebView
         * rebuilds after a renderer crash.
         */
        private set

    /**
     * 初始化时间戳（毫秒）
     */
    override val initializeStartTime: Long = System.currentTimeMillis()

    /**
     * Created on first read and returned by requestUniqueId, so it stays the same for this
     * layout's lifetime, across WebView rebuilds too.
     */
    val uniqueId: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UUID.randomUUID().toString() }

    /**
     * Backs addMark and markSet; markSet returns this same mutable set, so changes through it are
     * seen here.
     */
    private val marks: MutableSet<String> by lazy { mutableSetOf<String>() }

    internal val webFileChooseHelper by lazy { WebFileChooseHelper(this) }

    private val webChromeClientWrapper by lazy { WebChromeClientWrapper(this) }
    private val webViewClientWrapper by lazy { WebViewClientWrapper(this) }
    private val iframeChecker by lazy { IframeChecker(IframeCheckerCallback(this@WebContainerLayout)).also { it.whiteListExtendVO = whiteListExtendVO } }
    private val loadSucceedChecker by lazy { LoadSucceedChecker(this) }
    /**
     * Lifecycle being observed, kept so initWebView and onDestroy can remove the three observers
     * from the same object they were added to.
     */
    private var lifecycle: Lifecycle? = null
    /**
     * Makes onCreate run its body once, even when ON_CREATE is delivered again after a reattach.
     */
    private var lifecycleOnCreateCalled = false

    internal var webBridgeManager: WebBridgeManager? = null

    /**
     * The URL check coroutine most recently started by permissionCheckAndInterceptUrl; each new
     * load replaces this reference, and onDestroy cancels it.
     */
    private var urlCheckJob: Job? = null

    // 记录初始化加载的URL
    internal var initialUrl: String? = null

    /**
     * 监控第一次初始的URL，取到后移除自身
     */
    private val initialUrlHelper = object : PageLoadObserver() {
        // A null or empty URL leaves the observer registered so that a later onPageStarted can
        // supply it; the first non-empty URL is kept and the observer removes itself.
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            initialUrl = url
            if (initialUrl.isNullOrEmpty()) {
                // 初始化地址没有获取到，继续监听
                return
            }
            webViewClientWrapper.removePageLoadObserver(this)
        }
    }
    /**
     * While false, setProgressVisible hides the bar whatever it is asked.
     */
    private var progressBarEnable = true

    init {
        // Inflating with this layout as root adds the title bars, progress bar, skeleton,
        // webview_container and error_widget as direct children, which attachHost and the error
        // path then find by id.
        LayoutInflater.from(context)
            .inflate(R.layout.webcontainer_layout_container, this)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * Empty string while there is no WebView.
     */
    override val userAgent: String
        get() = webView?.settings?.userAgentString ?: ""

    /**
     * Returns null before the first successful attach, because the bridge manager is created in
     * initWebView.
     */
    fun <T : AbsJsBridge> getWebBridge(clazz: Class<T>): T? {
        return webBridgeManager?.getJsBridge(clazz)
    }

    /**
     * 替换[MutableContextWrapper]的Context
     */
    private fun replaceContextIfNeed() {
        // Does nothing without a host activity, when the context is not a MutableContextWrapper,
        // or when it already wraps that activity; otherwise it re-points the wrapper, so views
        // built from this context afterwards use the host activity.
        val hostActivity = host?.hostActivity ?: return
        val contextWrapper = context as? MutableContextWrapper ?: return
        val baseContext = contextWrapper.baseContext
        if (baseContext == hostActivity) {
            return
        }
        contextWrapper.baseContext = hostActivity
    }

    /**
     * A getter, so each read returns a new listener; the page closes only when no pending load,
     * bridge or WebView history step consumes the back press.
     */
    private val onBackClickListener: OnClickListener
        get() = OnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            AutoTrackClick.autoTrackOnClick(view)
            if (!backMayBeIntercept()) {
                close()
            }
            NBSActionInstrumentation.onClickEventExit()
        }

    /**
     * Each read returns a new listener; the bridges can veto the close through
     * closeMayBeIntercept.
     */
    private val onCloseClickListener: OnClickListener
        get() = OnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            AutoTrackClick.autoTrackOnClick(view)
            closeMayBeIntercept()
            NBSActionInstrumentation.onClickEventExit()
        }


    /**
     * May be called more than once: child views, the WebView and the bridges are set up only while
     * attachedHost is false, while client delegates and lifecycle observers are rebound on every
     * call. Any exception sets attachedHost to false; debug builds rethrow it, other builds report
     * it, may show an error dialog and return false.
     */
    fun attachHost(
        host: WebContainerHost, arguments: Bundle? = null,
        webViewFactory: IViewCreateFactory<WebView>? = null,
        webViewClient: WebViewClientDelegate? = null,
        webChromeClient: WebChromeClientDelegate? = null,
        showExceptionDialog: Boolean = true,
    ): Boolean {
        this.host = host
        try {
            // Runs before the WebView is created, so a new WebView is built on a context that
            // already wraps the host activity.
            replaceContextIfNeed()
            if (!attachedHost) {
                progressBar = findViewById(R.id.progress)
                skeletonView = findViewById(R.id.skeleton)
                initTitleBar()
            }
            initWebView(webViewFactory, webViewClient, webChromeClient)
            // Set only after initWebView completes; an exception inside it leaves this false.
            attachedHost = true
        } catch (e: Throwable) {
            attachedHost = false
            if (WebContainer.isDebug) {
                throw e
            }
            WebContainer.delegate().exceptionDelegate.onException("WebContainer_$TAG", e)
            WebContainer.apmLogger.error(
                "attachHostException",
                "type", e.javaClass.name,
                "exception", e.toString(),
            )
            // The error dialog is shown only for a FragmentActivity context and only when the
            // caller asked for it.
            if (context is FragmentActivity && showExceptionDialog) {
                WebViewUtils.showLoadWebViewErrorDialogIfNeed(host)
            }
            return false
        }
        return true
    }

    /**
     * Both bars share one back listener and one close listener; the inner bar starts hidden. In
     * always-hide mode the views are hidden and the references cleared, so later calls such as
     * back() skip them.
     */
    private fun initTitleBar() {
        titleBar = findViewById(R.id.titlebar)
        innerTitleBar = findViewById(R.id.inner_titlebar)
        if (WebContainer.alwaysHideTitleBar()) {
            titleBar?.setVisible(false)
            innerTitleBar?.setVisible(false)
            titleBar = null
            innerTitleBar = null
            return
        }
        val backClickListener = this.onBackClickListener
        titleBar?.addOnBackClickListener(backClickListener)
        innerTitleBar?.addOnBackClickListener(backClickListener)

        val closeClickListener = this.onCloseClickListener
        titleBar?.addOnCloseClickListener(closeClickListener)
        innerTitleBar?.addOnCloseClickListener(closeClickListener)

        innerTitleBar?.setVisible(false)
    }

    /**
     * Adds or replaces a tt query parameter holding the current time in milliseconds, so each load
     * URL differs from the last, except for hosts in the exempt list.
     */
    internal fun appendTT2Url(urlHost: String, url: String): String {
        val ttHosts = arrayOf(
            "vmall.com",
            "huawei.com",
            "alipay.com",
        )
        // A host matches when it equals an entry or ends with a dot plus that entry: for entry
        // example.com, both example.com and shop.example.com are exempt, but badexample.com is
        // not.
        val isExemptHost = ttHosts.any { urlHost == it || urlHost.endsWith(".$it") }
        if (isExemptHost) {
            return url
        }
        val timestamp = System.currentTimeMillis().toString()
        return InternalUriUtils.appendOrReplaceUrlQuery(url, mapOf("tt" to timestamp))
    }

    /**
     * Only reports a tracking event with the URL and the error message; it never throws and does
     * not stop the load. For example, a URL with a space in its path passes new URL but fails
     * toURI with a URISyntaxException.
     */
    internal fun checkUrlInvalidInJava(url: String) {
        try {
            URL(url).toURI()
        } catch (e: Exception) {
            BuryingPointUtils.trace(
                "ZHUANZHUANM",
                "loadUrlInvalid",
                "url", url,
                "errorMsg", e.message
            )
        }
    }

    /**
     * Returns without calling onNext when there is no host or WebView (before a successful
     * attach), or when the host fragment is detached or not added; a host with no fragment passes
     * that check. methodType tells the task which public method called: 0 loadUrl, 1 and 2
     * loadUrlNoChangeUrl without and with headers, 3 loadDataWithBaseURL, 4 loadUrl with headers,
     * 5 data load without cookies, 6 bindArgumentsLoadUrl, 7 bindArguments.
     */
    private fun permissionCheckAndInterceptUrl(
        url: String?,
        methodType: String,
        appendUrl: Boolean = true,
        setCookie: Boolean = true,
        showSkeleton: Boolean = true,
        arguments: Bundle? = null,
        onNext: (newTargetUrl: String) -> Unit,
    ) {
        val host = this.host ?: return
        val webView = this.webView ?: return
        // 宿主Fragment已分离或未添加时不加载
        if (host.hostFragment?.isDetached == true || host.hostFragment?.isAdded == false) {
            return
        }
        // The load runs in a coroutine on the main thread and is kept in urlCheckJob, so a back
        // press while it is still active cancels the pending load instead of navigating.
        // The whitelist check, skeleton, cookies and appended parameters run in the task, which
        // hands the URL to onNext only when it may load.
        urlCheckJob = GlobalScope.launch(Dispatchers.Main) {
            // The task gets the coroutine's own scope, so cancelling urlCheckJob also cancels the
            // work the task starts in that scope.
            PermissionCheckAndInterceptUrlTask(
                url, showSkeleton, this@WebContainerLayout, host, methodType, webView, onNext, setCookie, appendUrl
            ).execute(this)
        }
    }

    /**
     * Returns null when there is no skeleton view; the show result is only logged.
     */
    internal fun showSkeleton(url: String): Unit? {
        return skeletonView?.show(url) { result ->
            ZLog.log("骨架屏展示结果：" + if (result) "成功" else "失败")
        }
    }

    fun hideSkeleton(): Unit? {
        return skeletonView?.hide()
    }

    private fun initWebView(
        webViewFactory: IViewCreateFactory<WebView>? = null,
        webViewClient: WebViewClientDelegate? = null,
        webChromeClient: WebChromeClientDelegate? = null,
    ) {
        this.webViewFactory = webViewFactory
        if (!attachedHost) {
            // Falls back to a NestedScrollWebView when no factory is given or the factory returns
            // null.
            webView = webViewFactory?.create(context) ?: NestedScrollWebView(context)
            try {
                // The renderer client is registered only where the WebView reports support for it;
                // a failure here does not stop the rest of the setup.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE)) {
                    WebViewCompat.setWebViewRenderProcessClient(webView!!, webViewRenderProcessClient)
                }
            } catch (e: Throwable) {
            }
        }
        // These steps run on every attach, including reattaches that keep the WebView, so the
        // newest delegates replace the earlier ones.
        webViewClientWrapper.delegate = webViewClient
        webChromeClientWrapper.delegate = webChromeClient
        webViewClientWrapper.addPageLoadObserver(iframeChecker)
        webViewClientWrapper.addPageLoadObserver(loadSucceedChecker)
        webView?.let { view ->
            view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            view.setWebChromeClient(webChromeClientWrapper)
            NBSWebLoadInstrument.setWebViewClient(view, webViewClientWrapper)
            // Long presses go to the bridge manager; with no manager the press is not consumed.
            view.setOnLongClickListener {
                webBridgeManager?.onWebViewLongClick(webView!!) ?: false
            }
        }
        if (!attachedHost) {
            // Only a newly created WebView is added to the container and given its default setup;
            // a reused one is already in place.
            findViewById<FrameLayout>(R.id.webview_container).addView(webView)
            WebViewUtils.initWebView(webView)
        }
        if (!attachedHost) {
            // Bridges are created together with each new WebView, so reloadWebView also gets a
            // fresh bridge manager.
            val bridges = WebBridgeManager.abilityRegistry.createBridgeInstance(context, this)
            webBridgeManager = WebBridgeManager(this, bridges)
        }
        // Observers move from the previous lifecycle to the current host fragment's. Without a
        // fragment nothing is observed, and the lifecycle methods below run only when called
        // directly.
        lifecycle?.let { lc ->
            lc.removeObserver(this)
            lc.removeObserver(iframeChecker)
            lc.removeObserver(loadSucceedChecker)
        }
        lifecycle = host?.hostFragment?.lifecycle
        lifecycle?.let { lc ->
            lc.addObserver(this)
            lc.addObserver(iframeChecker)
            lc.addObserver(loadSucceedChecker)
        }
        // Registered again on each attach, so after a rebuild initialUrl is taken from the next
        // page start.
        webViewClientWrapper.addPageLoadObserver(initialUrlHelper)
    }

    /**
     * 注入页面打开时间戳
     */
    internal fun injectWebViewInitTimestamp() {
        // Sets window._ZZ_WEBVIEW_CREATE_TIME_ to initializeStartTime, the wall-clock milliseconds
        // when this layout was constructed rather than when the WebView was created; a failure
        // goes to the exception delegate.
        try {
            val script = "javascript:window._ZZ_WEBVIEW_CREATE_TIME_=$initializeStartTime;console.log('客户端注入WebView初始化时间：', window._ZZ_WEBVIEW_CREATE_TIME_);"
            ZLog.log("$TAG -> #injectWebViewInitTimestamp# $script")
            webView?.evaluateJavascript(script) {
                // do nothing
            }
        } catch (e: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("injectWebViewInitTimestamp error", e)
        }
    }

    override fun addMark(mark: String) {
        marks.add(mark)
    }

    override val markSet: MutableSet<String>
        get() = marks

    /**
     * False before the bridge manager exists.
     */
    override fun containsAbilityMethod(abilityMethodName: String): Boolean {
        return webBridgeManager?.containsAbilityMethod(abilityMethodName) ?: false
    }

    /**
     * 销毁WebView并重新创建加载，WebView出现异常时调用
     */
    private fun reloadWebView(webview: WebView) {
        (webview.parent as?ViewGroup)?.removeView(webview)
        webview.destroy()
        // Read before initWebView builds a new bridge manager, which would not know the previous
        // URL or arguments.
        val lastBindUrl = webBridgeManager?.lastBindUrl
        val lastMethodArguments = webBridgeManager?.lastBindArguments
        // Clearing the flag makes initWebView create and insert a new WebView and new bridges
        // instead of reusing the destroyed one.
        attachedHost = false
        try {
            initWebView(webViewFactory, webViewClientWrapper.delegate, webChromeClientWrapper.delegate)
            attachedHost = true
            // The reload goes through the same permission check as a new load, with the skeleton
            // shown.
            bindArgumentsLoadUrl(lastBindUrl, lastMethodArguments)
        } catch (throwable: Throwable) {
            WebContainer.apmLogger.error(
                "onRenderProcessGoneReloadError",
                "type", throwable.javaClass.name,
                "exception", throwable.toString(),
            )
            // On failure attachedHost stays false, so a later attachHost rebuilds from scratch.
            WebContainer.delegate().toastDelegate.showToast("重新加载失败，请稍后重试!")
        }
    }

    /**
     * Reload on the error widget rebuilds the WebView and then dismisses the widget. The widget
     * waits until the lifecycle owner is resumed, so a crash in the background is shown when the
     * user returns; with no owner it appears at once.
     */
    private fun showRenderProcessGoneDialog(webview: WebView) {
        val errorWidget = findViewById<WebViewErrorWidget>(R.id.error_widget)
        errorWidget.setErrorMessage("抱歉！系统服务出现异常，导致当前页面无响应，请尝试点击下面的\"重新加载页面\"按钮，或者关闭当前页面再重新打开。")
        errorWidget.setCallback(object : WebViewErrorWidget.Callback {
            override fun onReload() {
                reloadWebView(webview)
                errorWidget.dismiss()
            }

            override fun onClose() { }

        })
        // The view-tree owner is preferred; the host fragment's view lifecycle owner is used only
        // when none is set on the view tree.
        val owner = (findViewTreeLifecycleOwner() ?: host?.hostFragment?.viewLifecycleOwner)
        if (owner != null) {
            owner.lifecycleScope.launch {
                owner.whenResumed {
                    errorWidget.show()
                }
            }
        } else {
            errorWidget.show()
        }
    }

    @TargetApi(26)
    internal fun onRenderProcessGone(webview: WebView?, detail: RenderProcessGoneDetail?, reloadDirectly: Boolean) {
        WebContainer.apmLogger.info(
            "onRenderProcessGone",
            "url", webBridgeManager?.lastBindUrl ?: "",
            "didCrash", when (detail?.didCrash()) {
                null -> "null"
                true -> "true"
                false -> "false"
            },
            "rendererPriorityAtExit", detail?.rendererPriorityAtExit()?.toString() ?: "null",
        )
        if (webview != null) {
            if (reloadDirectly) {
                reloadWebView(webview)
            } else {
                showRenderProcessGoneDialog(webview)
            }
        }
    }

    /**
     * 返回，可能被拦截：
     * - true=已处理
     * - false=未处理
     */
    fun backMayBeIntercept(): Boolean {
        // The order matters: a pending load is consumed first, then the bridges, then WebView
        // history; only when all decline does the back listener close the page.
        if (urlCheckJob?.isActive == true) {
            urlCheckJob?.cancel()
            urlCheckJob = null
            return true
        }
        return webBridgeManager?.onBackMayBeIntercept() == true || back()
    }

    /**
     * 关闭，可能被拦截
     */
    fun closeMayBeIntercept() {
        // The page closes when there is no bridge manager or when the bridges do not intercept.
        if (webBridgeManager?.onCloseMayBeIntercept() != true) {
            this.close()
        }
    }

    /**
     * 返回上一步：
     * - true=有上一步可以返回，且已返回
     * - false=无上一步或者webview未初始化
     */
    fun back(): Boolean {
        // Any exception becomes false, which makes the back listener close the page.
        return try {
            webView?.takeIf { it.canGoBack() }?.let {
                WebViewOperateController.goBack(host!!, webView!!)
                // After a history step, each bar shows its close button unless
                // setNeedHiddenCloseBtn(true) was called.
                titleBar?.setCloseBtnVisible(!_needHiddenCloseBtn)
                innerTitleBar?.setCloseBtnVisible(!_needHiddenCloseBtn)
                outerTitleBar?.setCloseBtnVisible(!_needHiddenCloseBtn)
                return true
            }
            false
        } catch (e: Throwable) {
            false
        }
    }

    fun close() {
        // Does nothing when no host is attached.
        host?.closeWebPage()
    }

    override val jsContainerHost: JsContainerHost?
        get() = host

    /**
     * The cast is unchecked, so T must match the class the WebView factory actually created.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : WebView> getTypeWebView(): T {
        return webView as T
    }

    fun setNeedHiddenCloseBtn(needHiddenCloseBtn: Boolean) {
        this._needHiddenCloseBtn = needHiddenCloseBtn
    }

    /* ------------------- webview 加载相关 ----------start-------- */

    /**
     * 加载H5
     */
    fun loadUrl(url: String?) {
        // Uses the task's defaults, so the URL may get appended parameters and cookies before it
        // is loaded.
        permissionCheckAndInterceptUrl(url, methodType = "0") { newTargetUrl ->
            webView?.let { NBSWebLoadInstrument.loadUrl(it, newTargetUrl) }
        }
    }

    /**
     * 加载H5，附带请求头
     */
    fun loadUrl(url: String?, map: Map<String, String>?) {
        // A null header map is sent as an empty one.
        permissionCheckAndInterceptUrl(url, methodType = "4") { newTargetUrl ->
            webView?.let { NBSWebLoadInstrument.loadUrl(it, newTargetUrl, map.orEmpty()) }
        }
    }

    /**
     * 加载H5，附带请求头
     */
    fun loadUrlNoChangeUrl(url: String?, additionalHttpHeaders: Map<String, String>?) {
        // appendUrl is false, so the task is asked to keep the URL as given; a null header map
        // becomes empty.
        permissionCheckAndInterceptUrl(url, methodType = "2", appendUrl = false) { newTargetUrl ->
            webView?.let { NBSWebLoadInstrument.loadUrl(it, newTargetUrl, additionalHttpHeaders ?: mutableMapOf()) }
        }
    }

    /**
     * 加载H5
     */
    fun loadUrlNoChangeUrl(url: String) {
        permissionCheckAndInterceptUrl(url, methodType = "1", appendUrl = false) { newTargetUrl ->
            webView?.let { NBSWebLoadInstrument.loadUrl(it, newTargetUrl) }
        }
    }

    /**
     * 加载H5
     */
    fun loadDataWithBaseURL(url: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        // After the check, the approved URL becomes the base URL; null data is loaded as an empty
        // string.
        permissionCheckAndInterceptUrl(url, methodType = "3") { newTargetUrl ->
            webView?.let { NBSWebLoadInstrument.loadDataWithBaseURL(it, newTargetUrl, data.orEmpty(), mimeType, encoding, historyUrl) }
        }
    }

    /**
     * 绑定参数并加载H5数据，不设置Cookie
     */
    fun bindArgumentsLoadDataWithBaseURLNoCookie(url: String?, arguments: Bundle?, data: String?, mimeType: String?, encoding: String?) {
        // Cookies are skipped. Bridges are bound with the original url rather than the approved
        // one, and the approved URL is also passed as the history URL.
        permissionCheckAndInterceptUrl(url, methodType = "5", setCookie = false, arguments = arguments) { newTargetUrl ->
            webBridgeManager?.onBindArguments(url, arguments)
            webView?.let {
                NBSWebLoadInstrument.loadDataWithBaseURL(
                    it,
                    newTargetUrl,
                    data.orEmpty(),
                    mimeType,
                    encoding,
                    newTargetUrl
                )
            }
        }
    }

    fun bindArguments(url: String?, arguments: Bundle?) {
        // Loads nothing and shows no skeleton; bridges receive the arguments only after the check
        // approves the URL.
        permissionCheckAndInterceptUrl(url, methodType = "7", showSkeleton = false, arguments = arguments) { newTargetUrl ->
            webBridgeManager?.onBindArguments(url, arguments)
        }
    }

    fun bindArgumentsLoadUrl(url: String?, arguments: Bundle?) {
        // Shows the skeleton by default.
        bindArgumentsLoadUrl(url, arguments, true)
    }

    /**
     * 加载H5 URL，并且绑定参数
     *
     * @see bindArguments
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun bindArgumentsLoadUrl(url: String?, arguments: Bundle?, showSkeleton: Boolean) {
        // Bridges are bound before the load starts, so they already hold the arguments when the
        // page begins.
        permissionCheckAndInterceptUrl(url, methodType = "6", showSkeleton = showSkeleton, arguments = arguments) { newTargetUrl ->
            webBridgeManager?.onBindArguments(url, arguments)
            webView?.let { NBSWebLoadInstrument.loadUrl(it, newTargetUrl) }
        }
    }

    /* ------------------- webview 加载相关 ----------end-------- */

    fun setWebViewBackgroundColor(@ColorInt color: Int) {
        webView?.setBackgroundColor(color)
    }

    /**
     * 监控页面生命周期
     */
    fun addPageLoadObserver(observer: PageLoadObserver) {
        webViewClientWrapper.addPageLoadObserver(observer)
    }

    fun removePageLoadObserver(observer: PageLoadObserver) {
        webViewClientWrapper.removePageLoadObserver(observer)
    }

    /**
     * Changes only the value, not whether the bar is shown.
     */
    fun setProgress(progress: Int) {
        progressBar?.progress = progress
    }

    fun setProgressEnable(enable: Boolean) {
        this.progressBarEnable = enable
        // Disabling hides the bar at once; enabling does not show it until
        // setProgressVisible(true) is called.
        if (!enable) {
            setProgressVisible(false)
        }
    }

    fun setProgressVisible(boo: Boolean) {
        // For example, setProgressVisible(true) after setProgressEnable(false) still gives GONE.
        progressBar?.visibility = when {
            boo && progressBarEnable -> {
                VISIBLE
            }
            else -> {
                GONE
            }
        }
    }

    /**
     * Every result goes to the file chooser helper first and then to the bridges; neither stops
     * the other from seeing it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        webFileChooseHelper.onActivityResult(requestCode, resultCode, intent)
        webBridgeManager?.onActivityResult(requestCode, resultCode, intent)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun onCreate() {
        if (lifecycleOnCreateCalled) {
            return
        }
        lifecycleOnCreateCalled = true
        lifecycleState = Lifecycle.Event.ON_CREATE
        // The global monitor hears the event before the bridges do.
        WebLifecycleMonitor.dispatchEvent(this, lifecycleState)
        webBridgeManager?.onCreate()
    }

    /**
     * Empty string while there is no WebView.
     */
    override val originalUrl: String
        get() = webView?.originalUrl ?: ""

    /**
     * 当前页面的url
     */
    override val url: String
        get() = webView?.url ?: ""

    override fun requestUniqueId(): String {
        return uniqueId
    }

    override fun reload() {
        // Reloads directly, without the permission check or the appended parameters.
        webView?.reload()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun onDestroy() {
        // Observers are removed first, so no further lifecycle events reach this layout during
        // teardown.
        lifecycleState = Lifecycle.Event.ON_DESTROY
        WebLifecycleMonitor.dispatchEvent(this, lifecycleState)
        lifecycle?.let { lc ->
            lc.removeObserver(this)
            lc.removeObserver(iframeChecker)
            lc.removeObserver(loadSucceedChecker)
        }

        webBridgeManager?.onDestroy()
        webView?.let { webView ->
            webView.stopLoading()
            // Stop, blank page, pause, then destroy: the WebView leaves the current page before it
            // is destroyed.
            NBSWebLoadInstrument.loadUrl(webView, "about:blank")
            webView.onPause()
            webView.destroyDrawingCache()
            webView.destroy()
        }
        // Cancelling here keeps a pending check from calling onNext against the destroyed WebView.
        urlCheckJob?.cancel()
        urlCheckJob = null
        webViewClientWrapper.removePageLoadObserver(iframeChecker)
        webViewClientWrapper.removePageLoadObserver(loadSucceedChecker)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun onPause() {
        lifecycleState = Lifecycle.Event.ON_PAUSE
        WebLifecycleMonitor.dispatchEvent(this, lifecycleState)
        webBridgeManager?.onPause()
        // The V2 flag picks which pair of events drives the WebView: without it pause/resume pause
        // and resume it; with it start/stop do, so a host that is only paused keeps the WebView
        // running.
        if (!WebContainer.webViewLifecycleV2()) {
            webView?.onPause()
        }
        // lifecycleState has just changed, so visibility is checked again.
        dispatchVisibleChangeEventIfNeed()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun onResume() {
        lifecycleState = Lifecycle.Event.ON_RESUME
        WebLifecycleMonitor.dispatchEvent(this, lifecycleState)
        webBridgeManager?.onResume()
        if (!WebContainer.webViewLifecycleV2()) {
            webView?.onResume()
        }
        dispatchVisibleChangeEventIfNeed()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun onStart() {
        lifecycleState = Lifecycle.Event.ON_START
        WebLifecycleMonitor.dispatchEvent(this, lifecycleState)
        webBridgeManager?.onStart()
        if (WebContainer.webViewLifecycleV2()) {
            webView?.onResume()
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun onStop() {
        lifecycleState = Lifecycle.Event.ON_STOP
        WebLifecycleMonitor.dispatchEvent(this, lifecycleState)
        webBridgeManager?.onStop()
        if (WebContainer.webViewLifecycleV2()) {
            webView?.onPause()
        }
    }

    /**
     * Maps the six concrete events to the matching methods; ON_ANY is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
    }

    /**
     * Permission results reach the file chooser helper first and then the bridges.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        webFileChooseHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        webBridgeManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * 是否可滑动返回
     */
    private var canSlideBack: Boolean = true

    /**
     * ERROR level makes Kotlin calls fail to compile; setSwipeCloseEnabled on the host replaces
     * it.
     */
    @Deprecated("请使用JsContainerHost#setSwipeCloseEnabled方法", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("setSwipeCloseEnabled"))
    fun enableSlideBack(enable: Boolean) {
        canSlideBack = enable
    }

    @Deprecated("请使用JsContainerHost#setSwipeCloseEnabled方法", level = DeprecationLevel.ERROR, replaceWith = ReplaceWith("setSwipeCloseEnabled"))
    fun getCanSlideBack(): Boolean {
        return canSlideBack
    }


    /**
     * Visible means shown in a visible hierarchy, resumed and attached; the bridges hear only
     * changes of that state, so repeated calls with the same state send nothing. For example,
     * resumed and attached but with a GONE parent gives false; making the parent visible calls
     * onVisibilityChanged, which turns it true.
     */
    private fun dispatchVisibleChangeEventIfNeed() {
        if (_visible) {
            if (!isShown || lifecycleState != Lifecycle.Event.ON_RESUME || !isAttachedToWindow) {
                _visible = false
                webBridgeManager?.onVisibleChanged(false)
            }
        } else {
            if (isShown && lifecycleState == Lifecycle.Event.ON_RESUME && isAttachedToWindow) {
                _visible = true
                webBridgeManager?.onVisibleChanged(true)
            }
        }
    }

    override fun onAttachedToWindow() {
        // Called before the check so that the view counts as attached when visibility is computed.
        super.onAttachedToWindow()
        dispatchVisibleChangeEventIfNeed()
        webBridgeManager?.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dispatchVisibleChangeEventIfNeed()
        webBridgeManager?.onDetachedFromWindow()
    }

    /**
     * Also fires when an ancestor's visibility changes, which changes isShown.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        dispatchVisibleChangeEventIfNeed()
    }

    /**
     * Starts false, so the first state that qualifies sends onVisibleChanged(true).
     */
    private var _visible = false

    override val isVisible: Boolean
        get() = _visible

    override val viewParent: ViewParent
        get() = parent

    internal fun invokeJs(invokeName: String?, invokeState: InterfaceCallbackState) {
        invokeJs(invokeName, invokeState, null)
    }

    /**
     * Builds the call invokeName('stateCode','json') and evaluates it in the WebView; with a null
     * name only a warning is logged and nothing runs.
     */
    override fun invokeJs(invokeName: String?, invokeState: InterfaceCallbackState, invokeParam: IJSMethodParam?) {
        if (invokeName == null) {
            ZLog.warn("$TAG -> #invokeJsMethod# invokeName is null")
            return
        }
        val paramMap = invokeParam?.publicParamsToMap()
        try {
            // In protocol 2.0 each backslash is doubled so the JavaScript string literal gives
            // back the JSON text unchanged: JSON text holding \n becomes \\n in the script, the
            // literal turns it back into \n, and JSON.parse then reads a newline. Without
            // doubling, the literal would put a raw newline inside the JSON string.
            val jsonParam = if (ApiCallbackProtocolVersion.isVersion2(invokeParam)) {
                // 2.0协议需对反斜杠再转义
                InternalJsonUtils.toJson(paramMap).replace("""\""", """\\""")
            } else {
                InternalJsonUtils.toJson(paramMap)
            }
            // The JSON is wrapped in single quotes inside the script; Gson writes a single quote in
            // the parameter values as \u0027, so it cannot end the string literal early.
            val script = "javascript:$invokeName(\'${invokeState.stateCode}\',\'${jsonParam}\')"
            ZLog.log("$TAG -> #invokeJsMethod# $script")
            webView?.evaluateJavascript(script) {
                // do nothing
            }
        } catch (e: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException("invokeJsMethod error", e)
        }
    }

    /**
     * Must be set before the iframe checker is first used, which happens in attachHost, because
     * the checker copies this value only when it is created.
     */
    var whiteListExtendVO: WhiteListExtendVO? = null

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun preRenderOnViewWillAppear() {
        // Forwards the pre-render appearance signal to the load-success checker.
        loadSucceedChecker.preRenderOnViewWillAppear()
    }

    /**
     * Registered in initWebView where supported; both callbacks return without doing anything.
     */
    private val webViewRenderProcessClient by lazy {
        object : WebViewRenderProcessClient() {
            override fun onRenderProcessUnresponsive(view: WebView, renderer: WebViewRenderProcess?) {
            }

            override fun onRenderProcessResponsive(view: WebView, renderer: WebViewRenderProcess?) {
            }
        }
    }

    @get:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    var lifecycleState: Lifecycle.Event = Lifecycle.Event.ON_ANY
        private set

    /**
     * Read-only view of initialUrl, which stays null until a page start reports a non-empty URL.
     */
    val initialUrlForDebug: String?
        get() = initialUrl
}
