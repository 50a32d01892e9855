package com.ralsavex.module.webview.container.delegate

/**
 * Sends the container's tracking events.
 */
interface IBuryingPointDelegate {
    fun onBuryingPoint(pageType: String, actionType: String, params: Map<String, String?>?)
}
