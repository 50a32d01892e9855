/*
 * Wraps one shared Gson instance for parsing and writing JSON. A null input or a parse failure
 * gives null, and a null object gives an empty string.
 */
package com.ralsavex.module.httpdns.service.util

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtil {
    private val sGson: Gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, typeOfT: Type?): T? {
        var obj: Any? = null
        if (json != null) {
            try {
                obj = sGson.fromJson(json, typeOfT)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        // The cast is unchecked and yields null when parsing failed.
        return obj as T?
    }

    @JvmStatic
    fun toJson(o: Any?): String {
        return if (o == null) {
            ""
        } else sGson.toJson(o)
    }
}
