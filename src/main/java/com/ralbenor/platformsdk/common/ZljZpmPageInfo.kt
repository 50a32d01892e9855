package com.ralbenor.platformsdk.common

/**
 * 使用到的埋点页面信息
 */
object ZljZpmPageInfo {
    /**
     * Each entry is an empty object, so only its name identifies the page.
     */
    object HOME //首页
    object USER //用户
    object ORDER //用户订单
    object CATE //分类pdp
    object SEARCH //搜索
    object PRODUCT //产品
    object SHARE //分享

    object CONTENT //内容
    object SERVICE //服务

    object COMMON //公共
}
