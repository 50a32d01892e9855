/*
 * Builds the default permission-request sentence shown to the user by filling a permission name, a
 * scene and a usage into a fixed template.
 */
package com.ralsavex.module.privacy.permission.common

object DefaultDescriptionGenerator {

    @Deprecated(
        message = "需要进一步细分权限场景",
        replaceWith = ReplaceWith("com.ralsavex.module.privacy.permission.common.DefaultDescriptionGenerator.generate2(permissionName, sceneDesc, \"申请权限的用途\")")
    )
    @JvmStatic
    fun generate(permissionName: String, sceneDesc: String): String {
        return "我们需要您的“${permissionName}”权限，以便您在${sceneDesc}时能正常使用${permissionName}功能"
    }

    @JvmStatic
    fun generate2(permissionName: String, sceneDesc: String, permissionUsage: String): String {
        return "我们需要您的“${permissionName}”权限，以便您在${sceneDesc}场景能正常使用${permissionUsage}功能"
    }

}
