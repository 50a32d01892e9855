/*
 * Declares one no-argument callback, onScreenShot, for screenshot notifications.
 */
package com.ralbenor.hdphone.mvp.view.webview.screenshot

interface IInnerOnScreenShotListener {
    fun onScreenShot()
}
