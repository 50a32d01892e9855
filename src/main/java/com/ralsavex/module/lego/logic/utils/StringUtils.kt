/*
 * Provides string helpers that tolerate null and blank input, turning absent values into "", "-"
 * or URL-encoded text so callers need no null checks. All helpers are stateless, and only
 * isEmptyNull depends on another helper.
 */
package com.ralsavex.module.lego.logic.utils

import android.text.TextUtils

import org.json.JSONObject

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

internal object StringUtils {

    /**
     * 将map转换成json串
     */
    fun getJsonFromMap(dataMap: Map<String, String>?): String {
        if (dataMap == null) {
            return ""
        }
        // The map is converted by JSONObject, so an empty map yields "{}" rather than "".
        return JSONObject(dataMap).toString()
    }

    fun isEmpty(str: String?): Boolean {
        return str.isNullOrBlank()
    }

    /**
     * The literal text "null" also counts as empty here.
     */
    fun isEmptyNull(str: String?): Boolean {
        return isEmpty(str) || "null" == str
    }

    /**
     * null value防御
     */
    fun nvl(param: String?): String? {
        // TextUtils.isEmpty only checks for null or zero length, so blank input such as "  " is
        // returned unchanged, unlike with isEmpty.
        return if (TextUtils.isEmpty(param)) "" else param
    }

    /**
     * null value防御转码
     */
    fun nvlWithEncode(param: String?): String {
        var ret = ""
        if (!TextUtils.isEmpty(param)) {
            try {
                // This is form-style encoding, so spaces become "+". If encoding fails, ret stays
                // "".
                ret = URLEncoder.encode(param, "utf-8")
            } catch (ignore: UnsupportedEncodingException) {
            }
        }
        return ret
    }

    /**
     * null value防御
     */
    fun nvl(param: Int): String {
        return param.toString() + ""
    }

    /**
     * 不会出现null的String解析方法
     * @return 会返回"-"，不会返回null，也不会返回空字串
     */
    fun parseString(param: String?): String {
        // Only null or "" become "-". Blank input such as " " is returned as it is.
        return if (TextUtils.isEmpty(param)) "-" else param ?: "-"
    }
}
