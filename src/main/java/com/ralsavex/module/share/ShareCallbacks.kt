package com.ralsavex.module.share

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Tells the callback of the error on the main thread, at once when already there.
 */
fun IShareCallback.onErrorInMainThread(exception: ShareException) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        onError(exception)
    } else {
        mainHandler.post { onError(exception) }
    }
}

/**
 * Tells [callback] of the error on the main thread.
 */
@JvmName("onErrorInMainThreadFor")
fun onErrorInMainThread(callback: IShareCallback, exception: ShareException) {
    callback.onErrorInMainThread(exception)
}
