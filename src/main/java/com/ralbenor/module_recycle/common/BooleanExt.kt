/*
 * Sealed two-case result: WithData carries a value, and the covariant out T lets the single
 * OtherWise object stand for any BooleanExt<T>.
 */
package com.ralbenor.module_recycle.common

sealed class BooleanExt<out T>

object OtherWise : BooleanExt<Nothing>()

class WithData<T>(val data: T) : BooleanExt<T>()
