/*
 * Bridges a callback-based ZZCall into a coroutine: await enqueues the call, then resumes with the
 * data on success or with null on failure or error.
 */
package com.ralbenor.hdphone.ext

import com.ralsavex.module.network.retrofitzz.ZZCall
import com.ralsavex.module.network.retrofitzz.ZZCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 挂起等待请求结果，失败或出错时返回 null
 */
suspend fun <T : Any?> ZZCall<T>.await(): T? = suspendCancellableCoroutine { cont ->
    enqueue(object : ZZCallback<T>() {
        override fun onSuccess(data: T?) {
            // Success with null data also resumes with null, so the caller cannot tell it apart
            // from a failure.
            cont.resume(data)
        }
        override fun onFail(respCode: Int, errMsg: String?) {
            cont.resume(null)
        }
        override fun onError(throwable: Throwable) {
            cont.resume(null)
        }
    })

    /**
     * 取消时中断请求
     */
    cont.invokeOnCancellation { cancel() }
}
