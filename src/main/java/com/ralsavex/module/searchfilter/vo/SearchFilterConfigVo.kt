/*
 * Carries a filter config's request parameters, assignable only inside this class.
 */
package com.ralsavex.module.searchfilter.vo

import androidx.annotation.Keep

/**
 * 筛选配置
 */
@Keep
open class SearchFilterConfigVo {
    /**
     * 配置的网络请求参数
     */
    var postMap: Map<String, Any?>? = null
        private set
}
