package com.ralsavex.module.kraken.container

import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import kotlin.reflect.KClass

/**
 * Marks a group of abilities that KrakenBridgeManager registers on [bridge] for Kraken pages.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AbilityGroupForKraken(val bridge: KClass<out AbsJsBridge> = KrakenBridge::class)
