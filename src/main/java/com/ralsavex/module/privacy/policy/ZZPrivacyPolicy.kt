/*
 * Holds the privacy-policy consent state in memory and notifies registered listeners each time it
 * is set. Accept, refuse and reset each assign a state, then pass it to every listener, even when
 * it did not change.
 */
package com.ralsavex.module.privacy.policy

import java.util.Collections
import kotlin.LazyThreadSafetyMode

object ZZPrivacyPolicy {

    private val listeners by lazy(LazyThreadSafetyMode.NONE) {
        // The synchronized set puts adds and removes from different threads behind one lock.
        Collections.synchronizedSet(mutableSetOf<OnAuthStateChangeListener>())
    }

    var authState = AuthState.UNDETERMINED
        private set

    /**
     * 同意隐私协议态
     */
    fun acceptPrivacyPolicy() {
        authState = AuthState.GRANTED
        // Iterating a copied array lets a listener remove itself during notification.
        listeners.toTypedArray().forEach { it.onAuthStateChange(authState) }
    }

    @Deprecated("use isGranted()", ReplaceWith("isGranted()",
            "com.ralsavex.module.privacy.policy.ZZPrivacyPolicy.isGranted"))
    fun accepted() = isGranted()

    fun addOnAuthStateChangeListener(listener: OnAuthStateChangeListener) {
        listeners.add(listener)
    }

    fun isGranted(): Boolean {
        return authState == AuthState.GRANTED
    }

    /**
     * 拒绝隐私协议态
     */
    fun refusePrivacyPolicy() {
        authState = AuthState.REFUSED
        listeners.toTypedArray().forEach { it.onAuthStateChange(authState) }
    }

    fun removeOnAuthStateChangeListener(listener: OnAuthStateChangeListener) {
        listeners.remove(listener)
    }

    fun resetAuthState() {
        authState = AuthState.UNDETERMINED
        listeners.toTypedArray().forEach { it.onAuthStateChange(authState) }
    }

}
