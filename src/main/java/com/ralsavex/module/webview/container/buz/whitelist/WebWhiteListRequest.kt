/*
 * Sends the two whitelist requests against the container's base URL. loadWebWhiteList posts a form
 * asking for the whitelist config and hands the response to the caller's callback. validateUrl
 * posts the current, load and first URLs and suspends until ValidateUrlCallback resumes it with a
 * ValidateResult, or with null on error or a non-zero code. Both send nothing when the base URL is
 * empty.
 */
package com.ralsavex.module.webview.container.buz.whitelist

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.network.NetworkRequest
import com.ralsavex.module.webview.container.network.NetworkResponse
import com.ralsavex.module.webview.container.network.OnResponseCallback

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.FormBody
import okhttp3.RequestBody

import org.json.JSONObject

internal object WebWhiteListRequest {
    // 加载主体白名单
    fun loadWebWhiteList(
        mixValidate: Boolean,
        callback: OnResponseCallback<NetworkResponse<WebDomainWhiteVo>>,
    ) {
        // In that case the callback is never invoked, so a caller waiting on it gets no answer.
        if (WebContainer.baseUrl().isEmpty()) {
            ZLog.log("base url is empty, load WebWhiteList cancel")
            return
        }
        val body: RequestBody =
            FormBody.Builder()
                .add("mixValidate", if (mixValidate) "1" else "0")
                .build()
        NetworkRequest.doRequest(
            WebContainer.baseUrl() + "/zz/transfer/getmhostlist",
            body,
            callback
        )
    }

    // 验证URL是否在 WebContainer 的白名单中
    suspend fun validateUrl(
        currentUrl: String?,
        loadUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO? = null
    ): ValidateResult? {
        return suspendCancellableCoroutine {
            if (WebContainer.baseUrl().isEmpty()) {
                ZLog.log("base url is empty, validate url cancel")
                // Resuming with null right away gives callers the same result as a failed request.
                it.resume(null)
                return@suspendCancellableCoroutine
            }
            val body: RequestBody =
                FormBody.Builder().apply {
                    // Null URLs are sent as empty strings, so all three fields are always present
                    // in the form.
                    add("currentUrl", currentUrl ?: "")
                    add("loadUrl", loadUrl ?: "")
                    add("firstLoadUrl", initialUrl ?: "")
                    if (null != whiteListExtendVO) {
                        // NavigateForward supplies ready-made JSON that is sent unchanged. Any
                        // other type is sent as a new object holding its type, and Kaquan adds
                        // infoId, e.g. {"type": t, "key1": id}.
                        if (whiteListExtendVO is WhiteListExtendVO.NavigateForward) {
                            add("extJSON", whiteListExtendVO.json)
                        } else {
                            JSONObject().apply {
                                put("type", whiteListExtendVO.type)
                                when (whiteListExtendVO) {
                                    // 多传一个信息id
                                    is WhiteListExtendVO.Kaquan -> put("key1", whiteListExtendVO.infoId)
                                    else -> {
                                        // nothing to do
                                    }
                                }
                            }.also {
                                add("extJSON", it.toString())
                            }
                        }
                    }
                }.build()
            // The callback holds the continuation and resumes it once the response arrives.
            NetworkRequest.doRequest(
                WebContainer.baseUrl() + "/api/zzlogic/validateloadurl",
                body,
                ValidateUrlCallback(it)
            )
        }
    }
}
