/*
 * Declares a listener with a single onDismiss call that takes no arguments.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

interface FiltrateBrandDismissCallback {
    fun onDismiss()
}
