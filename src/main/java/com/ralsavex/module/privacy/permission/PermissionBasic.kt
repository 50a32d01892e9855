/*
 * Carries a permission string with the reason for using it, and widens it into a PermissionDetail.
 */
package com.ralsavex.module.privacy.permission

/**
 * permission:权限类型：如CAMERA,LOCATION等
 * description：为什么要使用该权限的描述
 */
open class PermissionBasic(val permission: String, val description: String) {

    /**
     * A non-empty own description wins over the looked-up one; a null lookup result leaves name,
     * settingDesc and description empty and group null.
     */
    fun convertToDetail(): PermissionDetail {
        val bean = ZZPrivacyUsageScene.getPermissionDetail(permission)
        return PermissionDetail(
                bean?.name ?: "",
                permission,
                bean?.settingDesc ?: "",
                description.takeIf { it.isNotEmpty() } ?: bean?.description ?: "",
                bean?.group
        )
    }

    override fun toString(): String {
        return "permission='$permission' description='$description'"
    }
}
