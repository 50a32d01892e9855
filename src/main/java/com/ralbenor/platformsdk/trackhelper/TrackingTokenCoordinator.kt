package com.ralbenor.platformsdk.trackhelper

/**
 * 追踪信息准备状态管理与监听。
 *
 * Example:
 *   val coordinator = TrackingTokenCoordinator { deviceToken }
 */
class TrackingTokenCoordinator(
    private val currentDeviceToken: () -> String
) {
    private val pendingListeners = mutableListOf<() -> Unit>()
    private val lock = Any()
    private var lastToken: String? = null

    /** Check if token is ready. */
    val isReady: Boolean
        get() = synchronized(lock) { isTokenCurrent() }

    /** Register listener to run when token is ready. */
    fun runWhenReady(listener: () -> Unit) {
        var runImmediately = false
        synchronized(lock) {
            if (isTokenCurrent()) {
                runImmediately = true
            } else {
                pendingListeners.add(listener)
            }
        }
        if (runImmediately) {
            // Runs outside the lock, so a listener may call back into this coordinator without
            // deadlocking.
            listener()
        }
    }

    /** Update token and notify listeners when ready. */
    fun onTokenChanged(token: String?) {
        val toNotify = synchronized(lock) {
            lastToken = token
            if (!isTokenCurrent()) {
                emptyList()
            } else {
                // Copied and cleared under the lock so each pending listener fires only once, even
                // if onTokenChanged is called concurrently.
                val copy = pendingListeners.toList()
                pendingListeners.clear()
                copy
            }
        }
        // Listeners run on the caller's thread after the lock is released.
        toNotify.forEach { it.invoke() }
    }

    private fun isTokenCurrent(): Boolean {
        val token = currentDeviceToken()
        // Ready only when the supplier's current token is valid and equals the last one reported
        // through onTokenChanged, so a token change makes it not ready until it is reported.
        return isValidToken(token) && token == lastToken
    }

    /** Check if token is valid. */
    private fun isValidToken(token: String?): Boolean {
        // An empty token, or one starting with the "not_get_imei" placeholder prefix, never counts
        // as ready.
        return !token.isNullOrEmpty() && !token.startsWith("not_get_imei")
    }
}
