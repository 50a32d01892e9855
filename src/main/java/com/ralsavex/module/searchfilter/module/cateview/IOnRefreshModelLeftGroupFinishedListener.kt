package com.ralsavex.module.searchfilter.module.cateview

import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelLeftGroupVo

/**
 * 刷新[FilterCoreModelLeftGroupVo]回调
 */
interface IOnRefreshModelLeftGroupFinishedListener {

    /**
     * 成功回调
     */
    fun onRefreshModelLeftGroupSuccess(leftGroupVo: FilterCoreModelLeftGroupVo)

    /**
     * 失败回调
     */
    fun onRefreshModelLeftGroupFailed()
}
