package com.ralsavex.module.webview.container.buz.bridge

import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import kotlin.reflect.KClass

/**
 * Marks a group of abilities (an [com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs])
 * that WebBridgeManager registers on [bridge], the bridge the page calls them through.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AbilityGroupForWeb(val bridge: KClass<out AbsJsBridge> = ZZWebBridge::class)
