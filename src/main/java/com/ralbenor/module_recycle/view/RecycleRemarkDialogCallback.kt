/*
 * A function object whose call does nothing.
 */
package com.ralbenor.module_recycle.view

internal object RecycleRemarkDialogCallback : () -> Unit {
    override fun invoke() {

    }
}
