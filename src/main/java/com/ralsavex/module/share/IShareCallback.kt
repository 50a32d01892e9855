/*
 * Share outcome callbacks: success, error with a ShareException, or cancel.
 */
package com.ralsavex.module.share

interface IShareCallback {
    fun onSuccess()
    fun onError(exception: ShareException)
    fun onCancel()
}
