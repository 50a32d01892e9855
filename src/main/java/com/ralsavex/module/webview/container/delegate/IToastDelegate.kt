package com.ralsavex.module.webview.container.delegate

/**
 * Shows the container's messages to the user.
 */
interface IToastDelegate {
    fun showToast(message: String)

    /**
     * Shows a message that warns of a failure.
     */
    fun showToastAlert(message: String)
}
