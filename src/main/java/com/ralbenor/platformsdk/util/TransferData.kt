/*
 * Holds one value and returns it unchanged from getData.
 */
package com.ralbenor.platformsdk.util

class TransferData<T>(private val data: T) : BooleanExt<T>() {
    fun getData(): T {
        return data
    }
}
