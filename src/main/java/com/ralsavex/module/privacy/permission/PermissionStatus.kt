/*
 * Tracks one permission's two grant flags, both false at start; isGranted is true only when the
 * system grant and the in-scene grant are both set, so setting one alone still reads as not
 * granted.
 */
package com.ralsavex.module.privacy.permission

/**
 * 权限状态
 */
class PermissionStatus(val permission: String,) {

    /**
     * 系统是否赋权了
     * true：赋权了
     * false：未赋权
     */
    var systemGranted = false

    /**
     * 转转在使用场景内是否授权（和系统授权结合才是最终结果）
     * true：使用场景内已授权
     * false：使用场景内未授权
     */
    var sceneGranted = false

    /**
     * 是否有权限（系统赋权且使用场景授权才为授权结果）
     * true：有授权
     * false：无授权
     */
    val isGranted: Boolean get() = systemGranted && sceneGranted

    override fun toString(): String {
        return "permission='$permission' systemGranted=$systemGranted sceneGranted=$sceneGranted"
    }

}
