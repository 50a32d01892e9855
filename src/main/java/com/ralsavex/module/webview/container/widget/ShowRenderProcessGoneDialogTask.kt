/*
 * Waits until the referenced lifecycle owner is resumed, then has the error widget show its
 * auto-reload state, passing that owner and 5.
 */
package com.ralsavex.module.webview.container.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenResumed
import kotlin.jvm.internal.Ref

class ShowRenderProcessGoneDialogTask(
    private val lifecycleOwner: Ref.ObjectRef<LifecycleOwner>,
    private val errorWidget: WebViewErrorWidget,
) {
    suspend fun execute() {
        lifecycleOwner.element.whenResumed {
            errorWidget.showAutoReload(lifecycleOwner.element, 5)
        }
    }
}
