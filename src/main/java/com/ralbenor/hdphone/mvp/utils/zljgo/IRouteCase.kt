/*
 * Contract for route cases. Only routeByUrl must be implemented. routeByPath and routeWithParams
 * have default bodies that return false unless PatchProxy reports a patch as supported, and then
 * they return the patch's Boolean. The default bodies pass this as the first argument, with a null
 * target and the static flag set.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

interface IRouteCase {
    fun routeByPath(context: Context, path: String?, sourceUrl: String?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this, context, path, sourceUrl), null, IRouteCase.changeQuickRedirect, true, 8842, arrayOf<Class<*>>(IRouteCase::class.java, Context::class.java, String::class.java, String::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return false
    }

    /**
     * This is the only abstract member, so every implementer must supply URL routing.
     */
    fun routeByUrl(context: Context, url: String?): Boolean

    fun routeWithParams(context: Context, path: String?, params: Map<*, *>?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this, context, path, params), null, IRouteCase.changeQuickRedirect, true, 8844, arrayOf<Class<*>>(IRouteCase::class.java, Context::class.java, String::class.java, Map::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return false
    }

    companion object {
        /**
         * Both default methods read this field when they consult PatchProxy.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
