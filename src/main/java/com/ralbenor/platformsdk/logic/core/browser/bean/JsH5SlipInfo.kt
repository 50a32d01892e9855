package com.ralbenor.platformsdk.logic.core.browser.bean

/**
 * @Description h5侧拦截滑动手势，让客户端不要拦截
 */
data class JsH5SlipInfo(
        var isIntercept: Boolean
)
