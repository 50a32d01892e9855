/*
 * Limits how often cookies are fully written, per cookie domain. needFullWriteCookie compares the
 * current time with the last time recorded for the domain, against an interval taken from
 * FeConfigManager or a 120 s default. updateFullWriteCookieTime records the new time in memory and
 * then saves the whole map as JSON to the key-value cache on an IO coroutine. The map is loaded
 * lazily from that cache on first access, and every read or write of it goes through cacheLock.
 * Errors are logged and answered with fallbacks, so a failure leads to another full write rather
 * than a skipped one.
 */
package com.ralsavex.module.webview.container.buz.cookie

import com.google.gson.reflect.TypeToken
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.feconf.FeConfigManager
import com.ralsavex.module.webview.container.util.InternalJsonUtils
import com.ralsavex.module.webview.container.util.InternalKVCacheUtils
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Cookie全量写入检查
 *
 * @description 管理Cookie全量写入功能的节流控制
 */
object CookieFullWriteCheck {
    /**
     * 最小全量写入间隔，单位毫秒(120秒)
     */
    private const val DEFAULT_FULL_WRITE_COOKIE_MIN_INTERVAL_MILLIS = 2 * 60 * 1000L

    /**
     * 上次全量写入时间，默认0(从未写入过)方便兜底
     */
    private const val DEFAULT_LAST_FULL_WRITE_COOKIE_TIME_MILLIS = 0L

    /**
     * 本地，每个域名的上次写cookie时间
     */
    private const val KEY_FULL_WRITE_COOKIE_TIME = "full_write_cookie_time"

    /**
     * Read once from the key-value cache; if fromJson yields null, it starts from an empty map.
     */
    private val fullWriteTimeCaches by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        InternalKVCacheUtils.getString(KEY_FULL_WRITE_COOKIE_TIME, null).let {
            InternalJsonUtils.fromJson<HashMap<String, Long>>(
                it,
                object : TypeToken<HashMap<String, Long>>() {}.type
            ) ?: hashMapOf()
        }
    }

    /**
     * 锁
     */
    private val cacheLock = Any()

    /**
     * 获取上次全量写入Cookie时间（毫秒级）
     */
    private fun getLastFullWriteCookieTimeMillis(cookieDomain: String?): Long {
        // A null domain counts as never written (time 0), so the interval check treats it as due.
        if (cookieDomain == null) {
            return DEFAULT_LAST_FULL_WRITE_COOKIE_TIME_MILLIS
        }
        return try {
            synchronized(cacheLock) {
                fullWriteTimeCaches[cookieDomain] ?: DEFAULT_LAST_FULL_WRITE_COOKIE_TIME_MILLIS
            }
        } catch (ex: Throwable) {
            WebContainer.apmLogger.warn(
                "get_last_full_write_cookie_time_err",
                "msg",
                ex.message ?: "unknown"
            )
            DEFAULT_LAST_FULL_WRITE_COOKIE_TIME_MILLIS
        }
    }

    /**
     * 获取全量写入Cookie的最小间隔（毫秒级）
     */
    fun getFullWriteCookieMinIntervalMillis(): Long {
        // The config value is in seconds, so "30" becomes 30000 ms; a null or non-numeric value
        // falls back to 120000 ms.
        return FeConfigManager.getFullWriteCookieMinIntervalSec()?.toLongOrNull()?.let {
            it * 1000
        } ?: DEFAULT_FULL_WRITE_COOKIE_MIN_INTERVAL_MILLIS
    }

    /**
     * 判断是否需要执行全量Cookie写入
     */
    fun needFullWriteCookie(cookieDomain: String?): Boolean {
        return try {
            val fullWriteCookieInvalidMillis = getFullWriteCookieMinIntervalMillis()
            val lastWriteInvalidTime = getLastFullWriteCookieTimeMillis(cookieDomain)
            // The comparison is strict. With an interval of 120000, a last write at 1000000 and
            // now at 1120000, the result is false; at 1120001 it is true.
            System.currentTimeMillis() - lastWriteInvalidTime > fullWriteCookieInvalidMillis
        } catch (ex: Throwable) {
            WebContainer.apmLogger.warn(
                "need_full_write_cookie_err",
                "msg",
                ex.message ?: "unknown"
            )
            // Any failure answers true, so the full write still goes ahead.
            true
        }
    }

    /**
     * 更新全量写入Cookie的时间记录
     */
    fun updateFullWriteCookieTime(cookieDomain: String?) {
        // Null domains are never recorded, which matches treating them as due on every check.
        if (cookieDomain == null) {
            return
        }
        try {
            synchronized(cacheLock) {
                fullWriteTimeCaches[cookieDomain] = System.currentTimeMillis()
            }
            // Only a snapshot is taken under the lock, so JSON encoding and storage run outside it
            // while other threads keep updating the map.
            CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                synchronized(cacheLock) {
                    HashMap(fullWriteTimeCaches)
                }.also { copyCaches ->
                    InternalKVCacheUtils.setString(
                        key = KEY_FULL_WRITE_COOKIE_TIME,
                        value = InternalJsonUtils.toJson(copyCaches)
                    )
                }
            }
        } catch (ex: Throwable) {
            // Failures are only logged. The in-memory time may already be set even if saving it
            // was never started.
            WebContainer.apmLogger.warn(
                "update_full_write_cookie_time_err",
                "msg",
                ex.message ?: "unknown"
            )
        }
    }
}
