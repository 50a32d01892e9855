/*
 * Maps integer handle ids to small route-case classes. Each case turns a JSON parameter string
 * into a screen opened in the recycle section, a dialog, or a login prompt. dispatch is the entry
 * point: on first use it fills the routeCases table, looks up the class for handleId, builds a
 * fresh instance by reflection and calls its routeByUrl with the raw params. A case parses params
 * into a bean with JsonUtils, copies chosen fields into string extras on a ZLJRouter builder and
 * navigates from the given Context; the Boolean tells the caller whether the id was handled. Every
 * method first offers the call to the Robust PatchProxy and returns its result instead of running
 * the body when it reports isSupported.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.view.home.dialog.HomeRecycleDialog
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.logic.core.browser.bean.JsHomeRecycleInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleCommitInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.RecycleHomeV2Data
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Each ZLJGoRecGroup owns its own routeCases table, so every new group object registers the
 * sixteen cases again on its first dispatch rather than sharing one table.
 */
class ZLJGoRecGroup : IZLJGoGroup {

    /**
     * Keyed by handle id and holding classes, not instances, so dispatch builds a new case object
     * per call and no state carries from one call to the next; an empty table doubles as the "not
     * yet registered" signal in dispatch.
     */
    private val routeCases: SparseArray<Class<out IRouteCase>> = SparseArray()

    companion object {
        // @JvmField makes this a plain static field on the group class; it is the object handed to
        // PatchProxy on every guarded call of the group's own methods, separate from the
        // same-named field each nested case declares.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // The same sixteen ids, in the same order, that registerRouteCases appends; the two lists
        // are kept in step by hand, so adding or removing a case means editing both or getEmptyIds
        // will report a different set than dispatch accepts.
        private val routeIds = intArrayOf(10, 11, 32, 34, 39, 40, 42, 75, 79, 98, 99, 102, 103, 161, 147, 153)

        // Lives on the companion, so the id list can be read without an instance and before any
        // dispatch has filled routeCases.
        fun getEmptyIds(): IntArray {
//<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9066, arrayOf<Class<*>>(), IntArray::class.java)
            // When a patch takes over, its result is cast straight to IntArray, so a patched
            // implementation must return that type or this cast throws ClassCastException.
            if (proxy.isSupported) {
                return proxy.result as IntArray
            }
            //</editor-fold>
            return routeIds
        }

    }

    /**
     * dispatch calls this only while routeCases is empty, so on the normal path each id is
     * appended exactly once per group instance.
     */
    private fun registerRouteCases() {
//<editor-fold desc="Robust">
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9064, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // If a patch takes over here and leaves the table empty, the next dispatch sees size 0
            // and calls this method again.
            return
        }
        //</editor-fold>
        routeCases.append(10, RouteCaseRecHome::class.java)
        routeCases.append(11, RouteCaseRecAssessment::class.java)
        routeCases.append(32, RouteCaseRecCouponList::class.java)
        routeCases.append(34, RouteCaseRecOrderList::class.java)
        routeCases.append(39, RouteCaseRecClassify::class.java)
        routeCases.append(40, RouteCaseRecSearch::class.java)
        routeCases.append(42, RouteCaseRecDetail::class.java)
        routeCases.append(75, RouteCaseRecMaxPrice::class.java)
        routeCases.append(79, RouteCaseRecShowHomeRecDialog::class.java)
        routeCases.append(98, RouteCaseRecSubmit::class.java)
        routeCases.append(99, RouteCaseRecSubmit2::class.java)
        routeCases.append(102, RouteCaseRecExchangeDetail::class.java)
        routeCases.append(103, RouteCaseRecExchangeList::class.java)
        // SparseArray.append is tuned for keys larger than every existing key; 161 is appended
        // before 147, so the next append falls back to put, which inserts 147 in sorted position
        // and lookups still find it.
        routeCases.append(161, RouteCaseRecEvaHistory::class.java)
        // After this line the keys are stored sorted as 10 … 103, 147, 153, 161, whatever order
        // the appends used.
        routeCases.append(147, RouteCaseRecRenewOrderDetail::class.java)
        routeCases.append(153, RouteCaseRecCommit3::class.java)
    }

    /**
     * Returns false only when no case is registered for handleId, unless a patch answers first;
     * otherwise the answer is whatever the chosen case's routeByUrl returns. Only activity and
     * params are forwarded to the case.
     */
    override fun dispatch(params: String?, handleId: Int, activity: Context, otherParams: Map<*, *>?): Boolean {
        //<editor-fold desc="Robust">
        val proxy = PatchProxy.proxy(arrayOf(params, handleId, activity, otherParams), this, changeQuickRedirect, false, 9063, arrayOf(String::class.java, Int::class.java, Context::class.java, Map::class.java), Boolean::class.java)
        // Patch guard used at the top of every method in this file: when PatchProxy reports
        // isSupported, the patched result is cast to the method's return type and the body below
        // never runs.
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        //</editor-fold>
        if (routeCases.size() == 0) {
            registerRouteCases()
        }
        // Logged before the lookup, so ids that are then rejected still appear in the log together
        // with their raw params.
        Logger2.log("ZLJGoRecGroup", "handle：$handleId,params:$params")
        // SparseArray.get yields null for an unregistered key, so an id such as 12 ends dispatch
        // with false before any case is created.
        val routeCase = routeCases.get(handleId) ?: return false
        // Class.newInstance needs a public no-argument constructor, which every nested case here
        // has because none declares constructor parameters; a fresh object is made on each call.
        val instance = routeCase.newInstance()
        // Only routeByUrl is reached from dispatch; the cases' routeByPath and routeWithParams are
        // not called on this path.
        return instance.routeByUrl(activity, params)
    }

    /**
     * Case for id 10: opens /recycle/home, adding extras from a RecycleHomeV2Data bean when params
     * parse into one.
     */
    class RouteCaseRecHome : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Runs on each construction, and dispatch constructs a new case per call, so this line is
         * logged every time id 10 is dispatched.
         */
        init {
            Logger2.log("ZLJGoRecGroup", "RouteCaseRecHome被加载了")
        }

        /**
         * Always navigates and always returns true. When params is null or does not parse, the
         * home screen opens with no extras and the default transition.
         */
        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9091, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            val recycleHomeV2Data: RecycleHomeV2Data? = JsonUtils.fromJson(params, RecycleHomeV2Data::class.java)
            // The builder is created before the null check so both the with-extras and the bare
            // path end in the single navigateFrom call below.
            val home = ZLJRouter.getInstance()
                .build("/recycle/home")
            if (recycleHomeV2Data != null) {
                // Five fields are copied one to one under their extra keys; a null field is handed
                // to withString as it is, with no defaulting here.
                home.withString("extra_home_selected_type", recycleHomeV2Data.selectedType)
                    .withString("extra_home_is_from_tool", recycleHomeV2Data.isFromTool)
                    .withString("extra_home_action", recycleHomeV2Data.action)
                    .withString("extra_home_anchor_id", recycleHomeV2Data.anchor_id)
                    .withString("extra_home_video_id", recycleHomeV2Data.video_id)
                // Only the exact string "1" turns animation on; "0", "true" or a null field leave
                // the default transition. Putting the literal on the left keeps a null animation
                // from throwing.
                if ("1" == recycleHomeV2Data.animation) {
                    // The animation extra and the bottom-in / bottom-stay-out transition pair are
                    // set in the same branch, so one never appears without the other.
                    home.withString("extra_home_animation", recycleHomeV2Data.animation)
                        .withTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_stay_out)
                }
            }
            // Navigation starts from the Context that dispatch received, with whatever extras and
            // transition were set above.
            home.navigateFrom(activity)
            return true
        }

        /**
         * No route-specific handling for paths; after the patch guard the call falls through to
         * IRouteCase's default routeByPath.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9092, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Extra parameters are not inspected here; the call goes straight to IRouteCase's default
         * routeWithParams.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9093, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 11: opens /recycle/assessment, but only when params parse into a JsRecycleInfo.
     */
    class RouteCaseRecAssessment : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns true only after navigating. A null bean returns false and opens nothing, unlike
         * the home case, which navigates anyway.
         */
        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9067, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            val recycleData: JsRecycleInfo? = JsonUtils.fromJson(params, JsRecycleInfo::class.java)
            if (recycleData != null) {
                // name, modelId and brandId are copied without checks, so a bean with empty fields
                // still opens the assessment screen.
                ZLJRouter.getInstance().build("/recycle/assessment")
                    .withString("extra_phone_name", recycleData.name)
                    .withString("extra_model_id", recycleData.modelId)
                    .withString("extra_brand_id", recycleData.brandId)
                    .navigateFrom(activity)
                return true
            }
            // Reached only when parsing produced null.
            return false
        }

        /**
         * Same delegation to the interface default as the other cases; only the patch guard
         * differs.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9068, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates to IRouteCase's default routeWithParams after the patch guard.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9069, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 32: params are ignored; the only input is the current login state.
     */
    class RouteCaseRecCouponList : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9076, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            if (UserInfoHelper.checkIsLogin()) {
                ZLJRouter.getInstance().build("/recycle/couponList")
                    .navigateFrom(activity)
            } else {
                LoginManager.getInstance().loginDialog(activity)
            }
            // true in both branches, so id 32 counts as handled even when only the login dialog
            // appeared; nothing here opens the coupon list once login finishes.
            return true
        }

        /**
         * routeByPath for id 32 does no login check of its own; it relies entirely on the
         * interface default.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9077, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * routeWithParams for id 32 likewise skips the login gate and delegates.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9078, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 34: opens the order list with no login check and without reading params.
     */
    class RouteCaseRecOrderList : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9097, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            ZLJRouter.getInstance().build("/recycle/orderList")
                .withBoolean("extra_need_open_home", false)
                .navigateFrom(activity)
            // Always true, since nothing here can refuse the route.
            return true
        }

        /**
         * Path-based routing for id 34 is left to the interface default.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9098, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates after the patch guard.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9099, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 39: always opens /recycle/classify, adding up to five extras when params parse.
     */
    class RouteCaseRecClassify : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9070, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            val recycleData: JsRecycleInfo? = JsonUtils.fromJson(params, JsRecycleInfo::class.java)
            // Created before the null check so the bare and the filled builder share the
            // navigation call below.
            val build = ZLJRouter.getInstance().build("/recycle/classify")
            if (recycleData != null) {
                // Each field is set by its own statement on the same builder reference rather than
                // by chaining; brandId, is_coupon_popup, anchor_id and video_id follow the same
                // pattern.
                build.withString("extra_category_id", recycleData.categoryId)
                build.withString("extra_brand_id", recycleData.brandId)
                build.withString("extra_is_coupon_popup", recycleData.is_coupon_popup)
                build.withString("extra_home_anchor_id", recycleData.anchor_id)
                build.withString("extra_home_video_id", recycleData.video_id)
            }
            // Runs whether or not the bean parsed, so bad params still open the classify screen,
            // just without extras.
            build.navigateFrom(activity)

            // Always true, matching the unconditional navigation.
            return true
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9071, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9072, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 40: opens search with no extras; params is neither parsed nor checked.
     */
    class RouteCaseRecSearch : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9103, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            ZLJRouter.getInstance().build("/recycle/search")
                .navigateFrom(activity)
            // Always true.
            return true
        }

        /**
         * Left to IRouteCase's default behaviour.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9104, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Left to IRouteCase's default behaviour.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9105, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 42: opens /recycle/orderDetail for an order number, behind a login check.
     */
    class RouteCaseRecDetail : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Three outcomes: logged in with a usable order number navigates and returns true; logged
         * in without one returns false; not logged in shows the login dialog and returns true.
         */
        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9079, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            if (UserInfoHelper.checkIsLogin()) {
                val recycleData: JsRecycleInfo? = JsonUtils.fromJson(params, JsRecycleInfo::class.java)
                // TextUtils.isEmpty is true for both null and "", so a bean whose orderNo is empty
                // returns false, the same as a failed parse.
                if (recycleData != null && !TextUtils.isEmpty(recycleData.orderNo)) {
                    ZLJRouter.getInstance().build("/recycle/orderDetail")
                        .withString("extra_re_order_no", recycleData.orderNo)
                        .withString("extra_from_source_page", recycleData.fromSourcePage)
                        .navigateFrom(activity)
                    // fromSourcePage is passed along here; the id 102 case opens the same screen
                    // without it.
                    return true
                }
                // Logged in but no order number: nothing opens and the caller sees false.
                return false
            } else {
                LoginManager.getInstance().loginDialog(activity)
            }
            // Reached only from the logged-out branch; true even though only the login dialog was
            // shown.
            return true
        }

        /**
         * Path routing for id 42 skips both the login check and the order-number check and goes to
         * the default.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9080, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates to the default, with neither the login nor the order-number check.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9081, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 75: opens /recycle/maxPrice with six extras taken from JsRecycleInfo.
     */
    class RouteCaseRecMaxPrice : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Navigates only when params parse, yet returns true either way, so a failed parse is
         * silently reported as handled.
         */
        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9094, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            val recycleData: JsRecycleInfo? = JsonUtils.fromJson(params, JsRecycleInfo::class.java)
            if (recycleData != null) {
                // Same bean type as id 39, but this route also carries modelId and action.
                ZLJRouter.getInstance().build("/recycle/maxPrice")
                    .withString("extra_brand_id", recycleData.brandId)
                    .withString("extra_model_id", recycleData.modelId)
                    .withString("extra_home_action", recycleData.action)
                    .withString("extra_home_anchor_id", recycleData.anchor_id)
                    .withString("extra_home_video_id", recycleData.video_id)
                    .withString("extra_is_coupon_popup", recycleData.is_coupon_popup)
                    .navigateFrom(activity)
            }
            // Shared by both outcomes; contrast with id 11, which returns false when parsing
            // fails.
            return true
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9095, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9096, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 79: shows HomeRecycleDialog on top of the current screen instead of navigating.
     */
    class RouteCaseRecShowHomeRecDialog : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns false without parsing when the Context is not a Base2Activity, for example an
         * application Context; otherwise shows the dialog and returns true.
         */
        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9106, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            if (activity is Base2Activity) {
                // Parsed only after the type check; a null result is not rejected and is handed to
                // the dialog as is.
                val recycleData: JsHomeRecycleInfo? = JsonUtils.fromJson(params, JsHomeRecycleInfo::class.java)
                val dialog = HomeRecycleDialog()
                dialog.setRecycleInfo(recycleData)
                // The tag is the dialog's simple class name, "HomeRecycleDialog", so repeated
                // calls all add the fragment under that one tag.
                dialog.show(activity.supportFragmentManager, HomeRecycleDialog::class.java.simpleName)
                return true
            }
            return false
        }

        /**
         * Path routing for id 79 uses the default, not the dialog path above.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9107, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates to the default without the Base2Activity check.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9108, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 98: opens /recycle/commit with five extras from JsRecycleCommitInfo.
     */
    class RouteCaseRecSubmit : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Navigates only when params parse, but returns true even when they do not.
         */
        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9109, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            val recycleCommitData: JsRecycleCommitInfo? = JsonUtils.fromJson(params, JsRecycleCommitInfo::class.java)
            if (recycleCommitData != null) {
                // Fields are read under their snake_case names, such as brand_id and max_price,
                // and stored under the same extra_* keys the other commit routes use.
                ZLJRouter.getInstance().build("/recycle/commit")
                    .withString("extra_brand_id", recycleCommitData.brand_id)
                    .withString("extra_model_id", recycleCommitData.model_id)
                    .withString("extra_attr_map_val", recycleCommitData.attr_map_val)
                    .withString("extra_is_coupon_popup", recycleCommitData.is_coupon_popup)
                    .withString("extra_max_price", recycleCommitData.max_price)
                    .navigateFrom(activity)
            }
            // true for both outcomes, unlike id 153, which reports a failed parse as false.
            return true
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9110, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9111, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 99: same bean and the same five extras as id 98, sent to /recycle/commit2.
     */
    class RouteCaseRecSubmit2 : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Same contract as id 98: navigates only on a successful parse and returns true
         * regardless.
         */
        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9112, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            val recycleCommitData: JsRecycleCommitInfo? = JsonUtils.fromJson(params, JsRecycleCommitInfo::class.java)
            if (recycleCommitData != null) {
                // The extras are listed in a different order than in id 98, but each goes under
                // its own distinct key, so the resulting extras match.
                ZLJRouter.getInstance().build("/recycle/commit2")
                    .withString("extra_brand_id", recycleCommitData.brand_id)
                    .withString("extra_model_id", recycleCommitData.model_id)
                    .withString("extra_max_price", recycleCommitData.max_price)
                    .withString("extra_attr_map_val", recycleCommitData.attr_map_val)
                    .withString("extra_is_coupon_popup", recycleCommitData.is_coupon_popup)
                    .navigateFrom(activity)
            }
            // Always true.
            return true
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9113, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9114, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 102: opens the same /recycle/orderDetail screen as id 42, but with no login
     * check and without extra_from_source_page.
     */
    class RouteCaseRecExchangeDetail : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Logged on every dispatch of id 102, since each dispatch constructs a new instance.
         */
        init {
            Logger2.log("ZLJGoRecGroup", "RouteCaseRecExchangeDetail被加载了")
        }

        /**
         * true only after navigating; a failed parse or an empty order number returns false.
         */
        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9085, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            val data: JsRecycleInfo? = JsonUtils.fromJson(params, JsRecycleInfo::class.java)
            // A null bean and an empty or null orderNo are rejected by one condition; isEmpty
            // covers null and "".
            if (data != null && !TextUtils.isEmpty(data.orderNo)) {
                ZLJRouter.getInstance().build("/recycle/orderDetail")
                    .withString("extra_re_order_no", data.orderNo)
                    .navigateFrom(activity)
                return true
            }
            // Nothing was opened; the caller sees the id as not handled.
            return false
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9086, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9087, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 103: opens the exchange order list with no extras and no login check.
     */
    class RouteCaseRecExchangeList : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Logged once per dispatch of id 103, for the same per-call construction reason as the
         * other logging cases.
         */
        init {
            Logger2.log("ZLJGoRecGroup", "RouteCaseRecExchangeList被加载了")
        }

        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9088, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            ZLJRouter.getInstance().build("/recycle/exchangeOrderList")
                .navigateFrom(activity)
            // Always true; params is never read.
            return true
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9089, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9090, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 161: opens /recycle/eva_history with no extras; params is ignored and there is
     * no login check.
     */
    class RouteCaseRecEvaHistory : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9082, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            ZLJRouter.getInstance().build("/recycle/eva_history")
                .navigateFrom(activity)
            // Always true.
            return true
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9083, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9084, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 147: opens /recycle/onDoorRenewOrderDetail for a non-empty order number, with no
     * login check.
     */
    class RouteCaseRecRenewOrderDetail : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Follows the id 102 pattern: true after navigating, false for a failed parse or an empty
         * orderNo.
         */
        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9100, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            val jsRecycleInfo: JsRecycleInfo? = JsonUtils.fromJson(params, JsRecycleInfo::class.java)
            // Both null and "" order numbers fail this test.
            if (jsRecycleInfo != null && !TextUtils.isEmpty(jsRecycleInfo.orderNo)) {
                ZLJRouter.getInstance().build("/recycle/onDoorRenewOrderDetail")
                    .withString("extra_re_order_no", jsRecycleInfo.orderNo)
                    .navigateFrom(activity)
                return true
            }
            // Nothing was opened.
            return false
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9101, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9102, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }

    }

    /**
     * Case for id 153: opens /recycle/commit3 with the same five extras as ids 98 and 99.
     */
    class RouteCaseRecCommit3 : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Unlike ids 98 and 99, the result tracks the outcome: true after navigating, false when
         * params do not parse.
         */
        override fun routeByUrl(activity: Context, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params), this, changeQuickRedirect, false, 9073, arrayOf(Context::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            val jsRecycleCommitInfo: JsRecycleCommitInfo? = JsonUtils.fromJson(params, JsRecycleCommitInfo::class.java)
            if (jsRecycleCommitInfo != null) {
                // The field-to-key mapping is the same as in RouteCaseRecSubmit; only the target
                // path differs.
                ZLJRouter.getInstance().build("/recycle/commit3")
                    .withString("extra_brand_id", jsRecycleCommitInfo.brand_id)
                    .withString("extra_model_id", jsRecycleCommitInfo.model_id)
                    .withString("extra_attr_map_val", jsRecycleCommitInfo.attr_map_val)
                    .withString("extra_is_coupon_popup", jsRecycleCommitInfo.is_coupon_popup)
                    .withString("extra_max_price", jsRecycleCommitInfo.max_price)
                    .navigateFrom(activity)
                return true
            }
            // Reached only when parsing produced null.
            return false
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeByPath(activity: Context, path: String?, params: String?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, path, params), this, changeQuickRedirect, false, 9074, arrayOf(Context::class.java, String::class.java, String::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeByPath(activity, path, params)
        }

        /**
         * Delegates to the interface default after the patch guard.
         */
        override fun routeWithParams(activity: Context, params: String?, extraParams: Map<*, *>?): Boolean {
            //<editor-fold desc="Robust">
            val proxy = PatchProxy.proxy(arrayOf(activity, params, extraParams), this, changeQuickRedirect, false, 9075, arrayOf(Context::class.java, String::class.java, Map::class.java), Boolean::class.java)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            //</editor-fold>
            return super.routeWithParams(activity, params, extraParams)
        }
    }

}
