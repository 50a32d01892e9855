/*
 * Routes the single code 74 to a handler that opens a lease web page in
 * /home_lease/browseractivity, with the page URL arriving as the params string. dispatch registers
 * the handler lazily, looks it up by code, instantiates it and calls routeByUrl. The handler
 * either navigates straight away or, when the URL asks for login and no user is logged in, shows a
 * login dialog carrying a LeaseWebLoginCallback built from the same URL. As in the choice group,
 * each method defers to a patch in changeQuickRedirect whenever PatchProxy reports one.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ZLJUriUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ZLJGoLeaseGroup : IZLJGoGroup {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Must match the key appended in registerRouteCases, or dispatch returns false for it.
         */
        private val routeCodes = intArrayOf(74)
        fun getRouteCodes(): IntArray {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8953, arrayOfNulls<Class<*>>(0), IntArray::class.java)
            return if (patch.isSupported) {
                patch.result as IntArray
            } else ZLJGoLeaseGroup.routeCodes
        }
    }

    /**
     * Filled by registerRouteCases on the first dispatch; it holds classes, so each dispatch gets
     * a fresh handler.
     */
    private val routeCases: SparseArray<Class<out IRouteCase>> = SparseArray()

    class RouteCaseLeaseWebView : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(context, params), this, changeQuickRedirect, false, 8954, arrayOf<Class<*>>(Context::class.java, String::class.java), Boolean::class.javaPrimitiveType)
            if (patch.isSupported) {
                return patch.result as Boolean
            }
            // The whole params string is treated as a URL: its query parameters are read here, and
            // the same string is later passed on unchanged as the url extra.
            val queryParam = ZLJUriUtils.parseUrlParamsLowerCase(params)
            // Login is demanded only when needlogin equals exactly "1"; a missing entry or any
            // other value, such as "0", opens the page directly. For example, a URL with
            // needlogin=1 shows the dialog when nobody is logged in, and opens the browser when
            // someone is.
            if (TextUtils.equals("1", queryParam["needlogin"]) && !UserInfoHelper.checkIsLogin()) {
                // The lease page is opened from the login result callback
                LoginManager.getInstance().setLoginResultListener(LeaseWebLoginCallback(params)).loginDialog(context)
            } else {
                // Navigates without the passed context, unlike the login branch, which needs the
                // context for its dialog.
                ZLJRouter.getInstance().build("/home_lease/browseractivity").withString("url", params).navigate()
            }
            // Returns true on both branches, so a pending login still counts as handled.
            return true
        }

        // Only the patch hook is added here; without a patch the interface's own method runs, and
        // dispatch never calls it.
        override fun routeByPath(context: Context, path: String?, params: String?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(context, path, params), this, changeQuickRedirect, false, 8955, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), Boolean::class.javaPrimitiveType)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else super.routeByPath(context, path, params)
        }

        override fun routeWithParams(context: Context, path: String?, params: Map<*, *>?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(context, path, params), this, changeQuickRedirect, false, 8956, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), Boolean::class.javaPrimitiveType)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else super.routeWithParams(context, path, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmStatic
            fun openBrowser(url: String?) {
                val patch = PatchProxy.proxy(arrayOf<Any?>(url), null, changeQuickRedirect, true, 8957, arrayOf<Class<*>>(String::class.java), Void.TYPE)
                if (patch.isSupported) {
                    return
                }
                ZLJRouter.getInstance().build("/home_lease/browseractivity")
                        .withString("url", url)
                        .navigate()
            }
        }
    }

    private fun registerRouteCases() {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, ZLJGoLeaseGroup.Companion.changeQuickRedirect, false, 8951, arrayOfNulls<Class<*>>(0), Void.TYPE)
        // A patch here leaves routeCases empty, so registration is tried again on the next
        // dispatch.
        if (patch.isSupported) {
            return
        }
        routeCases.append(74, RouteCaseLeaseWebView::class.java)
    }

    override fun dispatch(params: String?, routeCode: Int, context: Context, data: Map<*, *>?): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(params, routeCode, context, data), this, ZLJGoLeaseGroup.Companion.changeQuickRedirect, false, 8950, arrayOf(String::class.java, Int::class.javaPrimitiveType, Context::class.java, MutableMap::class.java), Boolean::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        if (routeCases.size() == 0) {
            registerRouteCases()
        }
        Logger2.log("ZLJGoLeaseGroup", "handle：$routeCode,params:$params")
        // Any code other than 74 finds no entry, and dispatch returns false.
        val route = routeCases[routeCode]
                ?: return false
        val basicsRoute = route.newInstance()
        return basicsRoute.routeByUrl(context, params)
    }
}
