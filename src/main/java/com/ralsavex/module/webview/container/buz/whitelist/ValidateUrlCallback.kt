/*
 * Turns the network callback into a coroutine result by resuming the given continuation. On
 * success with respCode 0 it resumes with respData; on any other code, or on an error, it resumes
 * with null.
 */
package com.ralsavex.module.webview.container.buz.whitelist

import com.ralsavex.module.webview.container.network.NetworkResponse
import com.ralsavex.module.webview.container.network.OnResponseCallback

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ValidateUrlCallback(
    private val continuation: CancellableContinuation<ValidateResult?>
) : OnResponseCallback<NetworkResponse<ValidateResult>>() {
    override fun onError(error: Exception?) {
        // 请求出错时返回 null
        continuation.resume(null)
    }

    override fun onSuccess(response: NetworkResponse<ValidateResult>) {
        if (response.respCode == 0) {
            continuation.resume(response.respData)
        } else {
            continuation.resume(null)
        }
    }
}
