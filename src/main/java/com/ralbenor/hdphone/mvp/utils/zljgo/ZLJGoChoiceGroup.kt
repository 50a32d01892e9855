/*
 * Maps a set of integer route codes to small handler classes that open the choiceness screens
 * through ZLJRouter. dispatch fills the routeCases table on first use through registerRouteCases,
 * looks up the handler class for the code, creates a fresh instance with newInstance and calls its
 * routeByUrl with the raw params string. getRouteCodes exposes the same codes that
 * registerRouteCases registers, so the two lists have to be changed together. Each method first
 * asks PatchProxy whether a patch set in changeQuickRedirect takes over the call, and if so
 * returns the patch's result instead of running the body.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAccessoryInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsChoicenessHomeInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ZLJGoChoiceGroup : IZLJGoGroup {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Must hold exactly the keys appended in registerRouteCases; a code listed here but never
         * registered makes dispatch return false.
         */
        private val routeCodes = intArrayOf(87, 88, 143, 144, 145)
        fun getRouteCodes(): IntArray {
            // Returns the private array itself rather than a copy, so a caller that writes into it
            // changes the codes every later call sees.
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8852, arrayOfNulls<Class<*>>(0), IntArray::class.java)
            return if (patch.isSupported) {
                patch.result as IntArray
            } else ZLJGoChoiceGroup.routeCodes
        }
    }

    /**
     * Keyed by route code and holding classes rather than instances, so each dispatch builds a new
     * handler; it stays empty until the first dispatch.
     */
    private val routeCases: SparseArray<Class<out IRouteCase>> = SparseArray()

    /**
     * This case, RouteCaseChoiceNewDay and RouteCaseChoiceRushAction ignore params entirely and
     * return true after navigating, so dispatch reports them as handled whatever string is passed.
     */
    class RouteCaseChoiceHotAction : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            // When a patch handles the call, its Boolean result replaces the body; otherwise
            // execution falls through to the navigation below.
            val patch = PatchProxy.proxy(arrayOf<Any?>(context, params), this, changeQuickRedirect, false, 8859, arrayOf<Class<*>>(Context::class.java, String::class.java), Boolean::class.javaPrimitiveType)
            if (patch.isSupported) {
                return patch.result as Boolean
            }
            ZLJRouter.getInstance().build("/choiceness/hot_action").navigateFrom(context)
            return true
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class RouteCaseChoiceNewDay : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(context, params), this, changeQuickRedirect, false, 8862, arrayOf<Class<*>>(Context::class.java, String::class.java), Boolean::class.javaPrimitiveType)
            if (patch.isSupported) {
                return patch.result as Boolean
            }
            ZLJRouter.getInstance().build("/choiceness/new_daily").navigateFrom(context)
            return true
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class RouteCaseChoiceRushAction : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(context, params), this, changeQuickRedirect, false, 8865, arrayOf<Class<*>>(Context::class.java, String::class.java), Boolean::class.javaPrimitiveType)
            if (patch.isSupported) {
                return patch.result as Boolean
            }
            ZLJRouter.getInstance().build("/choiceness/rush_action").navigateFrom(context)
            return true
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class RouteCaseChoiceDetail : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(context, params), this, changeQuickRedirect, false, 8853, arrayOf<Class<*>>(Context::class.java, String::class.java), Boolean::class.javaPrimitiveType)
            if (patch.isSupported) {
                return patch.result as Boolean
            }
            // params is read as JSON for JsAccessoryInfo; if parsing yields null or product_id is
            // empty, no screen opens.
            val jsAccessoryInfo = JsonUtils.fromJson(params, JsAccessoryInfo::class.java)
            if (jsAccessoryInfo != null && !TextUtils.isEmpty(jsAccessoryInfo.product_id)) {
                // sk, sku_id and list_ab are passed on as they are, even when empty; only
                // product_id decides whether navigation happens.
                ZLJRouter.getInstance().build("/choiceness/product_detail").withString("extra_product_id", jsAccessoryInfo.product_id).withString("sk", jsAccessoryInfo.sk).withString("sku_id", jsAccessoryInfo.sku_id).withString("list_ab", jsAccessoryInfo.list_ab).navigateFrom(context)
            }
            // Returns true even when the guard above skipped navigation, so dispatch cannot tell a
            // missing product_id from a screen that opened.
            return true
        }

        /**
         * Only the patch hook is added here; without a patch the interface's own routeByPath runs.
         * dispatch calls routeByUrl alone, never this or routeWithParams.
         */
        override fun routeByPath(context: Context, path: String?, params: String?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(context, path, params), this, changeQuickRedirect, false, 8854, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), Boolean::class.javaPrimitiveType)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else super.routeByPath(context, path, params)
        }

        override fun routeWithParams(context: Context, path: String?, params: Map<*, *>?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(context, path, params), this, changeQuickRedirect, false, 8855, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), Boolean::class.javaPrimitiveType)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else super.routeWithParams(context, path, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class RouteCaseChoiceHome : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(context, params), this, changeQuickRedirect, false, 8856, arrayOf<Class<*>>(Context::class.java, String::class.java), Boolean::class.javaPrimitiveType)
            if (patch.isSupported) {
                return patch.result as Boolean
            }
            // The empty-string defaults let the home screen open even when parsing gives nothing.
            // For example, if fromJson returns null, the route is built with extra_category_id and
            // extra_lv2_category_id both set to an empty string.
            var category_id = ""
            var lv2_category_id = ""
            val jsChoicenessHomeInfo = JsonUtils.fromJson(params, JsChoicenessHomeInfo::class.java)
            if (jsChoicenessHomeInfo != null) {
                // Whatever the bean's getters return replaces the defaults without any check.
                category_id = jsChoicenessHomeInfo.getCategory_id()
                lv2_category_id = jsChoicenessHomeInfo.getLv2_category_id()
            }
            ZLJRouter.getInstance().build("/choiceness/home").withString("extra_category_id", category_id).withString("extra_lv2_category_id", lv2_category_id).navigateFrom(context)
            return true
        }

        override fun routeByPath(context: Context, path: String?, params: String?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(context, path, params), this, changeQuickRedirect, false, 8857, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), Boolean::class.javaPrimitiveType)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else super.routeByPath(context, path, params)
        }

        override fun routeWithParams(context: Context, path: String?, params: Map<*, *>?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(context, path, params), this, changeQuickRedirect, false, 8858, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), Boolean::class.javaPrimitiveType)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else super.routeWithParams(context, path, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Keys here must match routeCodes in the companion. SparseArray.append is cheapest when each
     * key is larger than every key already present, and the keys are appended in ascending order.
     */
    private fun registerRouteCases() {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, ZLJGoChoiceGroup.Companion.changeQuickRedirect, false, 8850, arrayOfNulls<Class<*>>(0), Void.TYPE)
        // If a patch takes over, nothing is appended. The table stays empty, and dispatch calls
        // this again on its next call.
        if (patch.isSupported) {
            return
        }
        routeCases.append(87, RouteCaseChoiceHome::class.java)
        routeCases.append(88, RouteCaseChoiceDetail::class.java)
        routeCases.append(143, RouteCaseChoiceNewDay::class.java)
        routeCases.append(144, RouteCaseChoiceRushAction::class.java)
        routeCases.append(145, RouteCaseChoiceHotAction::class.java)
    }

    /**
     * Returns false only when the code has no registered handler; otherwise it returns whatever
     * the handler's routeByUrl returns.
     */
    override fun dispatch(params: String?, routeCode: Int, context: Context, data: Map<*, *>?): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(params, routeCode, context, data), this, ZLJGoChoiceGroup.Companion.changeQuickRedirect, false, 8849, arrayOf(String::class.java, Int::class.javaPrimitiveType, Context::class.java, MutableMap::class.java), Boolean::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // Registration is lazy and keyed on emptiness, so the table is filled only while it has no
        // entries.
        if (routeCases.size() == 0) {
            registerRouteCases()
        }
        Logger2.log("ZLJGoChoiceGroup", "handle：" + routeCode + ",params:" + params)
        // SparseArray.get gives null for a key that is not present. For example, routeCode 89 is
        // not registered, so dispatch returns false without creating a handler, after the log line
        // above has already been written.
        val route = routeCases[routeCode]
                ?: return false
        // newInstance needs a public no-argument constructor, which each nested case class has by
        // default; every call builds a new handler object.
        val basicsRoute = route.newInstance()
        return basicsRoute.routeByUrl(context, params)
    }
}
