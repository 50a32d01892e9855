/*
 * Generic BooleanExt case with covariant T and a protected constructor.
 */
package com.ralbenor.module_content.utils

class TransferData<out T> protected constructor() : BooleanExt<T>()
