/*
 * Builds string maps describing prerender events and writes them to the client log under the
 * "PreRender" category. Each public method turns its arguments into a map keyed by field name and
 * passes it to the private trace method. trace always logs the map and writes it out only when
 * WebPrerender.application is set. Several methods first pass the same map to sendToSentry, which
 * does nothing with it.
 */
package com.ralsavex.module.webview.prerender

import com.dortefen.lego.clientlog.LegoClientLog
import org.json.JSONObject

internal class PrerenderTrace {

    companion object {

        const val TAG = WebPrerender.TAG + "#Trace"

        /**
         * 获取配置数据失败
         */
        fun traceFetchConfigFailure(type: Int, respCode: Int? = null, error: String? = null) {
            // respCode and error are added only when non-null, so type=0 with error "timeout"
            // yields {type=0, error=timeout}.
            mutableMapOf("type" to type.toString()).apply {
                if (respCode != null) {
                    put("respCode", respCode.toString())
                }
                if (error != null) {
                    put("error", error)
                }
            }.also {
                trace("fetchConfigFailure", it)
            }
        }

        /**
         * 添加模版时异常。
         */
        fun traceAddTemplateException(originalUrl: String?, error: String?) {
            // Null arguments become empty strings so the map holds only String values.
            mutableMapOf(
                "originalUrl" to originalUrl.orEmpty(),
                "error" to error.orEmpty()
            ).also {
                sendToSentry("addTemplateException", it)
                trace("addTemplateException", it)
            }
        }

        /**
         * 执行 js 脚本时异常。
         */
        fun traceEvaluateJavascriptException(
            originalUrl: String,
            renderTime: Long,
            error: String?,
            jumpUrl: String,
            javascript: String
        ) {
            // The full JavaScript source is sent as jsScript, together with both URLs and the
            // render time.
            mutableMapOf(
                "originalUrl" to originalUrl,
                "renderTimeCostMs" to renderTime.toString(),
                "error" to error.orEmpty(),
                "jumpUrl" to jumpUrl,
                "jsScript" to javascript,
            ).also {
                sendToSentry("jsScriptException", it)
                trace("jsScriptException", it)
            }
        }

        /**
         * 上报黑名单中各模板的计数。
         */
        fun traceFailBackClose(blackList: List<TemplateAndCount>) {
            // Counts are keyed by template URL inside one JSONObject, so a URL listed twice keeps
            // only its last count. The object is then serialized into the single "map" entry.
            JSONObject().also {
                for (e in blackList) {
                    it.put(e.template.templateOriginalUrl, e.count.toString())
                }
            }.let {
                mutableMapOf("map" to it.toString())
            }.also {
                sendToSentry("failBackClose", it)
                trace("failBackClose", it)
            }
        }

        /**
         * 命中模板时
         */
        fun traceHitTemplate(originalUrl: String, jumpUrl: String) {
            mutableMapOf(
                "originalUrl" to originalUrl,
                "jumpUrl" to jumpUrl
            ).also {
                // Hit events go only to trace, not to sendToSentry.
                trace("hitTemplate", it)
            }
        }

        /**
         * 未命中模板时
         */
        fun traceNoHitTemplate(originalUrl: String) {
            mutableMapOf(
                "originalUrl" to originalUrl
            ).also {
                sendToSentry("noHitTemplate", it)
                trace("noHitTemplate", it)
            }
        }

        /**
         * 拉入黑名单
         */
        fun tracePullIntoBlacklist(originalUrl: String) {
            mutableMapOf("originalUrl" to originalUrl).also {
                sendToSentry("pullIntoBlacklist", it)
                trace("pullIntoBlacklist", it)
            }
        }

        /**
         * 渲染异常
         */
        fun traceRenderException(
            originalUrl: String,
            renderTime: Long,
            totalTime: Long,
            error: String?
        ) {
            // A null error becomes an empty string, and both times are sent as decimal strings.
            mutableMapOf(
                "originalUrl" to originalUrl,
                "renderTimeCostMs" to renderTime.toString(),
                "totalTimeCostMs" to totalTime.toString(),
                "error" to error.orEmpty()
            ).also {
                trace("renderException", it)
            }
        }

        /**
         * 渲染时间
         */
        fun traceRenderTime(originalUrl: String, renderTime: Long, totalTime: Long) {
            mutableMapOf(
                "originalUrl" to originalUrl,
                "renderTimeCostMs" to renderTime.toString(),
                "totalTimeCostMs" to totalTime.toString()
            ).also {
                trace("renderTime", it)
            }
        }

        private fun trace(actionType: String, params: Map<String, String>? = null) {
            // The event is logged before the application check, so events raised before
            // WebPrerender.application is set still reach PrerenderLogger but are not written to
            // LegoClientLog.
            PrerenderLogger.d(TAG, "trace, actionType=${actionType} params=${params}")
            val app = WebPrerender.application?.applicationContext
                ?: return
            LegoClientLog.writeLogWithMap(
                app,
                "PreRender",
                actionType,
                params
            )
        }

        // 空实现，不做上报
        private fun sendToSentry(actionType: String, params: Map<String, String>) {
        }
    }
}
