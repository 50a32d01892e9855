/*
 * The states a load can be in. Only Success carries data, and that data can be null.
 */
package com.ralsavex.base.adapter

sealed class State<out T> {
    object Loading : State<Nothing>()
    data class  Success<T>(val data:T?) :State<T>()
    object Empty : State<Nothing>()
    object Error :State<Nothing>()
}
