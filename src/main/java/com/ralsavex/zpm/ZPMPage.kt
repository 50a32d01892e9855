package com.ralsavex.zpm

/**
 * The ZPM page of an Activity or Fragment: its page id and level, read at run time by
 * [ZPMUtils.getPageAnnotation] to build the page's [PageBox].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ZPMPage(val id: String, val level: Int)
