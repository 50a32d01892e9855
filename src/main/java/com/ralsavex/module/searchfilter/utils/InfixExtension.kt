/*
 * Tests at runtime whether the receiver is an instance of the given class, or of a subclass of it.
 * On a mismatch it logs a ClassCastException warning and returns false instead of throwing.
 */
package com.ralsavex.module.searchfilter.utils

import com.ralsavex.module.warningdialog.WarningDialog

import kotlin.reflect.KClass

fun <T : Any> Any.isOrWarning(tKClass: KClass<T>): Boolean {
    val result = tKClass.isInstance(this)
    if (!result) {
        WarningDialog.warning()
            .throwable(
                ClassCastException(
                    "类型不匹配，当前类型为${this::class}，目标类型为$tKClass"
                )
            )
            .log()
    }
    return result
}
