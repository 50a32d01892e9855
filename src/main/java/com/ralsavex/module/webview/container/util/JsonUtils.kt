/*
 * Wraps one shared Gson instance to turn JSON text into an object of a given reflective Type, and
 * objects back into JSON text.
 */
package com.ralsavex.module.webview.container.util

import com.google.gson.Gson
import com.dortefen.ralsavex.support.zlog.main.ZLog
import java.lang.reflect.Type

/**
 * 描述：json处理
 */
internal object JsonUtils {

    private const val logTag = "JsonUtils"

    private val gson = Gson()

    /**
     * Json 串转对象
     */
    fun <T> fromJson(json: String?, typeOfT: Type): T? {
        return json?.let {
            try {
                // Any failure, including malformed JSON, is logged and becomes null, so callers
                // get null both for null input and for unparsable input.
                gson.fromJson<T>(it, typeOfT) as T?
            } catch (e: Throwable) {
                ZLog.warnThrowable("JsonUtils -> fromJson error", e)
                null
            }
        }
    }

    /**
     * 对象转 Json 串
     */
    fun toJson(obj: Any?): String {
        // A null object yields an empty string.
        return obj?.let { gson.toJson(it) } ?: ""
    }

}
