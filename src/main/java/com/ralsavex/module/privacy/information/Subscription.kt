/*
 * Declares a handle that can be unsubscribed and asked for that state.
 */
package com.ralsavex.module.privacy.information

/**
 * 仿照 RxJava
 */
interface Subscription {

    fun unsubscribe()

    fun isUnsubscribed(): Boolean

}
