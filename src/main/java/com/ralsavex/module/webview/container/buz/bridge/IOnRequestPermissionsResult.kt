package com.ralsavex.module.webview.container.buz.bridge

/**
 * An ability that gets the container's permission results.
 */
interface IOnRequestPermissionsResult {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
