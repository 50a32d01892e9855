/*
 * Base for the module's dialogs. It forwards cancel and dismiss events to the optional listeners
 * in the shared dialogParam, calling them after DialogFragment's own handling has run, and a null
 * listener is simply skipped.
 */
package com.ralsavex.module.webview.container.widget

import android.content.DialogInterface
import androidx.annotation.RestrictTo
import androidx.fragment.app.DialogFragment

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class InternalBaseDialogFragment(
        open val dialogParam: InternalDialogParam<*>
) : DialogFragment() {

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialogParam.onCancelListener?.onCancel(dialog)
    }

    /**
     * 无论是dismiss还是cancel都触发到
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogParam.onDismissListener?.onDismiss(dialog)
    }
}
