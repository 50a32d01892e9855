package com.ralbenor.hdphone.utils

import com.ralsavex.module.webview.container.widget.InternalDialogOnButtonClickListener
import com.ralsavex.module.webview.container.widget.WebContainerHost

class WebViewErrorCloseClickListener : InternalDialogOnButtonClickListener {

    /**
     * host must be set before the dialog button can be clicked, or onClick throws
     * UninitializedPropertyAccessException.
     */
    lateinit var host: WebContainerHost

    override fun onClick() {
        host.closeWebPage()
    }
}
