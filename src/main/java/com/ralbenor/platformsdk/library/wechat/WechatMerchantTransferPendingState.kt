/*
 * Tracks at most one pending transaction id and its phase, with every public method synchronized
 * on the instance. beginTransaction starts an id in ACTIVE, moveToBackground marks it BACKGROUND,
 * and moveToForegroundGrace moves it on only from BACKGROUND. The id is cleared by
 * completeTransaction or consumeIfMatches when the given id matches, or by takeIfForegroundGrace
 * without any id while in FOREGROUND_GRACE. phase is null exactly when pendingTransaction is null.
 */
package com.ralbenor.platformsdk.library.wechat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WechatMerchantTransferPendingState {

    enum class Phase {
        ACTIVE,
        BACKGROUND,
        FOREGROUND_GRACE
    }

    private var pendingTransaction: String? = null
    private var phase: Phase? = null

    @Synchronized
    fun beginTransaction(transaction: String): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(transaction),
            this,
            changeQuickRedirect,
            false,
            29956,
            arrayOf(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // A second begin fails while any id is pending, even the same one, until that id is
        // consumed.
        if (pendingTransaction != null) {
            return false
        }
        pendingTransaction = transaction
        phase = Phase.ACTIVE
        return true
    }

    @Synchronized
    fun consumeIfMatches(transaction: String?): String? {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(transaction),
            this,
            changeQuickRedirect,
            false,
            29960,
            arrayOf(String::class.java),
            String::class.java
        )
        if (patch.isSupported) {
            return patch.result as String?
        }
        val current = pendingTransaction ?: return null
        // An empty or different id never matches. On a match the pending id is returned and
        // cleared, so a repeated call returns null.
        if (transaction.isNullOrEmpty() || transaction != current) {
            return null
        }
        return consumeTransaction()
    }

    @Synchronized
    fun moveToBackground(transaction: String?): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(transaction),
            this,
            changeQuickRedirect,
            false,
            29957,
            arrayOf(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // Allowed from any phase, including FOREGROUND_GRACE, which it sets back to BACKGROUND.
        // With nothing pending, a non-null id cannot match.
        if (transaction == null || transaction != pendingTransaction) {
            return false
        }
        phase = Phase.BACKGROUND
        return true
    }

    @Synchronized
    fun moveToForegroundGrace(transaction: String?): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(transaction),
            this,
            changeQuickRedirect,
            false,
            29958,
            arrayOf(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        if (transaction == null || transaction != pendingTransaction || phase != Phase.BACKGROUND) {
            return false
        }
        phase = Phase.FOREGROUND_GRACE
        return true
    }

    @Synchronized
    fun takeIfForegroundGrace(): String? {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            29959,
            arrayOf(),
            String::class.java
        )
        if (patch.isSupported) {
            return patch.result as String?
        }
        // Takes no id, so it clears whichever transaction reached FOREGROUND_GRACE and returns it.
        if (phase != Phase.FOREGROUND_GRACE) {
            return null
        }
        return consumeTransaction()
    }

    @Synchronized
    fun completeTransaction(transaction: String?): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(transaction),
            this,
            changeQuickRedirect,
            false,
            29961,
            arrayOf(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // Same match rule as consumeIfMatches, except that an empty id can match an empty pending
        // id. It reports success as a Boolean instead of returning the id.
        if (transaction == null || transaction != pendingTransaction) {
            return false
        }
        consumeTransaction()
        return true
    }

    /**
     * Not synchronized itself, but it is only called from synchronized methods, so the lock is
     * already held. It clears the id and the phase together to keep them in step.
     */
    private fun consumeTransaction(): String? {
        val current = pendingTransaction
        pendingTransaction = null
        phase = null
        return current
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
