package com.ralsavex.module.webview.container.delegate

/**
 * Headers the app adds to the container's own requests.
 */
interface IReqHeaderDelegate {
    fun getRequestHeaders(): Map<String, String>?
}
