package com.ralsavex.module.webview.container.buz.bridge

import kotlin.reflect.KClass

/**
 * Marks an ability method that the page calls with a [WebViewReq]; [param] is the type its JSON
 * is read into, [name] the name the page calls it by (the method's own name when empty).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AbilityMethodForWeb(val param: KClass<*> = InvokeParam::class, val name: String = "")
