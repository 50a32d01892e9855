/*
 * Null-tolerant readers for Gson JsonObject fields. Each one accepts a null receiver and a missing
 * key, and returns a default, null or an empty string in that case. The string and int readers
 * also treat JsonNull as absent. The object readers return null for any value that is not a JSON
 * object, and otherwise wrap it in a view object.
 */
package com.ralsavex.module.searchfilter.utils

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.vo.SearchFilterPgCate
import com.ralsavex.module.searchfilter.vo.filter.FilterImgVo

/**
 * 安全地从JsonObject获取字符串，如果不存在或为null则返回默认值
 */
fun JsonObject?.getJsonStringOrDefault(key: String, defValue: String): String {
    val element = this?.get(key) ?: return defValue
    if (element is JsonNull) {
        return defValue
    }
    // Primitives are converted to text, so {"k": 12} gives "12". An object or array value is not
    // treated as absent; asString is called on it as is.
    return element.asString
}


/**
 * 安全地从JsonObject获取字符串，如果不存在或为null则返回null
 */
fun JsonObject?.getJsonStringOrNull(key: String): String? {
    val element = this?.get(key) ?: return null
    if (element is JsonNull) {
        return null
    }
    return element.asString
}


/**
 * 安全地从JsonObject获取字符串，如果不存在或为null则返回空字符串
 */
fun JsonObject?.getJsonStringOrEmpty(key: String): String {
    return this.getJsonStringOrDefault(key, "")
}

/**
 * 安全地从JsonObject获取int，如果不存在则返回null
 */
fun JsonObject?.getJsonIntOrNull(key: String): Int? {
    // This returns null for a null receiver, a missing key or a JSON null.
    return this?.get(key)?.takeIf { it !is JsonNull }?.asInt
}

/**
 * 安全地从JsonObject获取int，如果不存在则返回默认值
 */
fun JsonObject?.getJsonIntOrDefault(key: String, defValue:Int): Int {
    // A numeric string is parsed, so {"k": "7"} gives 7. A non-numeric string such as "abc" makes
    // Gson throw rather than return defValue.
    return this?.get(key)?.takeIf { it !is JsonNull }?.asInt?:defValue
}


/**
 * 安全地从JsonObject获取SearchFilterPgCate，如果不存在或类型不匹配则返回null
 */
fun JsonObject?.getSearchFilterPgCateOrNull(key: String = "pgCate"): SearchFilterPgCate? {
    // By default this reads "pgCate". A string or number stored under the key gives null, the same
    // as a missing key.
    val element = this?.get(key) ?: return null
    if (!element.isJsonObject) {
        return null
    }
    return SearchFilterPgCate(element.asJsonObject)
}

/**
 * 从JsonObject安全获取FilterImgVo
 */
fun JsonObject?.getFilterImgVoOrNull(key: String?): FilterImgVo? {
    val element: JsonElement = this?.get(key) ?: return null
    if (!element.isJsonObject) {
        return null
    }
    return FilterImgVo(element.asJsonObject)
}
