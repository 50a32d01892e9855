/*
 * Maps numeric route ids from the zlj_go routing scheme to page launches for a group of order,
 * evaluation, flash-sale, settings and web pages. dispatch fills the id table on first use, looks
 * up the case class for the id, creates a fresh instance by reflection and passes it the raw url
 * string. Most cases parse that string as JSON with JsonUtils into a Js* bean, copy its fields
 * into a Bundle and open their activity through the companion startActivity; web pages go through
 * ZLJRouter instead. ROUTE_IDS and registerRouteCases list the same 26 ids in the same order, so
 * an id added to one must be added to the other.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray

import com.ralbenor.hdphone.activity.MyOrderActivity
import com.ralbenor.hdphone.activity.NewRundMoneySuccessActivity
import com.ralbenor.hdphone.activity.RefundMoneySuccessActivity
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity
import com.ralbenor.hdphone.activity.XWIphoneEvaluationActivity
import com.ralbenor.hdphone.mvp.view.accessory.SeckillAccessoryActivity
import com.ralbenor.hdphone.mvp.view.arrivalnotice.ArrivalNoticeActivity
import com.ralbenor.hdphone.mvp.view.browser.invite.InviteFriendsBrowserActivity
import com.ralbenor.hdphone.mvp.view.customer.CommentHomeActivity
import com.ralbenor.hdphone.mvp.view.customer.CustomerLogisticsListActivity
import com.ralbenor.hdphone.mvp.view.customer.SelfServicesActivity
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateMineReturnCashActivity
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateNewDetailActivity
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateReleaseActivity
import com.ralbenor.hdphone.mvp.view.home.NewSortActivity
import com.ralbenor.hdphone.mvp.view.leaderboard.LeaderboardActivity
import com.ralbenor.hdphone.mvp.view.order.AfterSaleListActivity
import com.ralbenor.hdphone.mvp.view.order.NewOrderDetailActivity
import com.ralbenor.hdphone.mvp.view.personal.ProblemFeedbackActivity
import com.ralbenor.hdphone.mvp.view.personal.UsefulListActivity
import com.ralbenor.hdphone.mvp.view.personal.WarrantyCardActivity2
import com.ralbenor.hdphone.mvp.view.product.SeckillProductDetailActivity
import com.ralbenor.hdphone.mvp.view.product.SpecialSpikeListActivity
import com.ralbenor.hdphone.mvp.view.setting.SettingActivity
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.logic.core.browser.bean.JsConfirmOrderInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsEvaluateDetailInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsEvaluateSendInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsFeedBackInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsFqlInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsHttpInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsLeaderBoardInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsOrderInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsPaySuccessOrNotInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsSeckillInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsSecondKillPartInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsSortBean
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.ui.base.browser.ZLJDomainWhiteList
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.UrlParseUtils
import com.ralbenor.platformsdk.util.ZLJUriUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * zlj_go 路由中其他页面的分组：按路由编号分发到对应的 [IRouteCase]。
 **/
class ZLJGoOtherGroup: IZLJGoGroup {

    /**
     * Fills routeCases with one case class per route id; dispatch calls it lazily while the table
     * is still empty. SparseArray.append is fastest for ascending keys and falls back to an
     * ordinary insert when a key is smaller than the last one, so 170 after 171 still lands in
     * sorted position.
     */
    private fun registerRouteCases() {
        routeCases.append(6,RouteCaseOtherSeckKillProductDetail::class.java)//秒杀商品详情
        routeCases.append(17, RouteCaseOtherNewSort::class.java)//选型&分类
        routeCases.append(20, RouteCaseOtherCustomerLogisticsList::class.java)//客户服务进度
        routeCases.append(21, RouteCaseOtherArrivalNotice::class.java)//到货通知
        routeCases.append(23, RouteCaseOtherInviteFriendsBrowser::class.java)//邀请有礼活动页
        routeCases.append(27, RouteCaseOtherWarrantyCard2::class.java)//我的质保卡
        routeCases.append(28, RouteCaseOtherXWIPhoneEvaluation::class.java)//手机估值
        routeCases.append(29, RouteCaseOtherFql::class.java)//分期乐授信
        routeCases.append(31, RouteCaseOtherProblemFeedback::class.java)//问题反馈
        routeCases.append(35, RouteCaseOtherMyOrder::class.java)//订单列表
        routeCases.append(36, RouteCaseOtherAfterSaleList::class.java)//申请售后/换机，传参无效
        routeCases.append(37, RouteCaseOtherConfirmOrder::class.java)//确认订单
        routeCases.append(38, RouteCaseOtherSeckillAccessory::class.java)//秒杀配件
        routeCases.append(52, RouteCaseOtherSpecialSpikeList::class.java)//特卖秒杀
        routeCases.append(53, RouteCaseOtherLeaderBoard::class.java)//排行榜
        routeCases.append(57, RouteCaseOtherNewOrderDetail::class.java)//订单详情
        routeCases.append(63, RouteCaseOtherSelfService::class.java)//自助服务
        routeCases.append(64, RouteCaseOtherEvaluateMineReturnCash::class.java)//我的返现
        routeCases.append(66, RouteCaseOtherEvaluateNewDetail::class.java)//用户评测详情
        routeCases.append(67, RouteCaseOtherEvaluateRelease::class.java)//用户发布评测
        routeCases.append(68, RouteCaseOtherUsefulList::class.java)//有用列表
        routeCases.append(71, RouteCaseOtherCommentHome::class.java)//评价中心
        routeCases.append(72, RouteCaseOtherSetting::class.java)//设置
        // Routes 171 and 170 read the same payload into the same bundle keys and differ only in
        // the activity they open.
        routeCases.append(171, RouteCaseOtherRefundMoneySuccessActivity::class.java)//退款成功
        routeCases.append(170, RouteCaseOtherNewRundMoneySuccessActivity::class.java)//退款成功
        routeCases.append(999, RouteCaseOther999::class.java)//H5页面跳转

    }

    companion object {
        /**
         * The ids this group is expected to handle; dispatch never reads this array and looks ids
         * up in routeCases instead, so the two lists must be kept equal by hand.
         */
        private val ROUTE_IDS = intArrayOf(6, 17, 20, 21, 23, 27, 28, 29, 31, 35, 36, 37, 38, 52, 53, 57, 63, 64, 66, 67, 68, 71, 72, 171, 170, 999)
        /**
         * Returns the shared array itself, not a copy, so a caller that writes into it changes
         * what every later caller sees.
         */
        fun getIds(): IntArray {
            return ROUTE_IDS
        }

        /**
         * Opens clazz with the optional bundle and reports only whether launching threw: any
         * exception is printed and becomes false, otherwise the result is true. The route cases
         * below ignore this result and return their own value.
         */
        fun startActivity(
            context: Context,
            clazz: Class<out Base2Activity>,
            bundle: Bundle?
        ): Boolean {
            // A plain Context gets an explicit Intent; a Base2Activity delegates to its
            // startActivitySafely.
            if (context !is Base2Activity) {
                try {
                    val intent = Intent(context, clazz)
                    if (bundle != null) {
                        intent.putExtras(bundle!!)
                    }
                    // Starting only when the package manager resolves a target avoids
                    // ActivityNotFoundException; an unresolved intent is skipped silently and the
                    // method still returns true.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            } else {
                try {
                    context.startActivitySafely(clazz, bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            return true
        }
    }
    /**
     * Route id to case class, empty until the first dispatch registers it. Holding classes rather
     * than instances means each dispatch gets a new case object, so no state carries over between
     * routes.
     */
    private val routeCases = SparseArray<Class<out IRouteCase>>()

    /**
     * Handles one route id: false when the id has no registered case, otherwise whatever that
     * case's routeByUrl reports. The url is the JSON payload string the case parses; it is logged
     * under the label params. For example route 35 with an order payload whose type is all runs
     * RouteCaseOtherMyOrder, which opens the order list with order_type "-1".
     */
    override fun dispatch(
        url: String?,
        routeId: Int,
        context: Context,
        params: Map<*, *>?
    ): Boolean {
        // Registration happens on the first call, so the table is never read before it is filled.
        if (routeCases.size() == 0) {
            registerRouteCases()
        }
        Logger2.log("ZLJGoOtherGroup", "handle：" + routeId + ",params:" + url)
        val routeClass = routeCases[routeId]
            ?: return false
        // newInstance needs a public no-argument constructor on each case class; a case registered
        // without one would throw here instead of returning false.
        return routeClass.newInstance().routeByUrl(context, url)
    }

    /**
     * Opens an H5 page from the payload's url, falling back to a fixed protocol page when the
     * payload is missing or has no url. The chosen url must pass the domain white list or false is
     * returned without navigating, and its query parameters pick the browser route and decide
     * whether login comes first.
     */
    class RouteCaseOther999 : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val info = JsonUtils.fromJson(url, JsHttpInfo::class.java)
            var realUrl: String
            if (info != null && !TextUtils.isEmpty(info.url)) {
                realUrl = info.url
            } else {
                realUrl =
                    "https://m.mall.example/mall/mall_h5/protocol/qualification-content?needNewWebview=1&type=current&name=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96"
            }
            if (TextUtils.isEmpty(realUrl)) {
                return false
            }
            // The check runs on the final url, so the fallback page goes through the same white
            // list as payload urls.
            if (!ZLJDomainWhiteList.getInstance().isAllowed(realUrl)) return false
            // Parameter names come back lowercased, which is why the lookups below use lower-case
            // keys: a query containing needLogin=1 matches "needlogin".
            val params: Map<String, String> = ZLJUriUtils.parseUrlParamsLowerCase(realUrl)
            var jumpNewWebActivity: String =
                "/common/web/browser"
            // When this flag is "1" the new web container is used, taking its m2 route when
            // UrlParseUtils.isWebViewUrl accepts the url; otherwise the page opens in
            // /common/web/browser.
            if ("1" == params[""]) {
                jumpNewWebActivity =
                    if (UrlParseUtils.isWebViewUrl(realUrl)) "/common/newweb/browser/m2" else "/common/newweb/browser"
            }
            val needLogin = "1" == params["needlogin"]
            // Login is forced only when needlogin is "1" and the user is not logged in; the
            // callback is given the chosen path and url, and openUrl performs the same navigation
            // as the else branch below.
            if (needLogin && !UserInfoHelper.checkIsLogin()) { //未登录 登录拦截
                LoginManager.getInstance().setLoginResultListener(OtherRouteLoginCallback(jumpNewWebActivity, realUrl)).loginDialog(context)
            } else {
                ZLJRouter.getInstance().build(jumpNewWebActivity).withString("extra_url", realUrl).navigate()
            }
            // True is returned as soon as navigation or the login dialog has been started, whether
            // or not the user then logs in.
            return true
        }

        companion object {
            /** Opens the web page at the route [path] with [extraUrl], once the user has signed in. */
            @JvmStatic
            fun openUrl(path: String?, extraUrl: String?) {
                ZLJRouter.getInstance().build(path).withString("extra_url", extraUrl).navigate()
            }
        }
    }

    /**
     * Opens NewRundMoneySuccessActivity with the order number, refund amount and refund title from
     * a JsPaySuccessOrNotInfo payload; false only when the payload does not parse.
     */
    class RouteCaseOtherNewRundMoneySuccessActivity : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val refundMoneySuccessInfo = JsonUtils.fromJson(
                url,
                JsPaySuccessOrNotInfo::class.java
            )
            if (refundMoneySuccessInfo != null) {
                params.putString("orderNo", refundMoneySuccessInfo.orderNo)
                params.putString("refundAmount", refundMoneySuccessInfo.refundAmount)
                params.putString("refundTitle", refundMoneySuccessInfo.refundTitle)
                Companion.startActivity(
                    context,
                    NewRundMoneySuccessActivity::class.java,
                    params
                )
            } else {
                return false
            }
            return true
        }
    }

    /**
     * Same payload and bundle keys as the route 170 case, opening RefundMoneySuccessActivity for
     * route 171.
     */
    class RouteCaseOtherRefundMoneySuccessActivity : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val refundMoneySuccessInfo = JsonUtils.fromJson(
                url,
                JsPaySuccessOrNotInfo::class.java
            )
            if (refundMoneySuccessInfo != null) {
                params.putString("orderNo", refundMoneySuccessInfo.orderNo)
                params.putString("refundAmount", refundMoneySuccessInfo.refundAmount)
                params.putString("refundTitle", refundMoneySuccessInfo.refundTitle)
                Companion.startActivity(
                    context,
                    RefundMoneySuccessActivity::class.java,
                    params
                )
            } else {
                return false
            }
            return true
        }
    }

    /**
     * Ignores the url and opens settings with an empty bundle; true is returned even when the
     * launch failed.
     */
    class RouteCaseOtherSetting : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            Companion.startActivity(context, SettingActivity::class.java, params)
            return true
        }
    }

    /**
     * Like the settings case, no payload is read, so the evaluation centre always opens in its
     * default state.
     */
    class RouteCaseOtherCommentHome : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            Companion.startActivity(context, CommentHomeActivity::class.java, params)
            return true
        }
    }

    /**
     * No payload is read, so the useful list opens with an empty bundle.
     */
    class RouteCaseOtherUsefulList : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            Companion.startActivity(context, UsefulListActivity::class.java, params)
            return true
        }
    }

    /**
     * Opens the evaluation release page for the product and order in a JsEvaluateSendInfo payload;
     * false only when the payload does not parse.
     */
    class RouteCaseOtherEvaluateRelease : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val info = JsonUtils.fromJson(
                url,
                JsEvaluateSendInfo::class.java
            )
            if (info != null) {
                params.putString("extra_product_name", info.product_name)
                // extra_product_attr is always an empty string, whatever the payload holds.
                params.putString("extra_product_attr", "")
                params.putString("extra_main_pic", info.main_pic)
                params.putString("extra_order_no", info.order_no)
                Companion.startActivity(context, EvaluateReleaseActivity::class.java, params)
            } else {
                return false
            }
            return true
        }
    }

    /**
     * Needs only the review id from the payload; a payload that parses without one still launches,
     * with a null extra_review_id.
     */
    class RouteCaseOtherEvaluateNewDetail : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val evaluateDetailInfo = JsonUtils.fromJson(
                url,
                JsEvaluateDetailInfo::class.java
            )
            if (evaluateDetailInfo != null) {
                params.putString("extra_review_id", evaluateDetailInfo.review_id)
                Companion.startActivity(context, EvaluateNewDetailActivity::class.java, params)
            } else {
                return false
            }
            return true
        }
    }

    /**
     * No payload is read; the return-cash page always opens with an empty bundle.
     */
    class RouteCaseOtherEvaluateMineReturnCash : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            Companion.startActivity(context, EvaluateMineReturnCashActivity::class.java, params)
            return true
        }
    }

    /**
     * No payload is read; the self-service page always opens with an empty bundle.
     */
    class RouteCaseOtherSelfService : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            Companion.startActivity(context, SelfServicesActivity::class.java, params)
            return true
        }
    }

    /**
     * Passes the payload's orderId under the key order_no; false when the payload does not parse.
     */
    class RouteCaseOtherNewOrderDetail : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val orderInfo = JsonUtils.fromJson(url, JsOrderInfo::class.java)
            if (orderInfo != null) {
                params.putString("order_no", orderInfo.orderId)
                Companion.startActivity(context, NewOrderDetailActivity::class.java, params)
            } else {
                return false
            }
            return true
        }
    }

    /**
     * Forwards the payload's type unchanged as extra_type; a parsed payload without a type still
     * launches with a null value.
     */
    class RouteCaseOtherLeaderBoard : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val leaderBoardInfo = JsonUtils.fromJson(
                url,
                JsLeaderBoardInfo::class.java
            )
            if (leaderBoardInfo != null) {
                params.putString(
                    "extra_type",
                    leaderBoardInfo.type
                )
                Companion.startActivity(
                    context,
                    LeaderboardActivity::class.java,
                    params
                )
            } else {
                return false
            }
            return true
        }
    }

    /**
     * Reads only activityId from a JsSeckillInfo payload, the same bean the route 6 product detail
     * case uses.
     */
    class RouteCaseOtherSpecialSpikeList : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val spikeTips = JsonUtils.fromJson(url, JsSeckillInfo::class.java)
            if (spikeTips != null) {
                params.putString(
                    "extra_activity_id",
                    spikeTips.activityId
                )
                Companion.startActivity(
                    context,
                    SpecialSpikeListActivity::class.java,
                    params
                )
            } else {
                return false
            }
            return true
        }
    }

    /**
     * The sku id and activity id are passed through unchecked, so either may be null in the bundle
     * while the page still opens.
     */
    class RouteCaseOtherSeckillAccessory : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val partInfo = JsonUtils.fromJson(
                url, JsSecondKillPartInfo::class.java
            )
            if (partInfo != null) {
                params.putString("sku_id", partInfo.skuId)
                params.putString("activity_id", partInfo.activityId)
                Companion.startActivity(
                    context,
                    SeckillAccessoryActivity::class.java,
                    params
                )
            } else {
                return false
            }
            return true
        }
    }

    /**
     * Builds the confirm-order bundle from a JsConfirmOrderInfo payload. Each string field is
     * copied only when non-empty, so the activity sees a missing key instead of an empty value;
     * businessType then adds flow-specific keys. False only when the payload fails to parse.
     */
    class RouteCaseOtherConfirmOrder : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val info = JsonUtils.fromJson(
                url,
                JsConfirmOrderInfo::class.java
            )
            if (info != null) {
                if (!TextUtils.isEmpty(info.goodsString)) {
                    params.putString("extra_phone_str", info.goodsString)
                }
                if (!TextUtils.isEmpty(info.serviceString)) {
                    params.putString("server_str", info.serviceString)
                }
                if (!TextUtils.isEmpty(info.fromWhere)) {
                    params.putString("fromWhere", info.fromWhere)
                }
                if (!TextUtils.isEmpty(info.metric)) {
                    params.putString("metric", info.metric)
                }
                if (!TextUtils.isEmpty(info.stagingId)) {
                    params.putString("stagingId", info.stagingId)
                }
                if (!TextUtils.isEmpty(info.requestOrigin)) {
                    params.putString("requestOrigin", info.requestOrigin)
                }
                if (!TextUtils.isEmpty(info.partsString)) {
                    params.putString(
                        "extra_accessory_str", info.partsString
                    )
                }
                if (!TextUtils.isEmpty(info.redemptionOrderId)) {
                    params.putString("extra_change_order_no", info.redemptionOrderId)
                }
                if (!TextUtils.isEmpty(info.businessType)) {
                    params.putString("", info.businessType)
                }
                if (!TextUtils.isEmpty(info.bargain_order_no)) {
                    params.putString("bargain_order_no", info.bargain_order_no)
                }
                if (!TextUtils.isEmpty(info.whetherShowPosteriorQcStyle)) {
                    params.putString(
                        "whetherShowPosteriorQcStyle", info.whetherShowPosteriorQcStyle
                    )
                }
                // Worked cases: "0" adds nothing more; "1" adds activity_id and from_type "1" when
                // goods are present, else "3" when only parts are, else no from_type; "2" adds
                // from_type "2" and activity_type "2"; "3" adds from_type "4" and activity_type
                // "3"; any other value, such as "5", becomes activity_type "5" with no
                // activity_id.
                if (!TextUtils.isEmpty(info.businessType)) {
                    when (info.businessType) {
                        "0" -> {}
                        "1" -> {
                            // activityId is stored even when null; putString keeps the key with a
                            // null value.
                            params.putString("activity_id", info.activityId)
                            if (!TextUtils.isEmpty(info.goodsString)) {
                                params.putString("from_type", "1")
                            } else if (!TextUtils.isEmpty(info.partsString)) {
                                params.putString("from_type", "3")
                            }
                        }
                        "2" -> {
                            params.putString("from_type", "2")
                            params.putString(
                                "activity_type", "2"
                            )
                            params.putString("activity_id", info.activityId)
                        }
                        "3" -> {
                            params.putString("from_type", "4")
                            params.putString(
                                "activity_type", "3"
                            )
                            params.putString("activity_id", info.activityId)
                        }
                        else -> {
                            params.putString("activity_type", info.businessType)
                        }
                    }
                }
                Companion.startActivity(
                    context,
                    SureCommodityOrderActivity::class.java,
                    params
                )
            } else {
                return false
            }
            return true
        }
    }

    /**
     * Always opens the after-sale list without parameters, so nothing in the payload can preselect
     * an order.
     */
    class RouteCaseOtherAfterSaleList : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            Companion.startActivity(context, AfterSaleListActivity::class.java, params)
            return true
        }
    }

    /**
     * Needs a parsed payload with a non-empty type; otherwise it returns false without opening
     * anything.
     */
    class RouteCaseOtherMyOrder : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val orderInfo = JsonUtils.fromJson(url, JsOrderInfo::class.java)
            if (orderInfo != null && !TextUtils.isEmpty(orderInfo.type)) {
                // "all" is translated to "-1"; every other type is passed as is, so "2" stays "2".
                params.putString(
                    "order_type",
                    if ("all" == orderInfo.type) "-1" else orderInfo.type
                )
                Companion.startActivity(context, MyOrderActivity::class.java, params)
            } else {
                return false
            }
            return true
        }
    }

    /**
     * Opens problem feedback with a question_type derived from the payload; false only when the
     * payload does not parse.
     */
    class RouteCaseOtherProblemFeedback : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val feedBackInfo = JsonUtils.fromJson(
                url,
                JsFeedBackInfo::class.java
            )
            if (feedBackInfo != null) {
                // A payload type of "1" becomes question_type "2"; any other type, including a
                // missing one, becomes "1".
                params.putString(
                    "question_type",
                    if ("1" == feedBackInfo.type) "2" else "1"
                )
                Companion.startActivity(
                    context,
                    ProblemFeedbackActivity::class.java,
                    params
                )
            } else {
                return false
            }
            return true
        }
    }

    /**
     * Shows the login dialog on every call, without the checkIsLogin test that route 999 makes,
     * and hands this case, the context and the url to OtherFqlLoginCallback; it returns true once
     * the dialog has been requested.
     */
    class RouteCaseOtherFql : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            LoginManager.getInstance()
                .setLoginResultListener(OtherFqlLoginCallback(this, context, url))
                .loginDialog(context)
            return true
        }

        /**
         * Derives the credit request url and its JSON parameters from a JsFqlInfo payload and the
         * logged-in user's data.
         */
        fun requestLineOfCredit(context: Context, url: String?) {
            val fqlInfo = JsonUtils.fromJson(
                url,
                JsFqlInfo::class.java
            )
            // A non-empty redirectUri is used as is; otherwise the url is built from
            // BaseApplication.baseUrl with the current user token and phone number appended as
            // query parameters.
            val mUrl: String =
                if (fqlInfo == null || TextUtils.isEmpty(fqlInfo.redirectUri)) BaseApplication.baseUrl + "/api/ixlelor/get_lineofcredit?token=" + UserInfoHelper.getUserToken() + "&phone=" + UserInfoHelper.getMobilePhone() else fqlInfo.redirectUri
            // A missing payload and an empty agent both yield "", so fqlParams always carries an
            // agent key.
            var agent =
                if (fqlInfo == null || TextUtils.isEmpty(fqlInfo.agent)) "" else fqlInfo.agent
            val fqlParams = JSONObject()
            try {
                if (TextUtils.isEmpty(agent)) {
                    fqlParams.put("agent", "")
                } else {
                    fqlParams.put("agent", agent)
                }
                fqlParams.put("channel", "leka")
                fqlParams.put("btn_color", "")
                fqlParams.put("phone", UserInfoHelper.getMobilePhone())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * No payload is read; the phone valuation page always opens with an empty bundle.
     */
    class RouteCaseOtherXWIPhoneEvaluation : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            Companion.startActivity(context, XWIphoneEvaluationActivity::class.java, params)
            return true
        }
    }

    /**
     * No payload is read; the warranty card page always opens with an empty bundle.
     */
    class RouteCaseOtherWarrantyCard2 : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            Companion.startActivity(context, WarrantyCardActivity2::class.java, params)
            return true
        }
    }

    /**
     * Opens the invite page even when the url is empty or unparsable, then without extra_url. A
     * payload url that fails the domain white list is the only case that returns false and opens
     * nothing.
     */
    class RouteCaseOtherInviteFriendsBrowser : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params =
                Bundle()
            if (!TextUtils.isEmpty(url)) {
                val info = JsonUtils.fromJson(
                    url,
                    JsHttpInfo::class.java
                )
                if (info != null && !TextUtils.isEmpty(info.url)) {
                    if (!ZLJDomainWhiteList.getInstance().isAllowed(info.url)) return false
                    params.putString(
                        "extra_url",
                        info.url
                    )
                }
            }
            Companion.startActivity(
                context,
                InviteFriendsBrowserActivity::class.java,
                params
            )
            return true
        }
    }

    /**
     * No payload is read; the arrival notice page always opens with an empty bundle.
     */
    class RouteCaseOtherArrivalNotice : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            Companion.startActivity(context, ArrivalNoticeActivity::class.java, params)
            return true
        }
    }

    /**
     * No payload is read; the customer logistics list always opens with an empty bundle.
     */
    class RouteCaseOtherCustomerLogisticsList : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            Companion.startActivity(context, CustomerLogisticsListActivity::class.java, params)
            return true
        }
    }

    /**
     * Opens the sort page and always returns true, choosing whether the shop car and back button
     * show from the payload.
     */
    class RouteCaseOtherNewSort : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val sortBean = JsonUtils.fromJson(url, JsSortBean::class.java)
            // A parsed bean sets each flag to true only when its field is exactly "1", so a
            // missing field hides that element; an unparsable payload shows both.
            if (sortBean != null) {
                params.putBoolean(
                    "isShowShopCar",
                    android.text.TextUtils.equals("1", sortBean.showShopCar)
                )
                params.putBoolean(
                    "isShowBack",
                    android.text.TextUtils.equals("1", sortBean.showBack)
                )
            } else {
                params.putBoolean("isShowBack", true)
                params.putBoolean("isShowShopCar", true)
            }
            Companion.startActivity(context, NewSortActivity::class.java, params)
            return true
        }
    }

    /**
     * Opens the flash-sale product detail for the payload's activity id; false when the payload
     * does not parse.
     */
    class RouteCaseOtherSeckKillProductDetail : IRouteCase {
        public override fun routeByUrl(context: Context, url: String?): Boolean {
            val params = Bundle()
            val secondKill = JsonUtils.fromJson(url, JsSeckillInfo::class.java)
            if (secondKill != null) {
                params.putString("activity_id", secondKill.activityId)
                params.putString("", secondKill.productId)
                Companion.startActivity(
                    context,
                    SeckillProductDetailActivity::class.java,
                    params
                )
            } else {
                return false
            }
            return true
        }
    }
}
