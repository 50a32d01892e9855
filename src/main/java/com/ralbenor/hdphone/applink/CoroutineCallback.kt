/*
 * Turns a two-argument callback into a coroutine Continuation, so it can be used as the completion
 * of a suspend call. On resume the callback gets the value and a null throwable on success, or a
 * null value and the exception on failure.
 */
package com.ralbenor.hdphone.applink

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.Continuation
import kotlin.Result

/**
 * 描述: 协程callback
 */
interface CoroutineCallback<RESULT> {
    fun onResult(result: RESULT?, throwable: Throwable?)

    companion object {
        @JvmOverloads
        fun <R> call(
            callback: CoroutineCallback<R>,
            dispatcher: CoroutineDispatcher
        ): Continuation<R> {
            return object : Continuation<R> {
                /**
                 * The dispatcher alone forms the coroutine context, so the context holds no Job or
                 * coroutine name.
                 */
                override val context = dispatcher

                override fun resumeWith(result: Result<R>) {
                    callback.onResult(
                        if (result.isFailure) {
                            null
                        } else result.getOrNull(),
                        result.exceptionOrNull()
                    )

                }
            }
        }
    }
}
