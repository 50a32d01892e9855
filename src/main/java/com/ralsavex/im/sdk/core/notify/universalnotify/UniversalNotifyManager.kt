/*
 * Routes universal notifications to registered callbacks by their type string. register and
 * unregister keep a map from each callback's getType() to a list of callbacks. dispatch looks up
 * that list, and for non-empty data it asks each callback's data class for an asynchronous JSON
 * parse. It then posts each non-null result to the main thread through ThreadScheduler.
 */
package com.ralsavex.im.sdk.core.notify.universalnotify

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.im.sdk.utils.ThreadScheduler
import com.ralsavex.util.impl.UtilGetter

import java.util.LinkedList

class UniversalNotifyManager private constructor() {
    /**
     * A type's list is created on the first register and stays in the map after its last callback
     * is unregistered.
     */
    private val callbacks = HashMap<String, MutableList<UniversalNotifyCallback<Any>>>()

    private fun postCallback(callback: UniversalNotifyCallback<Any>, s: String?, o: Any?) {
        // A null parse result is not delivered, and the other callbacks for the type are
        // unaffected.
        if (o == null) {
            return
        }
        ThreadScheduler.getInstance().postToMain(Runnable {
            invokeCallback(
                callback,
                s,
                o
            )
        })
    }

    private fun invokeCallback(callback: UniversalNotifyCallback<Any>, s: String?, o: Any?) {
        callback.deliver(s, o)
    }

    fun dispatch(type: String?, data: String?) {
        ZLog.verbose("UniversalNotify type:" + type + " data:" + data)
        if (type == null) {
            return
        }

        val callback = callbacks[type]
        if (callback == null) {
            ZLog.verbose("UniversalNotify, callback not found")
            return
        } else {
            ZLog.verboseFormat("UniversalNotify, callback type=%s", callback.javaClass)
        }

        // Null or empty data reaches no callback, even when callbacks are registered.
        if (data?.isNotEmpty() == true) {
            // Each callback starts its own parse, so the same JSON is parsed once per callback.
            for (i in callback) {
                // parse the raw data into the callback's data class, then deliver it
                UtilGetter.getStringUtil().fromJsonAsync<Any>(data, i.getDataClass()) { postCallback(i, data, it) }
            }
        }
    }

    fun register(callback: UniversalNotifyCallback<Any>?) {
        callback?.let {
            // Registering the same callback twice adds it twice, so it receives each notification
            // twice.
            var list = callbacks[it.getType()]
            if (list == null) {
                list = LinkedList()
                callbacks[it.getType()] = list
            }

            list.add(it)
        }
    }

    fun unregister(callback: UniversalNotifyCallback<Any>?) {
        // List remove drops only the first matching entry.
        callback?.let { callbacks[it.getType()]?.remove(it) }
    }

    companion object {
        private val lazyInstance by lazy { UniversalNotifyManager() }

        fun getInstance(): UniversalNotifyManager {
            return lazyInstance
        }
    }
}
