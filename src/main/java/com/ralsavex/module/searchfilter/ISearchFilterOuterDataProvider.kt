package com.ralsavex.module.searchfilter

/**
 * scene and searchScene are non-null, while the other values may be null.
 */
interface ISearchFilterOuterDataProvider {
    /** tabId 信息  */
    val tabId: String?

    /** tabName 信息  */
    val tabName: String?

    /** 搜索关键字  */
    val keyword: String?

    /** 埋点 business 参数  */
    val businessParams: Map<Any, Any?>?

    /** 筛选业务 scene  */
    val scene: String

    /** 承接搜索业务的 scene  */
    val searchScene: String
}
