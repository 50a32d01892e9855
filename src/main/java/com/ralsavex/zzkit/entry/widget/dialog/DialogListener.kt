/*
 * Declares callbacks fired when a dialog provider of any type is shown, back-pressed or dismissed.
 */
package com.ralsavex.zzkit.entry.widget.dialog

interface DialogListener {

    fun onDialogShow(dialogProvider: DialogProvider<*>)

    fun onDialogBackPressed(dialogProvider: DialogProvider<*>): Boolean

    fun onDialogDismiss(dialogProvider: DialogProvider<*>): Boolean
}
