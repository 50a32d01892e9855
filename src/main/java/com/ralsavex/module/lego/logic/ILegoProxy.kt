/*
 * Serves as the base for logging facades that forward each call to the LegoClient held in
 * legoClient. Subclasses assign the client in their init. Until then, every call is silently
 * dropped because each forward uses a safe call.
 */
package com.ralsavex.module.lego.logic

import android.content.Context
import com.ralsavex.module.lego.logic.core.LegoClient
import com.ralsavex.module.lego.logic.interfaces.ILegoLogInterceptor
import com.ralsavex.module.lego.logic.interfaces.ILegoLogListener
import com.ralsavex.module.lego.logic.interfaces.ILegoParamChangeListener
import com.ralsavex.module.lego.logic.interfaces.ILegoSendCallback

abstract class ILegoProxy {

    /**
     * Is internal, so only this module can assign it; null means init has not run yet.
     */
    internal var legoClient: LegoClient? = null

    //region delegate

    fun addLogListener(logListener: ILegoLogListener?) {
        legoClient?.addLogListener(logListener)
    }

    fun addParamChangeListener(listener: ILegoParamChangeListener?) {
        legoClient?.addParamChangeListener(listener)
    }

    fun appendCommonTraceParam(key: String?, value: String?) {
        legoClient?.appendCommonTraceParam(key, value)
    }

    fun removeLogListener(logListener: ILegoLogListener?) {
        legoClient?.removeLogListener(logListener)
    }

    fun removeParamChangeListener(listener: ILegoParamChangeListener?) {
        legoClient?.removeParamChangeListener(listener)
    }

    /**
     * Sends nothing and never invokes a callback while the client is unset, so the callback
     * overload may never be called back.
     */
    fun send() {
        legoClient?.send()
    }

    fun send(callback: ILegoSendCallback?) {
        legoClient?.send(callback)
    }

    fun setDeviceId(deviceId: String?) {
        legoClient?.setDeviceId(deviceId)
    }

    fun setDeviceQId(deviceQId: String?) {
        legoClient?.setDeviceQId(deviceQId)
    }

    fun setLocation(latitude: Double?, longitude: Double?) {
        legoClient?.setLocation(latitude, longitude)
    }

    fun setLogInterceptor(logInterceptor: ILegoLogInterceptor?) {
        legoClient?.setLogInterceptor(logInterceptor)
    }

    fun setReportInterval(reportInterval: Long) {
        legoClient?.setReportInterval(reportInterval)
    }

    fun setTransformInterceptor(logInterceptor: ILegoLogInterceptor?) {
        legoClient?.setTransformInterceptor(logInterceptor)
    }

    fun setUid(uid: String?) {
        legoClient?.setUid(uid)
    }

    fun write(pageType: String?, actionType: String?) {
        legoClient?.write(pageType, actionType)
    }

    fun write(pageType: String?, actionType: String?, params: Map<String, String>?) {
        // Copies the caller's map into a new mutable map, so the client never changes the map it
        // was handed.
        legoClient?.write(pageType, actionType, params?.toMutableMap())
    }

    fun write(pageType: String?, actionType: String?, cate: String?, params: Map<String, String>?) {
        legoClient?.write(pageType, actionType, cate, params?.toMutableMap())
    }

    //endregion

    companion object {
        /**
         * Returns a fresh builder; it only takes effect once passed to a subclass's init.
         */
        @JvmStatic
        fun createBuilder(appContext: Context): LegoBuilder {
            return LegoBuilder(appContext)
        }
    }
}
