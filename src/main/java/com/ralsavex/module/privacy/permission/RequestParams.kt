/*
 * Builds a permission request: create() gives an empty instance, then chained calls add
 * permissions and set the usage scene, which stays UNKNOWN_SCENE if never set.
 */
package com.ralsavex.module.privacy.permission

class RequestParams private constructor() {

    private var usageScene: UsageScene = UsageScene.UNKNOWN_SCENE

    /**
     * 申请权限列表
     */
    val permissions by lazy { mutableListOf<PermissionBasic>() }

    /**
     * Appends in call order with no duplicate check, and returns this so calls can chain.
     */
    fun addPermission(permission: PermissionBasic): RequestParams {
        permissions.add(permission)
        return this
    }

    /**
     * 获取权限使用场景
     */
    fun getUsageScene(): UsageScene {
        return usageScene
    }

    /**
     * 设置权限使用场景
     */
    fun setUsageScene(usageScene: UsageScene): RequestParams {
        this.usageScene = usageScene
        return this
    }

    override fun toString(): String {
        return "usageScene=$usageScene permissions=$permissions"
    }

    companion object {
        @JvmStatic
        fun create(): RequestParams {
            return RequestParams()
        }
    }
}
