/*
 * Declares a class annotation with an integer type that defaults to 0, kept at runtime and also
 * marked with AutoFoundMark.
 */
package com.ralbenor.hdphone.imformationcenter.action

import com.ralsavex.lib.autofound.AutoFoundMark
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@AutoFoundMark
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TouchingType( val type: Int = 0)
