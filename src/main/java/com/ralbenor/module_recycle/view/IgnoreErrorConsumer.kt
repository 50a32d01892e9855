package com.ralbenor.module_recycle.view

import io.reactivex.functions.Consumer

/**
 * Errors from the countdown are ignored.
 */
internal object IgnoreErrorConsumer : Consumer<Throwable> {
    /**
     * Swallowing the error keeps RxJava from routing it to the global error handler.
     */
    override fun accept(t: Throwable) {
    }
}
