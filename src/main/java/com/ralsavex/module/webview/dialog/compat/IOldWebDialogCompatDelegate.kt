package com.ralsavex.module.webview.dialog.compat

import com.ralsavex.module.webview.container.widget.WebContainerLayout

/**
 * A web dialog of the old kind, registered through WebDialog so that its page may still turn
 * closing on an outside tap on and off.
 */
interface IOldWebDialogCompatDelegate {
    /**
     * The container the dialog shows its page in.
     */
    val webContainerLayout: WebContainerLayout?

    /**
     * Whether a tap outside the dialog closes it.
     */
    var closeOnTouchOutside: Boolean
}
