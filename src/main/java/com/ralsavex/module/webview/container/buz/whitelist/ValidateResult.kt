/*
 * Holds the server's verdict on whether a URL may load, with an optional dialog, read from the
 * JSON key "window", to show when it may not. The companion factories encode valid as "1" and
 * invalid as "0".
 */
package com.ralsavex.module.webview.container.buz.whitelist

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ValidateResult(
    val result: String? = null,
    @SerializedName("window") val dialog: Dialog? = null,
    var cached: Boolean = false, // 标识是否从缓存中返回
    val type: String? = null, // 白名单类型
) {
    @Keep
    data class Dialog(
        val buttonTitle: String?,
        val content: String?,
        val title: String?,
    )

    /**
     * Only the exact string "1" is valid; null, "0" or any other value counts as invalid.
     */
    fun isValid() = "1" == result

    companion object {
        fun createValid() = ValidateResult(result = "1")
        fun createInvalid(dialog: Dialog? = null) = ValidateResult(result = "0", dialog = dialog)

        fun createOpenInvalidUrl(url: String?): ValidateResult {
            return createInvalid(
                dialog = Dialog(
                    title = "安全提示",
                    content = "暂不支持打开 ${url ?: "unknown"}",
                    buttonTitle = "关闭页面"
                )
            )
        }
    }
}
