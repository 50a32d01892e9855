package com.ralsavex.module.lego.realtime.log

/**
 * Writes the realtime Lego client's log.
 */
interface LogDelegate {
    fun v(tag: String, msg: String)

    fun d(tag: String, msg: String)

    fun i(tag: String, msg: String)

    fun w(tag: String, msg: String)

    fun w(tag: String, msg: String, throwable: Throwable?)

    fun e(tag: String, msg: String)

    fun e(tag: String, msg: String, throwable: Throwable?)
}
