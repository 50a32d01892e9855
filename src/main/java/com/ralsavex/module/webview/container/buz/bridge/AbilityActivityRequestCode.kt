/*
 * Declares a field annotation that is kept at runtime and carries one integer request code. Its
 * default, INVALID_CODE (Int.MIN_VALUE), marks that no code was given.
 */
package com.ralsavex.module.webview.container.buz.bridge

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class AbilityActivityRequestCode(val wantCode: Int = INVALID_CODE) {
    companion object {
        const val INVALID_CODE = Int.MIN_VALUE
    }
}
