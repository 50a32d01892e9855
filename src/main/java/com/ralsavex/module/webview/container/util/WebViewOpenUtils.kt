/*
 * Works around process and cache problems in the system WebView and builds the shared User-Agent
 * string. fixWebViewDataDirLock gives each non-main process its own WebView data directory and
 * replaces a lock file that cannot be locked. fixWebViewGPUCacheCrash wipes the GPU caches once
 * per app version, on Android 8.1 only. The User-Agent getters all fill and read the single cached
 * sUserAgent, so whichever runs first decides what the later calls return.
 */
package com.ralsavex.module.webview.container.util

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import com.ralsavex.module.webview.container.WebContainer
import java.io.File
import java.io.RandomAccessFile

/**
 * 关于WebView操作的一些工具类
 */
object WebViewOpenUtils {
    /**
     * Cached User-Agent shared by every getter. The WebView-free getters treat an empty string as
     * unset, but getUserAgent treats it as set and returns it.
     */
    private var sUserAgent: String? = null

    /**
     * Recreates the lock file only when the caller actually deleted it; deleted is false if
     * deletion failed or the file was already gone.
     */
    private fun createWebViewLockFile(file: File, deleted: Boolean) {
        try {
            if (deleted && !file.exists()) {
                file.createNewFile()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    private fun ensureWebViewDataDirLock(context: Context, suffix: String) {
        // Matches the WebView data directory layout:
        // dataDir/app_webview_<suffix>/webview_data.lock for other processes and
        // dataDir/app_webview/webview_data.lock for the main one.
        val lockFile = File(context.dataDir, "app_webview$suffix/webview_data.lock")
        if (lockFile.exists()) {
            try {
                // Probes the lock. If tryLock throws, or gives no lock so that close fails, the
                // catch deletes the file and creates it again.
                RandomAccessFile(lockFile, "rw").use { raf ->
                    val lock = raf.channel.tryLock()
                    lock.close()
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                createWebViewLockFile(lockFile, if (lockFile.exists()) lockFile.delete() else false)
            }
        }
    }

    /**
     * 解决多进程启动Webview时，DataDir冲突的问题
     */
    fun fixWebViewDataDirLock(context: Context) {
        // Application.getProcessName and WebView.setDataDirectorySuffix exist only from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }

        try {
            var dirSuffix = ""
            val processName = Application.getProcessName()

            // Example: package "a.b" running in process "a.b:web" gets suffix "a.b:web", so its
            // data lives in app_webview_a.b:web. The suffix must be set before this process
            // creates its first WebView, otherwise the platform throws, and the catch below
            // absorbs that.
            if (!TextUtils.equals(context.packageName, processName)) {
                // 非主进程使用进程名作为WebView数据目录后缀
                val suffix = if (TextUtils.isEmpty(processName)) context.packageName else processName
                WebView.setDataDirectorySuffix(suffix)
                dirSuffix = "_$suffix"
            }

            ensureWebViewDataDirLock(context, dirSuffix)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * 修复WebView GPUCache导致主进程无法启动的问题
     */
    internal fun fixWebViewGPUCacheCrash(appContext: Context) {
        // Runs only on API 27. The KV store is initialised here because the stored marker is read
        // right away.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            // 只在8.1上规避该问题
            InternalKVCacheUtils.init(appContext)
            val currentAppVersionName = InternalAppUtils.getAppVersionName(appContext)
            val fixWebViewGPUCacheCrash: String? = InternalKVCacheUtils.getString("fixWebViewGPUCacheCrash", null)
            // The stored version name marks the cleanup as done, so each new app version name
            // triggers exactly one more cleanup.
            if (currentAppVersionName == fixWebViewGPUCacheCrash) {
                // 这个版本已经修复过了，无需再修复
                return
            }

            try {
                // Clears the WebView's own preferences file and both possible GPUCache
                // directories. The marker is written only if nothing here throws, so a failed
                // cleanup runs again on a later call.
                appContext.getSharedPreferences("WebViewChromiumPrefs", Context.MODE_PRIVATE).edit().clear().apply()
                Log.d("fixWebViewGPUCacheCrash", "clear WebViewChromiumPrefs.xml")

                var gpuCacheDir = "app_webview" + File.separator + "GPUCache"
                if (File(appContext.dataDir, gpuCacheDir).deleteRecursively()) {
                    Log.d("fixWebViewGPUCacheCrash", "delete dir: $gpuCacheDir")
                }
                gpuCacheDir = "app_webview" + File.separator + "Default" + File.separator + "GPUCache"
                if (File(appContext.dataDir, gpuCacheDir).deleteRecursively()) {
                    Log.d("fixWebViewGPUCacheCrash", "delete dir: $gpuCacheDir")
                }
                InternalKVCacheUtils.setString("fixWebViewGPUCacheCrash", currentAppVersionName)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 获取统一UserAgent
     *
     *
     *  1. 统一UA，全局有且仅有一个。
     *  1. 构造UA时在Webview默认的UA后面拼接自己的后缀。
     *
     * @return User-Agent
     */
    fun getUserAgent(webView: WebView): String {
        // The first call initialises the User-Agent through WebViewUtils and reads it back from
        // the WebView. Later calls reuse the cache and ignore the WebView they are given.
        val tempUa = sUserAgent ?: run {
            WebViewUtils.initUserAgent(webView)
            webView.settings?.userAgentString
        }

        // A missing settings object or User-Agent is cached as an empty string, so this getter
        // keeps returning empty from then on.
        sUserAgent = tempUa ?: ""
        return sUserAgent ?: ""
    }

    /**
     * 获取不通过webview生成的useragent
     *
     * @param context 上下文
     * @return  useragent 异常时返回空字符串
     */
     fun getUserAgentWithoutWebView(context: Context): String {
        if (sUserAgent.isNullOrEmpty()) {
            try {
                // Appends each non-empty extra after a space. For example, default "Mozilla/5.0 X"
                // with extras ["App/1.0", ""] becomes "Mozilla/5.0 X App/1.0". On any exception
                // the cache is left unchanged, and its value or an empty string is returned.
                var defaultUserAgentString = WebSettings.getDefaultUserAgent(context)
                if (!defaultUserAgentString.isNullOrEmpty()) {
                    for (extra in WebContainer.userAgentExtra()) {
                        if (!TextUtils.isEmpty(extra)) {
                            defaultUserAgentString += " $extra"
                        }
                    }
                }
                sUserAgent = defaultUserAgentString
            } catch (throwable: Throwable) {
            }
        }
        return sUserAgent ?: ""
     }

    /**
     * 获取不通过webview生成的useragent
     *
     * @param context 上下文
     * @return  useragent 异常时直接抛出
     */
    fun getUserAgentWithoutWebViewThrowsException(context: Context): String {
        // Same steps as above, but without the try, so errors from getDefaultUserAgent reach the
        // caller.
        if (sUserAgent.isNullOrEmpty()) {
            var defaultUserAgentString = WebSettings.getDefaultUserAgent(context)
            if (!defaultUserAgentString.isNullOrEmpty()) {
                for (extra in WebContainer.userAgentExtra()) {
                    if (!TextUtils.isEmpty(extra)) {
                        defaultUserAgentString += " $extra"
                    }
                }
            }
            sUserAgent = defaultUserAgentString
        }
        return sUserAgent ?: ""
    }

    /**
     * Keeps printable ASCII (codes 32 to 126) and replaces every other character with '?'. For
     * example, "App/测试" becomes "App/??". Null or blank input is returned unchanged.
     */
    fun toValidUserAgent(userAgent: String?): String? {

        if(userAgent.isNullOrBlank()){
            return userAgent
        }

        val stringBuffer = StringBuffer()
        for (i in 0 until userAgent.length){
            val char = userAgent[i]
            if(char.code > 31 && char.code < 127){
                stringBuffer.append(char)
            } else {
                stringBuffer.append("?")
            }
        }
        return stringBuffer.toString()
    }
}
