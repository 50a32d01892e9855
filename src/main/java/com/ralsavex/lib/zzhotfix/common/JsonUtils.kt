/*
 * Wraps one shared Gson instance so that parse and serialize errors are logged at debug level and
 * returned as null instead of thrown.
 */
package com.ralsavex.lib.zzhotfix.common

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtils {
    private val gson = Gson()

    fun <T> fromJson(json: String?, clazz: Class<T>?): T? {
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Throwable) {
            LogUtils.debugWithError("#JsonUtils#fromJson", e)
            null
        }
    }

    /**
     * Type overload for generic targets such as a TypeToken's type for List<Foo>, which a Class
     * cannot express.
     */
    fun <T> fromJson(json: String?, typeOfT: Type?): T? {
        return try {
            gson.fromJson(json, typeOfT)
        } catch (e: Throwable) {
            LogUtils.debugWithError("#JsonUtils#fromJson", e)
            null
        }
    }

    fun toJson(obj: Any?): String? {
        return try {
            gson.toJson(obj)
        } catch (e: Throwable) {
            LogUtils.debugWithError("#JsonUtils#toJson", e)
            null
        }
    }
}
