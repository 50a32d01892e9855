/*
 * Base for request callbacks; subclasses fix the type argument, which getParamType reads from the
 * generic superclass to choose the parse target.
 */
package com.ralsavex.module.webview.container.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class OnResponseCallback<T : Any> {

    abstract fun onSuccess(response: T)

    abstract fun onError(error: Exception?)

    fun getParamType(): Type? {
        val superclass = javaClass.genericSuperclass as ParameterizedType?
        return superclass?.actualTypeArguments?.get(0)
    }
}
