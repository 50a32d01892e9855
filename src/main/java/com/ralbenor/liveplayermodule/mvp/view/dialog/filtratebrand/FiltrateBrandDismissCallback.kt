/*
 * Single-method listener through which implementers receive a dismissal notification.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

interface FiltrateBrandDismissCallback {
    fun onDismiss()
}
