/*
 * Callback contract whose data type is recovered by reflection.
 */
package com.ralsavex.lib.zzhotfix.common

import androidx.annotation.NonNull

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class OnResponseCallback<T> {
    abstract fun onError(error : Exception?)
    abstract fun onSuccess(@NonNull response : NetworkResponse<T>)
    /**
     * Works only when the direct superclass carries a concrete argument, as in object :
     * OnResponseCallback<Foo>().
     */
    fun getResponseType(): Type? {
        val genericSuperclass = this.javaClass.genericSuperclass as ParameterizedType?
        return genericSuperclass?.actualTypeArguments?.get(0)
    }
}
