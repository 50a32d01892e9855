package com.ralsavex.module.webview.container.buz.bridge

/**
 * Marks a field of a call's parameters that the page must send; a call without it is refused.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class AbilityRequiredFiled
