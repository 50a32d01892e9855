/*
 * Holds the most recently registered system-permission descriptions in a volatile array. register
 * replaces the whole array, and getPermission returns the first entry whose permissionId matches,
 * or null if nothing was registered.
 */
package com.ralsavex.module.privacy.permission

object ZZPrivacySystemPermission {
    @Volatile
    var datas: Array<RequestSystemPermissionData>? = null

    data class RequestSystemPermissionData(
        val permissionId: String,
        val permissionName: String,
        val description: String
    )

    fun register(permissions: Array<RequestSystemPermissionData>) {
        datas = permissions
    }

    internal fun getPermission(permissionId: String): RequestSystemPermissionData? {
        return datas?.find {
            it.permissionId == permissionId
        }
    }
}
