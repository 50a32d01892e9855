/*
 * Base for full-screen dialogs driven by a DialogParam. dialogParam is filled before show, and
 * show copies its cancelable flag into the fragment. onStart stretches the window over a
 * translucent dark backdrop, while cancel and dismiss are both forwarded to the param's dismiss
 * listener.
 */
package com.ralsavex.module.privacy.permission.common

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment<T> : DialogFragment() {

    /**
     * Factories such as createInstance replace this whole object, and that must happen before
     * show, since show reads cancelable from it.
     */
    protected var dialogParam = DialogParam<T>()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialogParam.onDismissListener?.onDismiss(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogParam.onDismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Alpha 64 of 255 is roughly a quarter-opaque black, which dims the screen behind the
            // dialog.
            setBackgroundDrawable(ColorDrawable(Color.argb(64, 0, 0, 0)))
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
            )
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, null)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        isCancelable = dialogParam.cancelable
        // When no tag is given, one is built from the current elapsed-realtime milliseconds, so
        // separate shows get different tags.
        super.show(manager, tag ?: "javaClass_${SystemClock.elapsedRealtime()}")
    }

    override fun getTheme(): Int {
        return android.R.style.Theme_Dialog
    }

}
