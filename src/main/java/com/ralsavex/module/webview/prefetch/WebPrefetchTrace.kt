/*
 * Reports web prefetch events. Each public function packs its arguments into a string map and
 * passes it, with a fixed action name, to the private trace routine. That routine always writes
 * the event to ZLog, then sends it to LegoClientLog under the "WebViewPrefetch" category when
 * WebPrefetch supplies an application. The functions keep no state and can be called in any order.
 */
package com.ralsavex.module.webview.prefetch

import com.dortefen.lego.clientlog.LegoClientLog
import com.dortefen.ralsavex.support.zlog.main.ZLog

class WebPrefetchTrace {

    companion object {

        const val TAG = "WebPrefetch#Trace"

        /**
         * ajax 原始请求
         */
        fun traceSendRequest(ajaxUrl: String, webUrl: String, state: String) {
            val params: MutableMap<String, String?> = mutableMapOf(
                "ajaxUrl" to ajaxUrl,
                "webUrl" to webUrl,
                "state" to state
            )
            trace("sendRequest", params)
        }

        /**
         * 已命中缓存
         */
        fun traceHitPrefetchCache(ajaxUrl: String, webUrl: String?, hitMode: String, waitingMs: Long? = null) {
            // webUrl may be null here; it is stored as a null map value, not dropped.
            val params: MutableMap<String, String?> = mutableMapOf(
                "ajaxUrl" to ajaxUrl,
                "webUrl" to webUrl,
                "hitMode" to hitMode
            )
            // waitingMs is added only when given, so such a hit records just three keys.
            if (waitingMs != null) {
                params["waitingMs"] = waitingMs.toString()
            }
            trace("hitPrefetchCache", params)
        }

        /**
         * 未命中缓存
         */
        fun traceMissPrefetchCache(ajaxUrl: String, webUrl: String?) {
            val params: MutableMap<String, String?> = mutableMapOf(
                "ajaxUrl" to ajaxUrl,
                "webUrl" to webUrl,
            )
            trace("missPrefetchCache", params)
        }

        /**
         * ajax 请求是否是预请求
         */
        fun traceIsPrefetchRequest(ajaxUrl: String, webUrl: String?) {
            val params: MutableMap<String, String?> = mutableMapOf(
                "ajaxUrl" to ajaxUrl,
                "webUrl" to webUrl,
            )
            trace("isPrefetchRequest", params)
        }

        /**
         * ajax 预请求缓存已过期
         */
        fun traceCacheExpire(ajaxUrl: String, webUrl: String) {
            val params: MutableMap<String, String?> = mutableMapOf(
                "ajaxUrl" to ajaxUrl,
                "webUrl" to webUrl,
            )
            trace("cacheExpire", params)
        }

        private fun trace(actionType: String, params: Map<String, String?>? = null) {
            ZLog.log("[$TAG] trace, actionType=$actionType params=$params")
            // If WebPrefetch.application is null, the method returns here, so the event reaches
            // only ZLog and not the client log.
            val context = WebPrefetch.application?.applicationContext ?: return
            LegoClientLog.writeLogWithMap(context, "WebViewPrefetch", actionType, params)
        }

        private fun sendToSentry(actionType: String, params: Map<String, String?>) {

        }
    }
}
