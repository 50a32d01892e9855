/*
 * Builds java.lang.reflect.ParameterizedType instances by hand. For example, rawType
 * List::class.java with argument Foo::class.java describes List<Foo>. The single-argument overload
 * wraps its argument in an array and delegates.
 */
package com.ralsavex.module.webview.container.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ParameterizedTypeUtils {
    /**
     * 获取 [ParameterizedType] 参考 [com.google.gson.$Gson$Types]
     */
    fun getParameterizedType(actualTypeArgument: Type, ownerType: Type?, rawType: Type): Type = getParameterizedType(arrayOf(actualTypeArgument), ownerType, rawType)

    /**
     * 获取 [ParameterizedType] 参考 [com.google.gson.$Gson$Types]
     */
    fun getParameterizedType(actualTypeArguments: Array<Type>, ownerType: Type?, rawType: Type): Type = object : ParameterizedType {
        // The caller's array is returned as is, so changing it afterwards changes this type.
        override fun getActualTypeArguments(): Array<Type> = actualTypeArguments

        override fun getOwnerType(): Type? = ownerType

        override fun getRawType(): Type = rawType

    }
}
