package com.ralsavex.module.privacy.permission.common

import com.ralsavex.module.privacy.permission.PermissionDetail

/**
 * 多权限申请参数
 */
class MultiPermissionRequestParams {
    /**
     * 权限描述后缀
     */
    var contentSuffix: String? = null

    /**
     * 要申请的权限及隐私场景
     */
    var permissions: Array<out PermissionDetail>? = null

    /**
     * 是否展示隐私场景开关列表
     */
    var switchVisible = false

    /**
     * 权限开启情况
     */
    val permissionStatus = mutableMapOf<String, Boolean>()
}
