package com.ralsavex.module.webview.container.buz.bridge

import kotlin.reflect.KClass

/**
 * Marks an ability method that the page calls with a
 * [com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq]; [param] is the type its JSON
 * is read into, [name] the name the page calls it by (the method's own name when empty).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AbilityMethodForJs(val param: KClass<*> = InvokeParam::class, val name: String = "")
