/*
 * Turns a numeric route id plus an optional JSON string into one user-related screen or action. On
 * its first dispatch it fills a map from id to handler class. Each later call looks up the class
 * for the id, makes a fresh instance by reflection and calls its routeByUrl with the context and
 * the raw JSON. Handlers either go to a fixed path through ZLJRouter or parse the JSON and hand
 * the fields to the router or UserAddressHelper. The companion holds the same ten ids in a
 * separate array, so a new case must be added in both places.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.content.Context
import android.util.SparseArray
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAddAddressInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsReturnCashInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsReturnPhoneUnBindInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils

class ZLJGoUserGroup : IZLJGoGroup {
    /**
     * Holds classes, not instances. newInstance needs a public no-argument constructor, which
     * every nested handler has.
     */
    private val routeCases = SparseArray<Class<out IRouteCase>>()

    override fun dispatch(params: String?, routeId: Int, context: Context, extras: Map<*, *>?): Boolean {
        // The map is empty only before the first registration, so registration runs once, on the
        // first dispatch.
        if (routeCases.size() == 0) {
            registerRouteCases()
        }
        Logger2.log("ZLJGoUserGroup", "handle：$routeId,params:$params")
        // An unregistered id gives null, so dispatch returns false. For example, 154 finds
        // RouteCaseUserCashRemain, which opens /cash/remain and returns true. A new handler is
        // created on each call, so nothing carries over between dispatches.
        return routeCases[routeId]?.newInstance()?.routeByUrl(context, params) ?: false
    }

    /**
     * The keys are not in ascending order (123 comes after 166). SparseArray.append then falls
     * back to an ordinary put, so lookups still work.
     */
    private fun registerRouteCases() {
        // 地址管理
        routeCases.append(24, RouteCaseUserAddressMgr::class.java)
        // 个人中心
        routeCases.append(164, RouteCaseUserPersonage::class.java)
        // 新建地址
        routeCases.append(165, RouteCaseUserNewAddress::class.java)
        // 编辑地址
        routeCases.append(166, RouteCaseUserEditAddress::class.java)
        // 意见反馈
        routeCases.append(123, RouteCaseUserFeedbackList::class.java)
        // 现金反馈余额
        routeCases.append(154, RouteCaseUserCashRemain::class.java)
        // 返现管理
        routeCases.append(155, RouteCaseUserCashManage::class.java)
        // 消息推送
        routeCases.append(167, RouteCasePushSetting::class.java)
        // 验证手机号
        routeCases.append(172, RouteCaseVerifyPhone::class.java)
        // 提前返现
        routeCases.append(156, RouteCaseUserCashAdvance::class.java)
    }

    class RouteCaseUserAddressMgr : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            // Uses navigate() without the context, unlike the other router cases, and ignores
            // params.
            ZLJRouter.getInstance().build("/address/addressManager").navigate()
            return true
        }
    }

    class RouteCaseUserPersonage : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            ZLJRouter.getInstance().build("/common/user/personage").navigateFrom(context)
            return true
        }
    }

    /**
     * 新建地址
     */
    class RouteCaseUserNewAddress : IRouteCase{
        override fun routeByUrl(context: Context, params: String?): Boolean {
            val data: JsAddAddressInfo? = JsonUtils.fromJson(params, JsAddAddressInfo::class.java)
            // If params are null or do not parse, showType and showStyle both default to "0".
            val showType: String = if (data != null) data.showType else "0"
            val showStyle: String = if (data != null) data.showStyle else "0"
            // showStyle is turned into an int, and a non-numeric value becomes 0. The third
            // argument is always false.
            UserAddressHelper.addAddressWithStyle(context, showType, false, StringUtils.toIntOrDefault(showStyle, 0))
            return true
        }
    }

    /**
     * 编辑地址
     */
    class RouteCaseUserEditAddress : IRouteCase{
        override fun routeByUrl(context: Context, params: String?): Boolean {
            val data: UserAddressDataBean? = JsonUtils.fromJson(params, UserAddressDataBean::class.java)
            // If the JSON does not parse, no editor opens, but the method still returns true.
            data?.apply {
                UserAddressHelper.editAddressWithStyle(context, data, data.showType, StringUtils.toIntOrDefault(data.showStyle, 0))
            }
            return true
        }
    }

    /**
     * 意见反馈
     */
    class RouteCaseUserFeedbackList : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            ZLJRouter.getInstance().build("/setting/feedback/list").navigateFrom(context)
            return true
        }
    }

    /**
     * 待返现金余额
     */
    class RouteCaseUserCashRemain : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            ZLJRouter.getInstance().build("/cash/remain").navigateFrom(context)
            return true
        }
    }

    /**
     * 返现管理
     */
    class RouteCaseUserCashManage : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            ZLJRouter.getInstance().build("/cash/manage").navigateFrom(context)
            return true
        }
    }

    /**
     * 消息通知
     */
    class RouteCasePushSetting : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            ZLJRouter.getInstance().build("/setting/push/set").navigateFrom(context)
            return true
        }
    }

    /**
     * 提前返现
     */
    class RouteCaseUserCashAdvance : IRouteCase{
        override fun routeByUrl(context: Context, params: String?): Boolean {
            // Only the parse result decides the outcome: a parsed object opens /cash/advance with
            // accountAmount and noticeDesc as string extras and returns true.
            val info: JsReturnCashInfo?=JsonUtils.fromJson(params, JsReturnCashInfo::class.java)
            info?.apply {
                ZLJRouter.getInstance().build("/cash/advance")
                    .withString("extra_advance_money", this.accountAmount)
                    .withString("extra_warm_hint", this.noticeDesc).navigateFrom(context)
                return true
            }
            // Reached only when params are missing or do not parse, making this the only handler
            // that reports failure this way.
            return false
        }
    }

    /**
     * 验证手机号
     */
    class RouteCaseVerifyPhone :IRouteCase{
        override fun routeByUrl(context: Context, params: String?): Boolean {
            // bindStatus is passed under the key "bind_status". Nothing opens when the JSON does
            // not parse, yet the method returns true.
            JsonUtils.fromJson(params, JsReturnPhoneUnBindInfo::class.java)?.apply {
                ZLJRouter.getInstance().build("/main/verify/phone")
                    .withString("bind_status", this.bindStatus).navigateFrom(context)
            }
            return true
        }
    }

    companion object{

        /**
         * Lists the same ten ids as registerRouteCases, in a different order.
         */
        private val routeIds = intArrayOf(
            // 地址管理
            24,
            // 个人中心
            164,
            // 新建地址
            165,
            // 编辑地址
            166,
            // 意见反馈列表
            123,
            // 现金待返余额
            154,
            // 返现管理
            155,
            // 提前返现
            156,
            // 推送设置页
            167,
            // 验证手机号
            172)

        /**
         * Returns the array itself, not a copy, so any caller that writes to it changes what later
         * callers read.
         */
        fun getRouteIds(): IntArray {
            return routeIds
        }

    }
}
