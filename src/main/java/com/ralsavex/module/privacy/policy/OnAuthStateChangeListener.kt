package com.ralsavex.module.privacy.policy

/**
 * Told each time the privacy policy is accepted, refused or reset.
 */
interface OnAuthStateChangeListener {
    fun onAuthStateChange(authState: AuthState)
}
