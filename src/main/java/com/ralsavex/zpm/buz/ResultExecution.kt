package com.ralsavex.zpm.buz

/**
 * value is the string reported; note SHOW_BADGE is camel case, unlike the others.
 */
enum class ResultExecution(val value: String) {
    // 收藏
    COLLECT("collect"),
    // 分享
    SHARE("share"),
    // 聊天
    MESSAGE("message"),
    // 放内置购物车
    ADD_TO_CART("addtocart"),
    // 创建订单
    BUY("buy"),
    // 支付
    PAY("pay"),
    // 发起定位
    REQUEST_LOCATION("requestlocation"),
    // 更换默认位置
    CHANGE_DEFAULT_LOCATION("changedefaultlocation"),
    // 小红点出现
    SHOW_BADGE("showBadge")
}
