/*
 * Forwards LogDelegate calls to android.util.Log, but only while enabled is true, so every message
 * is dropped by default. One shared instance is created lazily under a lock, and the private
 * constructor prevents any other instance.
 */
package com.ralsavex.module.lego.realtime.log

import android.util.Log

internal class DefaultLogDelegate private constructor(): LogDelegate {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DefaultLogDelegate()
        }
    }

    /**
     * Plain unsynchronized flag that stays off until a caller sets it.
     */
    var enabled = false

    override fun d(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        if (enabled) Log.e(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        if (enabled) Log.i(tag, msg)
    }

    override fun v(tag: String, msg: String) {
        if (enabled) Log.v(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        if (enabled) Log.w(tag, msg)
    }

    override fun e(tag: String, msg: String, throwable: Throwable?) {
        if (enabled) Log.e(tag, msg, throwable)
    }

    override fun w(tag: String, msg: String, throwable: Throwable?) {
        if (enabled) Log.w(tag, msg, throwable)
    }
}
