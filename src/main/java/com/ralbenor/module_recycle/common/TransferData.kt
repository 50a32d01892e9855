/*
 * Declares TransferData, a generic BooleanExt subtype with a protected no-argument constructor and
 * no body.
 */
package com.ralbenor.module_recycle.common

class TransferData<T> protected constructor() : BooleanExt<T>()
