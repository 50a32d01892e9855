/*
 * The three privacy-policy consent states, each paired with a fixed integer code.
 */
package com.ralsavex.module.privacy.policy

enum class AuthState(val state: Int) {
    UNDETERMINED(0),
    GRANTED(1),
    REFUSED(2)
}
