/*
 * Watches a configured set of cookie names in each web container and reports added, modified and
 * deleted values to the APM logger as a warning. The singleton registers with WebLifecycleMonitor
 * only after init, and only when there are names to watch. It then keeps one Detector per
 * WebContainerLayout, created on ON_CREATE and dropped on ON_DESTROY. Each Detector is both a page
 * load observer and a lifecycle receiver. It snapshots the filtered cookies for its current URL,
 * and on navigation or pause it compares a fresh read against that snapshot before taking a new
 * one. init must run before any lifecycle event, since config has no default.
 */
package com.ralsavex.module.webview.container.buz.cookie

import android.webkit.CookieManager
import android.webkit.WebView

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP

import com.google.gson.Gson
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.delegate.PageLoadObserver
import com.ralsavex.module.webview.container.helper.WebLifecycleMonitor
import com.ralsavex.module.webview.container.widget.WebContainerLayout

import java.net.URLDecoder

import kotlin.properties.Delegates

/**
 * 对cookie变化进行检测，如果变化就记录到日志系统中
 */
object WebCookieChangeDetector : WebLifecycleMonitor.Callback {

    const val TAG = "CookieChangesDetector"

    /**
     * Reading this before init has assigned it throws IllegalStateException from the notNull
     * delegate.
     */
    private var config: CookieChangeConfig by Delegates.notNull<CookieChangeConfig>()

    /**
     * 针对每一个webView的容器layout维护一个cookie变化的检测器
     */
    private val map = mutableMapOf<WebContainerLayout, Detector>()

    /**
     * Calling init again detaches and forgets the detectors of existing containers, so those
     * containers stop being watched, and only containers created afterwards get a Detector built
     * with the new names.
     */
    fun init(cookieChangeConfig: CookieChangeConfig) {
        // 设置配置相关
        config = cookieChangeConfig
        // 注销监听
        WebLifecycleMonitor.removeWebContainerLifecycleCallback(this)

        // 清空保存的各个detector
        map.forEach { (layout, detector) -> layout.removePageLoadObserver(detector) }
        map.clear()

        // 如果没有需要监控的cookie字段，就不用监听生命周期进行检测了
        if (config.inspectingNames.isNotEmpty()) {
            WebLifecycleMonitor.addWebContainerLifecycleCallback(this)
        }
    }

    /**
     * Events for a layout that has no Detector, such as one created before the latest init, find
     * nothing in the map and are ignored through the ?. calls.
     */
    override fun onLifecycleChanged(webContainerLayout: WebContainerLayout, event: Lifecycle.Event) {
        when (event) {
            ON_CREATE -> {
                // The Detector holds the name set of the config current at creation time, so a
                // later init does not change what an existing Detector watches.
                Detector(config.inspectingNames).also {
                    map[webContainerLayout] = it
                    webContainerLayout.addPageLoadObserver(it)
                    it.onCreate()
                }
            }
            ON_START -> {
                map[webContainerLayout]?.onStart()
            }
            ON_RESUME -> {
                map[webContainerLayout]?.onResume()
            }
            ON_PAUSE -> {
                map[webContainerLayout]?.onPause()
            }
            ON_STOP -> {
                map[webContainerLayout]?.onStop()
            }
            ON_DESTROY -> {
                // Removing the entry also drops the singleton's reference to the layout, so
                // destroyed containers are not kept by the map.
                map.remove(webContainerLayout)?.let {
                    it.onDestroy()
                    webContainerLayout.removePageLoadObserver(it)
                }
            }
            else -> {}
        }
    }

    /**
     * Tracks one container's current URL and a snapshot of its watched cookies. Navigation and
     * pause each compare a fresh read with the snapshot, log any difference, and then take a new
     * snapshot as the next baseline.
     */
    class Detector(val inspectingNames: Set<String>) : PageLoadObserver(), IWebContainerLifecycle {

        @Keep
        data class Record(
                val name: String,
                val value: String,
                val oldValue: String? = null,
        )

        /**
         * 当前所在的url
         */
        private var currentUrl: String? = null;

        /**
         * 保存前一个检测点的cookie
         */
        private var preCookie: Map<String, String>? = null;

        /**
         * On a real navigation the outgoing page is checked first. currentUrl still holds the
         * previous URL, so the check reads that page's cookies against the snapshot taken when it
         * was entered. Only then does the URL switch, and a snapshot for the new URL becomes the
         * baseline. The first URL skips the check because there is nothing to compare.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            // 重新加载时不做处理
            if (isReload) return;

            // 已有url时，将新cookie和旧cookie进行比较
            if (currentUrl != null) {
                checkCookieChanges()
            }
            // 更新当前url
            currentUrl = url;

            // 更新当前的cookie，作为下一次比较的其中一个
            preCookie = getCurrentCookies();
        }

        /**
         * Does nothing until a URL has been visited, since without one getCurrentCookies returns
         * null.
         */
        override fun onPause() {
            // 每次页面跳走时，离开该页面时检测一次变化
            if (currentUrl != null) {
                // preCookie is refreshed here, so the next check compares against this point.
                checkCookieChanges()
                preCookie = getCurrentCookies()
            }
        }


        /**
         * Before the first URL this snapshot is null, because getCurrentCookies has no URL to
         * read.
         */
        override fun onStart() {
            // 每次页面打开，进入容器时进行一次cookie的记录，做为第一次比较此页面内cookie的根据
            preCookie = getCurrentCookies();
        }

        /**
         * 新旧cookie进行比较，如果发生变化将其打印出来
         */
        private fun checkCookieChanges() {
            // A null snapshot or read counts as no cookies, so every name present on the other
            // side is reported as added or deleted.
            val preCookieValue = preCookie ?: emptyMap()
            val currentCookieValue = getCurrentCookies() ?: emptyMap()
            // 对新增、被删、被修改的cookie记录
            val added = mutableListOf<Record>()
            val modified = mutableListOf<Record>()
            val deleted = mutableListOf<Record>()

            // 遍历检测指定的key
            currentCookieValue.forEach { (name, value) ->
                // 对cookie中的特殊转义字符 %u4e2d%u56fd 转换成 中国
                val decodedValue = value.decode()
                // 如果不包含此key，说明是新增的
                if (!preCookieValue.containsKey(name)) {
                    added.add(Record(name, decodedValue))
                    // 如果前后值不同，则说明修改了
                } else if (preCookieValue[name] != value) {
                    // Comparison uses the raw strings; value is recorded decoded but oldValue is
                    // the raw previous string. Example: before {a=1, b=2}, now {a=1, b=3, c=4}
                    // gives modified b (3, old 2), added c, and nothing deleted.
                    modified.add(Record(name, decodedValue, preCookieValue[name]))
                }
            }
            // 再次遍历，判断是否有旧值中有，但是当前其已经不存在的
            preCookieValue.forEach { (name, value) ->
                val decodedValue = value.decode()
                if (!currentCookieValue.containsKey(name)) {
                    deleted.add(Record(name, decodedValue))
                }
            }

            if (added.isNotEmpty() || deleted.isNotEmpty() || modified.isNotEmpty()) {
                // Only non-empty lists go into the payload, each as a JSON array of Record; url is
                // the page whose cookies were just read.
                WebContainer.apmLogger.warn("WebCookieChanged", mutableMapOf<String, String?>().also {
                    it["url"] = currentUrl
                    val gson = Gson()
                    if (added.isNotEmpty()) {
                        it["added"] = gson.toJson(added)
                    }
                    if (deleted.isNotEmpty()) {
                        it["deleted"] = gson.toJson(deleted)
                    }
                    if (modified.isNotEmpty()) {
                        it["modified"] = gson.toJson(modified)
                    }
                })
            }
        }

        /**
         * Replaces each %u followed by four hex digits with that UTF-16 unit, then URL-decodes as
         * UTF-8, which also turns '+' into a space. If anything throws, such as a '%' not followed
         * by two hex digits, the original string is returned and the first step is discarded too.
         */
        private fun String.decode(): String {
            var decodedValue = this
            try {
                val regex = "%u([0-9a-fA-F]{4})".toRegex()
                val unicodeDecodedValue = regex.replace(this) { matchResult ->
                    matchResult.groupValues[1].toInt(16).toChar().toString()
                }
                decodedValue = URLDecoder.decode(unicodeDecodedValue, "UTF-8")
            } catch (e: Exception) {
            }
            return decodedValue
        }

        /**
         * 获取当前页面的cookie，并过滤出只需要的
         */
        private fun getCurrentCookies(): LinkedHashMap<String, String>? {
            // Returns null when there is no URL or CookieManager has no cookie string for it.
            // Otherwise it returns a possibly empty map holding only the watched names, in
            // cookie-string order.
            var currentCookies: LinkedHashMap<String, String>? = null
            currentUrl?.let {
                CookieManager.getInstance().getCookie(it)?.let { cookieString ->
                    parseCookieString(cookieString)?.let { rawCookies ->
                        currentCookies = LinkedHashMap()
                        // 只选需要检测的进行检查即可
                        rawCookies.forEach { (name, value) ->
                            if (inspectingNames.contains(name)) {
                                currentCookies?.set(name, value)
                            }
                        }
                    }
                }
            }
            return currentCookies
        }

        /**
         * 将cookie string 转成Map的形式，key为cookie的name，value为cookie的value
         */
        private fun parseCookieString(cookieString: String): LinkedHashMap<String, String> {
            // 用于存储解析后的Cookie
            val cookies = mutableMapOf<String, String>()

            // While isScanningKey is true, characters build the name; after the first '=' they
            // build the value until the next ';'.
            var cookieKey = ""
            var isScanningKey = true
            val tempScannedCookieValue = StringBuilder()

            fun storeCookieValue() {
                val cookieValue = tempScannedCookieValue.toString()
                tempScannedCookieValue.clear()

                // A repeated name joins its values with a comma, so 'a=1; a=2' becomes a = '1,2'.
                var existedValue = cookies[cookieKey]
                val finalValue = if (existedValue != null) {
                    "$existedValue,$cookieValue"
                } else {
                    cookieValue
                }
                cookies[cookieKey] = finalValue
            }

            for (char in cookieString) {
                // Spaces are dropped everywhere, including inside values, so 'a=x y' is read as
                // value 'xy'.
                if (char == ' ') continue

                when {
                    // Only the first '=' ends a name; later ones fall to the else branch, so
                    // 'b=x=y' yields b = 'x=y'. A ';' met while still scanning a name is likewise
                    // kept as name text.
                    isScanningKey && char == '=' -> {
                        cookieKey = tempScannedCookieValue.toString()
                        tempScannedCookieValue.clear()
                        isScanningKey = false
                    }

                    !isScanningKey && char == ';' -> {
                        storeCookieValue()
                        // reset
                        isScanningKey = true
                    }

                    else -> {
                        tempScannedCookieValue.append(char)
                    }
                }
            }

            // Stores the last value, which has no trailing ';'. Text after the last ';' with no
            // '=' is dropped.
            if (!isScanningKey) {
                storeCookieValue()
            }

            // The cast holds because mutableMapOf creates a LinkedHashMap, which keeps insertion
            // order.
            return cookies as LinkedHashMap<String, String>
        }
    }
}
