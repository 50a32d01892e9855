/*
 * Answers a web bridge call that, for each image URL a page sends, asks SharedImageCache for a
 * suitable cached image and returns its URL plus a base64 data URI of its file. In debug builds
 * each lookup is also logged per web container, and debugger callbacks are notified on a
 * background coroutine; the companion exposes those records, which are dropped on detach.
 */
package com.ralsavex.module.shared_image_cache.webview_ability

import android.util.Base64

import androidx.annotation.Keep

import com.ralsavex.module.shared_image_cache.SharedImageCache
import com.ralsavex.module.shared_image_cache.SharedImageCacheEntity
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AbilityGroupForWeb
internal class SharedImageCacheWebViewAbility : AbilityForWeb() {
    companion object {
        /**
         * Maps a container uniqueId to pairs of requested URL and matched cache URL, with null
         * when none matched; it is filled only in debug builds.
         */
        private val records by lazy {
            mutableMapOf<String, MutableList<Pair<String, String?/*suitableUrl*/>>>()
        }
        /**
         * Copy-on-write, so registering or removing a callback mid-dispatch does not disturb a
         * running iteration.
         */
        private val callbacks: MutableSet<Callback> by lazy {
            CopyOnWriteArraySet()
        }

        private fun dispatchOnRecordChange(webContainerId: String) {
            GlobalScope.launch(Dispatchers.Default) {
                callbacks.forEach {
                    // Each call is guarded so one throwing callback does not stop the others.
                    try {
                        it.onRecordChange(webContainerId)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        }

        fun addCallbackForDebugger(callback: Callback) {
            callbacks.add(callback)
        }

        fun getRecordsForDebugger(webContainerId: String): List<Pair<String, String?>>? {
            return records[webContainerId]
        }

        fun removeCallbackForDebugger(callback: Callback) {
            callbacks.remove(callback)
        }
    }


    /**
     * Returns an empty string if the entity is null or its file is missing or unreadable;
     * otherwise e.g. data:image/png;base64,... for format png, with NO_WRAP keeping it on one
     * line.
     */
    private fun getWebImageBase64(entity: SharedImageCacheEntity?): String {
        if (null != entity) {
            val imageFile = File(entity.filePath)
            if (imageFile.exists()) {
                kotlin.runCatching { imageFile.readBytes() }.getOrNull()?.let { byteArray ->
                    val base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP)
                    return "data:image/${entity.imageFormat};base64,${base64}"
                }
            }
        }
        return ""
    }

    @AbilityMethodForWeb(AskForSuitableImagesParams::class)
    fun askForSuitableImages(req: WebViewReq<AskForSuitableImagesParams>) {
        val originImgUrls = req.data.originImgUrls ?: emptyList()
        // Null or empty input completes with code 0 and a message but no result.
        if (originImgUrls.isEmpty()) {
            req.complete(0, "originImgUrls参数为空")
            return
        }

        val resultList = ArrayList<Map<String, String>>(originImgUrls.size)
        // Builds one map per requested URL in request order, duplicates included; suitableImgUrl
        // and imgBase64 are both empty when nothing is cached.
        for (url in originImgUrls) {
            val imgCache = SharedImageCache.getSuitableCache(url)
            if (WebContainer.isDebug) {
                val webContainerId = req.webContainer.uniqueId
                val list = records.getOrPut(webContainerId) { mutableListOf() }
                list.add(url to imgCache?.url)
                dispatchOnRecordChange(webContainerId)
            }
            resultList.add(
                mapOf("originImgUrl" to url,
                      "suitableImgUrl" to (imgCache?.url
                          ?: ""), "imgBase64" to getWebImageBase64(imgCache))
            )
        }
        req.complete(0, "",
                     mapOf<String, Any?>("result" to resultList.toList()))
    }

    @Keep
    class AskForSuitableImagesParams(@AbilityRequiredFiled
                                     val originImgUrls: List<String>?) : CallbackParam() {
        override fun toString(): String {
            return "originImgUrls='$originImgUrls'"
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Records are only written in debug builds, so only then is there a list to drop for this
        // container.
        if (WebContainer.isDebug) {
            records.remove(webContainer.uniqueId)
        }
    }

    interface Callback {
        fun onRecordChange(webContainerId: String)
    }
}
