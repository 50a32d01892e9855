/*
 * Builds the encoded query string and the result maps for a WeChat "requestMerchantTransfer" call,
 * and turns WeChat error codes or local failure codes into Result objects. Callers check inputs
 * with areAllNonBlank and encode them with buildQueryString. They later map the outcome with
 * resultFromWxErrCode, resultForCode or interruptedResultMap, and a Result reaches them as a map
 * through toMap. Every method except safe first asks the Robust PatchProxy whether an installed
 * patch replaces it, and returns that patch's result when it does. The object keeps no state
 * besides that patch field.
 */
package com.ralbenor.platformsdk.library.wechat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.net.URLEncoder

object WechatMerchantTransferContract {

    /**
     * Patch hook read by every patched method of this object; while it stays null no patch applies
     * and each method runs its own body. Result reads a separate field on its own companion.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun buildQueryString(
        mchId: String?,
        appId: String?,
        packageValue: String?
    ): String {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(mchId, appId, packageValue),
            null,
            changeQuickRedirect,
            true,
            29946,
            arrayOf(String::class.java, String::class.java, String::class.java),
            String::class.java
        )
        // isSupported means a patch took over this call, and its result is cast to String, so such
        // a patch must return one.
        if (patch.isSupported) {
            return patch.result as String
        }

        // Each value is percent-encoded, with null becoming empty. For example, mchId "m 1", appId
        // null and packageValue "p" give mchId=m%201&appId=&package=p. The third key is package,
        // not packageValue.
        return "mchId=${encodeValue(mchId)}" +
            "&appId=${encodeValue(appId)}" +
            "&package=${encodeValue(packageValue)}"
    }

    private fun encodeValue(value: String?): String {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(value),
            this,
            changeQuickRedirect,
            false,
            29952,
            arrayOf(String::class.java),
            String::class.java
        )
        if (patch.isSupported) {
            return patch.result as String
        }
        // Spaces become %20, '~' stays literal and '*' is escaped.
        return URLEncoder.encode(safe(value), "UTF-8")
            .replace("+", "%20")
            .replace("%7E", "~")
            .replace("*", "%2A")
    }

    @JvmStatic
    fun areAllNonBlank(
        mchId: String?,
        appId: String?,
        packageValue: String?
    ): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(mchId, appId, packageValue),
            null,
            changeQuickRedirect,
            true,
            29945,
            arrayOf(String::class.java, String::class.java, String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // Null, empty and whitespace-only values all count as blank, so a single value of "  "
        // makes the whole check false.
        return !isBlank(mchId) && !isBlank(appId) && !isBlank(packageValue)
    }

    @JvmStatic
    fun resultForCode(code: String): Result {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(code),
            null,
            changeQuickRedirect,
            true,
            29948,
            arrayOf(String::class.java),
            Result::class.java
        )
        if (patch.isSupported) {
            return patch.result as Result
        }
        // Local outcome with no WeChat response: statusCode 0, needQuery false, wxErrCode 0 and
        // empty WeChat strings. A code not listed in messageForCode gets the general failure text.
        return Result(
            code = code,
            statusCode = 0,
            statusText = messageForCode(code),
            needQuery = false,
            wxErrCode = 0,
            wxErrStr = "",
            wxResult = ""
        )
    }

    @JvmStatic
    fun interruptedResultMap(): Map<String, Any> {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(),
            null,
            changeQuickRedirect,
            true,
            29949,
            arrayOf(),
            Map::class.java
        )
        if (patch.isSupported) {
            return patch.result as Map<String, Any>
        }
        // Holds only three keys, unlike the eight from Result.toMap; the text matches
        // messageForCode("interrupted").
        return mapOf(
            "code" to "interrupted",
            "statusCode" to 0,
            "statusText" to "微信流程已中断"
        )
    }

    private fun isBlank(value: String?): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(value),
            this,
            changeQuickRedirect,
            false,
            29953,
            arrayOf(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        return value.isNullOrBlank()
    }

    @JvmStatic
    fun resultFromWxErrCode(
        wxErrCode: Int,
        wxErrStr: String?,
        wxResult: String?
    ): Result {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(wxErrCode, wxErrStr, wxResult),
            null,
            changeQuickRedirect,
            true,
            29947,
            arrayOf(Integer.TYPE, String::class.java, String::class.java),
            Result::class.java
        )
        if (patch.isSupported) {
            return patch.result as Result
        }
        // Only wxErrCode 0 yields statusCode 1 and needQuery true, with code "returned"; -5, -2
        // and every other value go through buildResult with statusCode 0. A blank wxResult is
        // replaced per case, e.g. -2 with wxResult " " gives code "cancel" and wxResult "cancel".
        return when (wxErrCode) {
            0 -> Result(
                code = "returned",
                statusCode = 1,
                statusText = "微信流程已返回，请查询业务最终状态",
                needQuery = true,
                wxErrCode = wxErrCode,
                wxErrStr = safe(wxErrStr),
                wxResult = defaultIfBlank(wxResult, "success")
            )
            -5 -> buildResult(
                code = "wechat_version_unsupported",
                statusText = "当前微信版本不支持该功能",
                wxErrCode = wxErrCode,
                wxErrStr = wxErrStr,
                wxResult = defaultIfBlank(wxResult, "unsupported")
            )
            -2 -> buildResult(
                code = "cancel",
                statusText = "用户取消微信流程",
                wxErrCode = wxErrCode,
                wxErrStr = wxErrStr,
                wxResult = defaultIfBlank(wxResult, "cancel")
            )
            else -> buildResult(
                code = "failed",
                statusText = "微信流程失败",
                wxErrCode = wxErrCode,
                wxErrStr = wxErrStr,
                wxResult = defaultIfBlank(wxResult, "failed")
            )
        }
    }

    /**
     * Shared builder for the non-zero cases: statusCode 0, needQuery false, and null strings
     * turned into empty ones.
     */
    private fun buildResult(
        code: String,
        statusText: String,
        wxErrCode: Int,
        wxErrStr: String?,
        wxResult: String?
    ): Result {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(code, statusText, wxErrCode, wxErrStr, wxResult),
            this,
            changeQuickRedirect,
            false,
            29950,
            arrayOf(String::class.java, String::class.java, Integer.TYPE, String::class.java, String::class.java),
            Result::class.java
        )
        if (patch.isSupported) {
            return patch.result as Result
        }
        return Result(
            code = code,
            statusCode = 0,
            statusText = statusText,
            needQuery = false,
            wxErrCode = wxErrCode,
            wxErrStr = safe(wxErrStr),
            wxResult = safe(wxResult)
        )
    }

    private fun messageForCode(code: String): String {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(code),
            this,
            changeQuickRedirect,
            false,
            29951,
            arrayOf(String::class.java),
            String::class.java
        )
        if (patch.isSupported) {
            return patch.result as String
        }
        // Codes match exactly and are case-sensitive; anything else, such as "failed", gets the
        // general failure text.
        return when (code) {
            "busy" -> "已有微信收款流程处理中"
            "invalid_param" -> "参数不完整"
            "wechat_not_installed" -> "未安装微信"
            "wechat_version_unsupported" -> "当前微信版本不支持该功能"
            "invoke_failed" -> "微信调起失败"
            "cancel" -> "用户取消微信流程"
            "interrupted" -> "微信流程已中断"
            else -> "微信流程失败"
        }
    }

    private fun defaultIfBlank(
        value: String?,
        fallback: String
    ): String {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(value, fallback),
            this,
            changeQuickRedirect,
            false,
            29954,
            arrayOf(String::class.java, String::class.java),
            String::class.java
        )
        if (patch.isSupported) {
            return patch.result as String
        }
        // Whitespace-only counts as blank through isBlank, so " " becomes the fallback. orEmpty
        // only satisfies the nullable type, since null is blank too.
        return if (isBlank(value)) fallback else value.orEmpty()
    }

    /**
     * Unlike the other helpers, it has no patch hook.
     */
    private fun safe(value: String?): String {
        return value ?: ""
    }

    /**
     * Immutable outcome whose fields are private, so callers read it only through toMap.
     */
    class Result(
        private val code: String,
        private val statusCode: Int,
        private val statusText: String,
        private val needQuery: Boolean,
        private val wxErrCode: Int,
        private val wxErrStr: String,
        private val wxResult: String
    ) {
        /**
         * Added to every map under businessType and cannot be set through the constructor.
         */
        private val businessType = "requestMerchantTransfer"

        fun toMap(): Map<String, Any> {
            val patch = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                29955,
                arrayOf(),
                Map::class.java
            )
            if (patch.isSupported) {
                return patch.result as Map<String, Any>
            }
            // linkedMapOf keeps insertion order, so the map iterates in the order listed here.
            return linkedMapOf(
                "code" to code,
                "statusCode" to statusCode,
                "statusText" to statusText,
                "needQuery" to needQuery,
                "wxErrCode" to wxErrCode,
                "wxErrStr" to wxErrStr,
                "wxResult" to wxResult,
                "businessType" to businessType
            )
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
