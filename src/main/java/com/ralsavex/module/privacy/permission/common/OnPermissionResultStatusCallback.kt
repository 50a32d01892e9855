package com.ralsavex.module.privacy.permission.common

import com.ralsavex.module.privacy.permission.PermissionStatus

/**
 * Told the system and scene grant of each requested permission.
 */
interface OnPermissionResultStatusCallback {
    fun onResult(status: Array<PermissionStatus>)
}
