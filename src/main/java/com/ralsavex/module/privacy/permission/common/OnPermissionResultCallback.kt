package com.ralsavex.module.privacy.permission.common

/**
 * Told the outcome of a permission request.
 */
interface OnPermissionResultCallback<T> {
    fun onResult(result: T)
}
