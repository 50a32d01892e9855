/*
 * Declares callbacks reporting a screenshot's path and name on addition or removal.
 */
package com.ralbenor.hdphone.mvp.view.webview.screenshot

interface IOnScreenShotListener {
    fun onScreenShotAdded(imagePath: String, name: String)
    fun onScreenShotRemoved(imagePath: String, name: String)
}
