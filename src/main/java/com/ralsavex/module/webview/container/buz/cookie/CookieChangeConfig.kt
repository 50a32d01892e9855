package com.ralsavex.module.webview.container.buz.cookie

/**
 * Cookie变化监听配置
 *
 * @description 定义 Cookie 变化监听所需的配置信息。
 * Define configs for cookie change listener.
 *
 * @param inspectingNames 需要监听的 Cookie 名称集合。
 *                    The collection of cookie names to be inspected.
 */
data class CookieChangeConfig(
    val inspectingNames: Set<String> = emptySet()
)
