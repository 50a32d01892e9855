/*
 * Abstracts location lookup: getLocation answers later through LocationCallback with a possibly
 * null result or a failure, while cacheLocation reads any stored location directly.
 */
package com.ralsavex.module.searchfilter.delegate

import com.ralsavex.module.searchfilter.vo.SearchFilterLocationVo

interface ISearchFilterLocationDelegate {
    interface LocationCallback {
        fun onLocationResult(locationVo: SearchFilterLocationVo?)

        fun onLocationFail()

    }

    /**
     * @param allowCache 是否允许返回缓存中的定位数据
     */
    fun getLocation(allowCache: Boolean, callback: LocationCallback)

    val cacheLocation: SearchFilterLocationVo?
}
