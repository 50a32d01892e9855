package com.ralsavex.module.rn.bridge

import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import kotlin.reflect.KClass

/**
 * Marks a group of abilities that RNBridgeManager registers on [bridge] for React Native pages.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AbilityGroupForRN(val bridge: KClass<out AbsJsBridge> = RNBridge::class)
