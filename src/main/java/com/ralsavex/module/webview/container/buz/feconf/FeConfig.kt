/*
 * Gson-mapped web container configuration, read by the JSON keys given in @SerializedName. Every
 * field is nullable with a null default, so a key missing from the JSON leaves its field null.
 * Flag and interval values arrive as strings, and FeConfigManager interprets them when they are
 * read.
 */
package com.ralsavex.module.webview.container.buz.feconf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeConfig(
    /**
     * 需要隐藏组件的 URL 正则列表。
     */
    @SerializedName("need_hide_head_regular_expressions")
    val needHideHeadRegexList: List<String>? = null,
    /**
     * 禁用 prerender template 的 API 列表。
     */
    @SerializedName("testing_prerender_template_disabled_apis")
    val testingPrerenderTemplateDisabledApis: List<String>? = null,
    /**
     * 全量写入 cookie 的最小时间间隔，单位：秒。
     */
    @SerializedName("android_full_write_cookie_min_interval_sec")
    val fullWriteCookieMinIntervalSec: String? = null,
    /**
     * 是否启用异步 flushCookie。
     */
    @SerializedName("android_async_flush_cookie_enable")
    val asyncFlushCookieEnable: String? = null,
    /**
     * 是否启用 flushCookie 日志。
     */
    @SerializedName("android_flush_cookie_log_enable")
    val flushCookieLogEnable: String? = null
)
