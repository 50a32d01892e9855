/*
 * Maps repair route codes 124 to 128 to handler classes that open the repair pages through
 * ZLJRouter. dispatch registers the handlers on its first call, looks up the code, creates a new
 * handler by reflection and returns its routeByUrl result, or false for an unknown code. The
 * classify, fault-select and order-detail handlers parse jumpUrl into their own bean types and
 * pass fields on as string extras, while the home and order-list handlers ignore jumpUrl.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.content.Context
import android.util.SparseArray
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRepairClassifyInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRepairOrderDetailInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRepairSelFaultInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2

class ZLJGoRepairGroup : IZLJGoGroup {
    /**
     * Stays empty until the first dispatch; the size check there keeps registration to one time.
     */
    private val routeCases = SparseArray<Class<out IRouteCase>>()

    companion object {
        // Lists the same codes that registerRouteCases registers as keys.
        private val routeCodes = intArrayOf(
                124,
                125,
                126,
                127,
                128
        )

        /**
         * 获取路由状态码
         */
        fun getRouteCodes(): IntArray {
            return routeCodes
        }
    }

    /**
     * 注册路由的实现处理类
     */
    private fun registerRouteCases() {
        // The keys are appended in ascending order, the case SparseArray.append handles most
        // cheaply.
        routeCases.append(124, RouteCaseRepairHome::class.java)
        routeCases.append(125, RouteCaseRepairClassify::class.java)
        routeCases.append(126, RouteCaseRepairSelFault::class.java)
        routeCases.append(127, RouteCaseRepairOrderList::class.java)
        routeCases.append(128, RouteCaseRepairOrderDetail::class.java)
    }

    /**
     * 分发路由目标到对应的处理类
     * @param jumpUrl 路由参数
     * @param requestCode 路由码
     * @param context Context
     * @return 是否处理了该路由，无对应处理类时返回false
     */
    override fun dispatch(jumpUrl: String?, requestCode: Int, context: Context, params: Map<*, *>?): Boolean {
        // Registration is lazy, so building this group costs nothing until a route is dispatched.
        if (routeCases.size() == 0) {
            registerRouteCases()
        }
        Logger2.log("ZLJGoRepairGroup", "handle：$requestCode,params:$jumpUrl")
        // A missing code falls through to false. Otherwise a new handler instance decides the
        // result, and every handler shown returns true.
        return routeCases[requestCode]?.newInstance()?.routeByUrl(context, jumpUrl) ?: return false
    }

    /**
     * 维修首页
     */
    class RouteCaseRepairHome : IRouteCase {
        override fun routeByUrl(context: Context, jumpUrl: String?): Boolean {
            ZLJRouter.getInstance().build("/repair/act/home")
                .navigateFrom(context)
            return true
        }
    }

    /**
     * 维修-型号分类页
     */
    class RouteCaseRepairClassify : IRouteCase {
        override fun routeByUrl(context: Context, jumpUrl: String?): Boolean {
            val info = JsonUtils.fromJson(jumpUrl, JsRepairClassifyInfo::class.java)
            // The builder is created first so the optional extra can be added before navigating.
            val router = ZLJRouter.getInstance().build("/repair/act/classify")
            // When parsing fails or hitch_attr_id is null, the classify page still opens, just
            // without that extra.
            info?.hitch_attr_id?.let {
                router.withString("extra_hitch_attr_id", it)
            }
            router.navigateFrom(context)
            return true
        }
    }

    /**
     * 维修-故障点选页
     */
    class RouteCaseRepairSelFault : IRouteCase {
        override fun routeByUrl(context: Context, jumpUrl: String?): Boolean {
            val info = JsonUtils.fromJson(jumpUrl, JsRepairSelFaultInfo::class.java)
            // A null parse result skips navigation, but true is still returned.
            info?.let {
                ZLJRouter.getInstance().build("/repair/act/selectFault")
                    .withString("extra_model_id", it.model_id)
                    .withString("extra_model_name", it.model_name)
                    .withString("extra_hitch_attr_id", it.hitch_attr_id)
                    .withString("extra_hitch_val_id", it.hitch_val_id)
                    .navigateFrom(context)
            }
            return true
        }
    }

    /**
     * 维修订单列表页
     */
    class RouteCaseRepairOrderList : IRouteCase {
        override fun routeByUrl(context: Context, jumpUrl: String?): Boolean {
            ZLJRouter.getInstance().build("/repair/act/orderList")
                .navigateFrom(context)
            return true
        }
    }

    /**
     * 维修订单详情页
     */
    class RouteCaseRepairOrderDetail : IRouteCase {
        override fun routeByUrl(context: Context, jumpUrl: String?): Boolean {
            val info = JsonUtils.fromJson(jumpUrl, JsRepairOrderDetailInfo::class.java)
            // Opens the detail page only when the JSON parses; order_no is passed on as it is,
            // even when it is null.
            info?.let {
                ZLJRouter.getInstance().build("/repair/act/orderDetail")
                    .withString("extra_order_no", it.order_no)
                    .navigateFrom(context)
            }
            return true
        }
    }
}
