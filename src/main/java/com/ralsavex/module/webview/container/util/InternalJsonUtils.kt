/*
 * Wraps one shared Gson instance for parsing and serializing within the library. fromJson logs
 * parse errors and swallows them, while fromJsonRaw lets them propagate; both return null for a
 * null input.
 */
package com.ralsavex.module.webview.container.util

import androidx.annotation.RestrictTo
import com.google.gson.Gson
import com.dortefen.ralsavex.support.zlog.main.ZLog
import java.lang.reflect.Type

/**
 * internal json 工具
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object InternalJsonUtils {

    private const val logTag = "JsonUtils"
    private val gson = Gson()

    /**
     * 捕获异常的json解析
     *
     * @param json json
     * @param typeOfT 泛型类型
     */
    fun <T> fromJson(json: String?, typeOfT: Type): T? {

        return runCatching {
            json?.let {
                gson.fromJson<T>(it, typeOfT)
            }
        }.onFailure {
            // Failures are logged as warnings and then turned into a null result by getOrNull.
            ZLog.warnThrowable("$logTag -> fromJson error", it)
        }
            .getOrNull()
    }

    /**
     * 就是对 gson.fromJson 包了一层, 显式抛出异常
     */
    @Throws(Throwable::class)
    fun <T> fromJsonRaw(json: String?, typeOfT: Type): T? {

        return json?.let {
            gson.fromJson<T>(it, typeOfT)
        }
    }

    /**
     * 转 json
     */
    fun toJson(obj: Any?): String {

        // A null object yields an empty string instead of JSON text.
        return if (obj == null) {
            ""
        } else {
            gson.toJson(obj)
        }
    }
}
