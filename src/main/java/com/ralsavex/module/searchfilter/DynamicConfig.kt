/*
 * Holds mutable search filter settings, each with a default value, so callers set only what
 * differs; apiSceneType starts as ApiSceneType.DEFAULT.
 */
package com.ralsavex.module.searchfilter

class DynamicConfig {
    /** 返回上拉页面（底部弹框）期望出现的高度 */
    var bottomDialogFragmentWantHeight: Int? = null

    /** 是否启用筛选有货 */
    var enableFilterStock: Boolean = false

    /** 接口场景类型 */
    var apiSceneType: Int = ApiSceneType.DEFAULT

    /** 以图搜物过滤项 */
    var picSearchFilterParam: Map<String, Any>? = null

    /**
     * Integer constants for apiSceneType, one for each business scene the filter distinguishes.
     */
    object ApiSceneType {
        /** 除奢侈品之外的业务 */
        const val DEFAULT = 0
        /** 奢侈品业务 */
        const val LUXURY = 1
        /** 以图搜物业务 */
        const val PIC_SEARCH = 2
    }
}
