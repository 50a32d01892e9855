/*
 * Base for handlers of one notification type, receiving raw and parsed data.
 */
package com.ralsavex.im.sdk.core.notify.universalnotify

import java.lang.reflect.ParameterizedType

abstract class UniversalNotifyCallback<T> {
    /**
     * This works only when a subclass directly names a concrete class for T.
     */
    fun getDataClass(): Class<T> {
        val type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return type as Class<T>
    }

    abstract fun getType(): String

    abstract fun deliver(rawData: String?, data: T?)
}
