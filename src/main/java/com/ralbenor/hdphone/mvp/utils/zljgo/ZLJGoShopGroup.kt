/*
 * Turns a numeric route index plus a JSON string into a shopping, order, payment, after-sale or
 * evaluation screen, or into a dialog. The outer class keeps a lazily filled table that maps each
 * index to a nested route-case class. handle looks the index up, creates a fresh case instance by
 * reflection and passes it the JSON. Each case parses the JSON into its own bean with JsonUtils,
 * copies chosen fields into ZLJRouter extras or a Bundle, and then navigates or shows a dialog.
 * Indexes 13 and 94 go through the path entry so they also receive the caller's source string,
 * while every other index goes through the URL entry; the companion exposes the same index list as
 * a plain array.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean
import com.ralbenor.hdphone.mvp.view.order.OrderPayDialogFragment
import com.ralbenor.hdphone.mvp.view.order.dialog.OrderVirtualBlindBoxDialog
import com.ralbenor.hdphone.mvp.view.product.CouponHistoryActivity
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.logic.core.browser.bean.BargainInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.BrandPavilionInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAfterSaleLogisInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAfterSalesProgressInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsCashierDeskInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsCombinationPayInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsDialogPayInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsEvaluateListInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsExchangeProductInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsFilterInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsProductDetailPhotoBean
import com.ralbenor.platformsdk.logic.core.browser.bean.JsProductDetailUnifyInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsProductSearchResultInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsProductSimilarRecInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsTelecomeAgreementInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsVirtualBlindBoxInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.NewAfterSalesInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.NewBargainParam
import com.ralbenor.platformsdk.logic.core.browser.bean.PaySuccessInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.ShopFilerBean
import com.ralbenor.platformsdk.logic.core.browser.bean.SnapshootBean
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.StringUtils

import java.util.ArrayList

/**
 * Route group for shop-related indexes. Its only state is the index table, so one instance can
 * serve repeated calls, and each call builds a new route-case object.
 */
class ZLJGoShopGroup : IZLJGoGroup {
    /**
     * Table from route index to case class, empty until the first handle call fills it. It stores
     * classes rather than instances, so no case object or parsed bean outlives a single call.
     */
    private val routeCases = SparseArray<Class<out IRouteCase>>()
    /**
     * Puts 26 entries into the table, one for each index in the companion's routeIds and in the
     * same order. SparseArray.append is tuned for keys that arrive in rising order. These keys are
     * not sorted (for example 137 comes before 111), so for a smaller key append falls back to a
     * normal insert, and lookups still work. A repeated key would replace the class stored under
     * that index.
     */
    private fun registerRouteCases() {
        routeCases.apply {
            append(13, RouteCaseShopProductSearchResult13::class.java)
            append(94, RouteCaseShopProductSearchResult94::class.java)
            append(95, RouteCaseShopProductSearchResultFrag::class.java)
            append(
                137,
                RouteCaseShopProductSearchActivity::class.java
            )
            append(111, RouteCaseShopNewAfterSalesProductList::class.java)
            append(113, RouteCaseShopAfterSaleLogistice::class.java)
            append(97, RouteCaseShopAfterSaleProgress::class.java)
            append(
                104,
                RouteCaseShopExchangeProductList::class.java
            )
            append(105, RouteCaseShopCashierDesk::class.java)
            append(106, RouteCaseShopPayCombination::class.java)
            append(107, RouteCaseShopPayDialog::class.java)
            append(26, RouteCaseShopFootHistory::class.java)
            append(82, RouteCaseShopSaleAfter::class.java)
            append(
                109,
                RouteCaseShopProductDetailUnify::class.java
            )
            append(
                135,
                RouteCaseShopBargainOrderDetail::class.java
            )
            append(136, RouteCaseShopPaySuccess::class.java)
            append(
                89,
                RouteCaseShopTeleComeAgreement::class.java
            )
            append(134, RouteCaseShopBargainDetail::class.java)
            append(157, RouteCaseShopSemilarSec::class.java)
            append(
                163,
                RouteCaseShopProductDetailPhoto::class.java
            )
            append(
                148,
                RouteCaseShopEvaluateMachineFriend::class.java
            )
            append(149, RouteCaseShopEvaluateRelevant::class.java)
            append(152, RouteCaseShopBlindBox::class.java)
            append(93, RouteCaseShopBrandPavilion::class.java)
            append(168, RouteCaseShopOrderShoot::class.java)

            // Index 169 is the only entry whose case starts an activity class directly instead of
            // building a ZLJRouter path.
            append(169, RouteCaseCouponHistory::class.java)
        }
    }

    /**
     * Interface entry point. The params map is not read. The source string handed to handle is a
     * fixed message literal, so indexes 13 and 94 reached this way put that literal into their
     * old-filter tracking event as the method call.
     */
    override fun dispatch(url: String?, goIndex: Int, context: Context, params: Map<*, *>?): Boolean {
        return handle(url, goIndex, context, "错误的调用方式")
    }

    /**
     * Returns false only when no class is registered for goIndex; otherwise it returns whatever
     * the chosen case returns. Example: goIndex 13 with url {"useZzFilter":"1"} calls
     * routeByPath(context, url, sourceUrl) and opens the V4 result page. goIndex 26 calls
     * routeByUrl and opens its history route without reading url. goIndex 999 returns false and
     * navigates nowhere.
     */
    fun handle(url: String?, goIndex: Int, context: Context, sourceUrl: String): Boolean {
        // One-time lazy registration. The emptiness check is the only guard, so the first call
        // builds the table and later calls reuse it.
        if (routeCases.size() == 0) registerRouteCases()
        // The index and raw JSON are logged before the lookup, so calls with unknown indexes also
        // leave a log line.
        Logger2.log("ZLJGoShopGroup", "handle：$goIndex,params:$url")
        // SparseArray.get gives null for an index that was never appended. The let block is then
        // skipped and control reaches the false return.
        val routeCaseClass: Class<out IRouteCase>? = routeCases.get(goIndex)
        routeCaseClass?.let {
            // the two search result routes also receive the caller's source url
            if (goIndex == 13 ||
                    goIndex == 94) {
                // newInstance needs a public no-argument constructor, which every nested case
                // class here has because none is an inner class or declares constructor
                // parameters.
                return it.newInstance().routeByPath(context, url, sourceUrl)
            }
            // All indexes other than 13 and 94 use the URL entry, which gets only the JSON string.
            return it.newInstance().routeByUrl(context, url)
        }
        // Reached only for an unregistered index. It tells the caller that this group did not
        // handle the route.
        return false
    }

    /**
     * Index 13: opens the product search result screen from a filter bean and chooses between two
     * versions of that screen.
     */
    class RouteCaseShopProductSearchResult13 : IRouteCase {
        /**
         * Used when this case is called without a source string. The empty method call passed here
         * makes any tracking event below carry an empty value.
         */
        override fun routeByUrl(context: Context, params: String?): Boolean {
            return routeByPath(context, params, "")
        }

        /**
         * url carries the JSON. methodCall is used only as a field of the tracking event. The
         * method returns true on every path, including when the JSON does not parse.
         */
        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            val jsFilterInfo = JsonUtils.fromJson(url, JsFilterInfo::class.java)
            // Default target. If parsing yields null, the let block is skipped and this V3 page
            // opens with no extras at all.
            var router = ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
            jsFilterInfo?.let {
                // Only the exact string "1" selects the V4 page. A null value, "0" or "true" keep
                // V3 and record an ExceptionMonitorTrack event named ZLJ_OldZljFilter.
                if (TextUtils.equals(jsFilterInfo.useZzFilter, "1")) {
                    router = ZLJRouter.getInstance().build("/shopping/product/search/result/activityV4")
                } else {
                    // The event carries the context and methodCall, with empty strings and null
                    // for the remaining fields, so the caller's source shows which entry point
                    // still uses the old filter.
                    ExceptionMonitorTrack.track("ZLJ_OldZljFilter", context, "", methodCall, "", null)
                }
                var priceMin = jsFilterInfo.startPrice
                var priceMax = jsFilterInfo.endPrice
                // Normalises the price bounds so that neither extra is null. When both are empty,
                // both become "". Otherwise an empty side becomes "" and a filled side keeps its
                // text. Example: startPrice null and endPrice "800" give priceMin "" and priceMax
                // "800". "100" and "" give "100" and "".
                if (TextUtils.isEmpty(priceMin) && TextUtils.isEmpty(priceMax)) {
                    priceMin = ""
                    priceMax = ""
                } else {
                    priceMin = if (TextUtils.isEmpty(priceMin)) "" else jsFilterInfo.startPrice
                    priceMax = if (TextUtils.isEmpty(priceMax)) "" else jsFilterInfo.endPrice
                }
                // Copies the filter fields into extras one by one under fixed keys. tags is the
                // only list-valued field and is sent as a string array list. The two price extras
                // use the normalised locals, not the raw bean fields.
                router.withString("extra_type_id", jsFilterInfo.typeId)
                        .withString("filter_items", jsFilterInfo.clickItems)
                        .withString("pg_cates", jsFilterInfo.pgCates)
                        .withString("extra_brand_id", jsFilterInfo.brandId)
                        .withString("extra_model_id", jsFilterInfo.modelId)
                        .withString("extra_title", jsFilterInfo.title)
                        .withStringArrayList("extra_action_keys", jsFilterInfo.tags)
                        .withString("extra_keyword", jsFilterInfo.keyword)
                        .withString("extra_brand_bonus_id", jsFilterInfo.bonus_id)
                        .withString("extra_propStr", jsFilterInfo.propStr)
                        .withString("extra_propName", jsFilterInfo.propName)
                        .withString("extra_model_name", jsFilterInfo.modelName)
                        .withString("extra_brand_name", jsFilterInfo.brandName)
                        .withString("extra_type_name", jsFilterInfo.typeName)
                        .withString("extra_price_sort", jsFilterInfo.priceSort)
                        .withString("", it.sf)
                        .withString("extra_source", jsFilterInfo.source)
                        .withString("gap_price_sort", jsFilterInfo.gapPriceSort)
                        .withString("is_zz_type", jsFilterInfo.isZZType)
                        .withString("extra_price_min", priceMin)
                        .withString("extra_price_max", priceMax)
                        .withString("extra_filter_param_str", it.filter_param_str)
                    }
            // Navigation sits outside the let block, so it also runs when the bean is null, and
            // the case then reports true.
            router.navigateFrom(context)
            return true
        }

        /**
         * handle never calls this method. The override only defers to the interface's default
         * behaviour.
         */
        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }
    /**
     * Index 94: a lighter search-result route that carries only filter items, categories, type,
     * brand, model, title and keyword.
     */
    class RouteCaseShopProductSearchResult94 : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            return routeByPath(context, params, "")
        }

        /**
         * Unlike index 13, nothing opens when the JSON does not parse, yet true is still returned.
         */
        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            val searchResultInfo = JsonUtils.fromJson(url, JsProductSearchResultInfo::class.java)
            searchResultInfo?.let {
                // Same V4 or V3 choice and the same tracking rule as index 13, written as one
                // expression that yields the route path.
                val path = if (TextUtils.equals(it.useZzFilter, "1")) {
                    "/shopping/product/search/result/activityV4"
                } else {
                    // The tracking call runs inside the else branch before the V3 path string is
                    // produced, so it fires once per navigation to the old page.
                    ExceptionMonitorTrack.track("ZLJ_OldZljFilter", context, "", methodCall, "", null)
                    "/shopping/product/search/result/activityV3"
                }
                ZLJRouter.getInstance().build(path)
                        .withString("filter_items", it.clickItems)
                        .withString("pg_cates", it.pgCates)
                        .withString("extra_type_id", it.typeId)
                        .withString("extra_brand_id", it.brandId)
                        .withString("extra_model_id", it.modelId)
                        .withString("extra_title", it.title)
                        .withString("extra_keyword", it.keyword)
                        .navigateFrom(context)
            }
            return true
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }
    /**
     * Index 95: opens the search-result fragment route with type, brand, model and title only.
     */
    class RouteCaseShopProductSearchResultFrag : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            // This case reacts only through the URL entry. A null parse skips navigation but still
            // returns true.
            val searchResultInfo = JsonUtils.fromJson(params, JsProductSearchResultInfo::class.java)
            searchResultInfo?.let {
                ZLJRouter.getInstance().build("/shopping/product/search/result/fragment")
                        .withString("extra_type_id", it.typeId)
                        .withString("extra_brand_id", it.brandId)
                        .withString("extra_model_id", it.modelId)
                        .withString("extra_title", it.title)
                        .navigateFrom(context)
            }
            return true
        }

        /**
         * handle never calls this method for index 95. The override defers to the interface
         * default.
         */
        override fun routeByPath(context: Context, params: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, params, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 137: opens the search filter route with the search word, origin page and log id.
     */
    class RouteCaseShopProductSearchActivity : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            // Safe calls are used here instead of a let block. Navigation therefore happens even
            // when the JSON fails to parse, and every extra is then null.
            val shopFilerBean = JsonUtils.fromJson(params, ShopFilerBean::class.java)
            ZLJRouter.getInstance().build("/shopping/product/search/filter")
                    .withString("searchWord", shopFilerBean?.searchWord)
                    .withString("", shopFilerBean?.sf)
                    .withString("fromPage", shopFilerBean?.fromPage)
                    .withString("logId", shopFilerBean?.logId)
                    .navigateFrom(context)
            return true
        }

        override fun routeByPath(context: Context, params: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, params, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 111: after-sales product list. It navigates only for a parsed bean and returns true
     * either way. The bean's order_no is sent under the key "norder_no".
     */
    class RouteCaseShopNewAfterSalesProductList : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            val info = JsonUtils.fromJson(params, NewAfterSalesInfo::class.java)
            info?.let {
                ZLJRouter.getInstance().build("/newAfterSaleProduct/newAfterSaleAdress")
                        .withString("after_id", it.afterId)
                        .withString("norder_no", it.order_no)
                        .withString("type", it.type)
                        .navigateFrom(context)
            }
            return true
        }

        override fun routeByPath(context: Context, params: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, params, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 113: passes only afterId to the after-sale logistics route. It returns true whether or
     * not the bean parsed.
     */
    class RouteCaseShopAfterSaleLogistice : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            val afterSaleLogisInfo = JsonUtils.fromJson(params, JsAfterSaleLogisInfo::class.java)
            afterSaleLogisInfo?.let {
                ZLJRouter.getInstance().build("/afterSaleLogistice/afterSaleLogisticeAdress")
                        .withString("afterId", it.afterId)
                        .navigateFrom(context)
            }
            return true
        }

        override fun routeByPath(context: Context, params: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, params, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 97: after-sale progress. The bean's afterId is sent as extra_after_id, a different key
     * from the plain afterId that index 113 uses.
     */
    class RouteCaseShopAfterSaleProgress : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            val bean = JsonUtils.fromJson(params, JsAfterSalesProgressInfo::class.java)
            bean?.let {
                ZLJRouter.getInstance().build("/order/aftersale/progress")
                        .withString("extra_after_id", bean.afterId)
                        .navigateFrom(context)
            }
            return true
        }

        override fun routeByPath(context: Context, params: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, params, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * 发起兑换商品adress
     */
    class RouteCaseShopExchangeProductList : IRouteCase {
        /**
         * Index 104: navigates only when the JSON parses. Four fields go out as strings, while
         * exchangeSearch goes as a Serializable extra under "exchange_search". The method returns
         * true in both cases.
         */
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val bean = JsonUtils.fromJson(url, JsExchangeProductInfo::class.java)
            if (bean != null) {
                ZLJRouter.getInstance().build("/exchangeProduct/exchangeProductAdress")
                        .withString("iscts", bean.is_ctsId)
                        .withString("orderno", bean.order_noId)
                        .withString("price", bean.pirceId)
                        .withString("totalAmount", bean.totol_amount)
                        .withSerializable(
                                "exchange_search",
                                bean.exchangeSearch
                        )
                        .navigateFrom(context)
            }
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 105: cashier desk route. It takes order number, mOrderNo and source from the bean and
     * returns true even when nothing opened.
     */
    class RouteCaseShopCashierDesk : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val bean = JsonUtils.fromJson(url, JsCashierDeskInfo::class.java)
            bean?.let {
                ZLJRouter.getInstance().build("/pay//orderCashierDesk")
                        .withString(
                                "extra_order_no",
                                bean.orderId
                        )
                        .withString(
                                "extra_m_order_no",
                                bean.mOrderNo
                        )
                        .withString("extra_source", bean.source)
                        .navigateFrom(context)
            }
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 106: same order keys as the cashier desk, but with no source extra.
     */
    class RouteCaseShopPayCombination : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val bean = JsonUtils.fromJson(url, JsCombinationPayInfo::class.java)
            bean?.let {
                ZLJRouter.getInstance().build("/pay/combination")
                        .withString(
                                "extra_order_no",
                                bean.orderId
                        )
                        .withString(
                                "extra_m_order_no",
                                bean.mOrderNo
                        )
                        .navigateFrom(context)
            }
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 107: shows OrderPayDialogFragment over the current screen instead of navigating to a
     * route.
     */
    class RouteCaseShopPayDialog : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val bean = JsonUtils.fromJson(url, JsDialogPayInfo::class.java)
            bean?.let {
                // A dialog fragment needs a FragmentManager. When the context is not a
                // FragmentActivity this yields null, the dialog is not shown, and true is still
                // returned.
                val fragmentManager: FragmentManager? = if (context !is FragmentActivity) {
                    null
                } else {
                    context.supportFragmentManager
                }
                // The Bundle uses the same three keys that the cashier desk route sends as extras.
                val bundle = Bundle()
                bundle.putString("extra_order_no", bean.orderId)
                bundle.putString("extra_m_order_no", bean.mOrderNo)
                bundle.putString("extra_source", bean.source)
                fragmentManager?.let {
                    // The dialog is shown with the tag "order_pay_dialog", which lets the manager
                    // find it by that tag later.
                    OrderPayDialogFragment.newInstance(bundle)
                            .show(
                                    fragmentManager,
                                    "order_pay_dialog"
                            )
                }
            }
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 26: opens its history route with no extras. The url argument is not read.
     */
    class RouteCaseShopFootHistory : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            ZLJRouter.getInstance().build("/shopping/product/footHistory").navigateFrom(context)
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 82: the after-sale list route is opened only for a logged-in user.
     */
    class RouteCaseShopSaleAfter : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            // A user who is not logged in gets the LoginManager login dialog instead. True is
            // returned in both cases, so the caller cannot tell which one happened.
            if (UserInfoHelper.checkIsLogin()) {
                ZLJRouter.getInstance().build("/shopping/order/afterSaleList").navigateFrom(context)
            } else {
                LoginManager.getInstance().loginDialog(context)
            }
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 109: unified product detail, keyed only by the SPU id.
     */
    class RouteCaseShopProductDetailUnify : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val productDetailUnifyInfo = JsonUtils.fromJson(url, JsProductDetailUnifyInfo::class.java)
            // Needs both a parsed bean and a spuId that BeanUtils.isEmpty does not treat as empty.
            // Otherwise nothing opens, but true is returned.
            if (productDetailUnifyInfo != null && !BeanUtils.isEmpty(productDetailUnifyInfo.spuId)) {
                ZLJRouter.getInstance().build("/shopping/product/detailUnify")
                        .withString("EXTRA_SPU_ID", productDetailUnifyInfo.spuId).navigateFrom(context)
            }
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 135: bargain order detail, keyed by order_no.
     */
    class RouteCaseShopBargainOrderDetail : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val param = JsonUtils.fromJson(url, NewBargainParam::class.java)
            param?.let {
                // Calls navigate() without the context, unlike the cases that call
                // navigateFrom(context).
                ZLJRouter.getInstance()
                        .build("/bargain/detail")
                        .withString("order_no", param.order_no)
                        .navigate()
            }
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 136: payment success route.
     */
    class RouteCaseShopPaySuccess : IRouteCase {
        override fun routeByUrl(context: Context, params: String?): Boolean {
            val param = JsonUtils.fromJson(params, PaySuccessInfo::class.java)
            param?.let {
                // order_id fills both order_no and orig_order_no, and shop_cart_order_num is set
                // to 1 on every call. navigate() is used without the context.
                ZLJRouter.getInstance()
                        .build("/pay/success")
                        .withString("order_no", it.order_id)
                        .withString("orig_order_no", it.order_id)
                        .withInt("shop_cart_order_num", 1)
                        .navigate()
            }
            return true
        }

        override fun routeByPath(context: Context, params: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, params, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 89: agreement page that shows a page address passed in the JSON.
     */
    class RouteCaseShopTeleComeAgreement : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val info = JsonUtils.fromJson(url, JsTelecomeAgreementInfo::class.java)
            // Opens only when the bean parsed and its url is non-empty. The title is passed as it
            // is and may be null.
            if (info != null && !TextUtils.isEmpty(info.url)) {
                ZLJRouter.getInstance()
                        .build("/telecome/agreement")
                        .withString("extra_url", info.url)
                        .withString("extra_title", info.title)
                        .navigateFrom(context)
            }
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 134: product bargain route. Four string fields are sent under keys named like the bean
     * properties, and navigate() is called without the context.
     */
    class RouteCaseShopBargainDetail : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val info = JsonUtils.fromJson(url, BargainInfo::class.java)
            info?.let {
                ZLJRouter.getInstance()
                        .build("/product/bargain")
                        .withString("extra_product_id", info.extra_product_id)
                        .withString("extra_bargain_id", info.extra_bargain_id)
                        .withString("product_pic", info.product_pic)
                        .withString("extra_sk", info.extra_sk)
                        .navigate()
            }
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 157: similar-recommendation route for one product id.
     */
    class RouteCaseShopSemilarSec : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val info = JsonUtils.fromJson(url, JsProductSimilarRecInfo::class.java)
            info?.let {
                ZLJRouter.getInstance()
                        .build("/shopping/order/similarRec")
                        .withString("EXTRA_PRODUCT_ID", info.productId)
                        .navigateFrom(context)
                // This case returns true only after it has navigated, unlike most cases in this
                // group.
                return true
            }
            // A failed parse returns false here, and handle passes that false back to its caller.
            return false
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 163: product photo viewer. Its extras mix strings, ints, booleans, a Serializable
     * video item, a Serializable image list and a Parcelable list.
     */
    class RouteCaseShopProductDetailPhoto : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {

            val bean = JsonUtils.fromJson(url, JsProductDetailPhotoBean::class.java)
            bean?.let {
                var videoEntity: CommodityDetailBean.DataBean.BannerItem? = null
                // A video banner item is built only when videoUrl is non-empty, and both url and
                // video_url receive that same address. Without a video, extra_video is null.
                if (!BeanUtils.isEmpty(it.videoUrl)) {
                    videoEntity = CommodityDetailBean.DataBean.BannerItem()
                    videoEntity.cover = it.videoCover
                    videoEntity.title = it.videoTitle
                    videoEntity.video_url = it.videoUrl
                    videoEntity.url = it.videoUrl
                }
                // slidePicIndex is itself a JSON string inside the bean. It is parsed a second
                // time as a list of NewBannerModel through a TypeToken, and the nullable cast lets
                // a null result through as a null extra.
                val slidePicIndex = JsonUtils.fromJsonWithType(
                        bean.slidePicIndex,
                        object : TypeToken<List<CommodityDetailBean.DataBean.NewBannerModel>>() {}.type
                ) as ArrayList<*>?
                val titleIndex = bean.titleIndex
                // Numeric strings become ints: imageIndex through StringUtils.parseInt, and
                // modelPosition through toIntOrDefault with 0 as the fallback. isFavorite and
                // canAddToShopCart become true only when they equal "1". For example, isFavorite
                // "1" gives extra_is_collect true, while "0" or null give false.
                ZLJRouter.getInstance()
                        .build("/shopping/product/photo")
                        .withInt("extra_position", StringUtils.parseInt(bean.imageIndex))
                        .withInt(
                                "extra_model_position",
                                StringUtils.toIntOrDefault(bean.modelPosition, 0)
                        )
                        .withString("extra_product_id", bean.productId)
                        .withBoolean("extra_is_collect", TextUtils.equals(bean.isFavorite, "1"))
                        .withString("extra_product_type", bean.productType)
                        .withString("extra_check_res", bean.checkRes)
                        .withString("extra_status", bean.productStatus)
                        .withBoolean(
                                "extra_can_add_to_shop_cart",
                                TextUtils.equals(bean.canAddToShopCart, "1")
                        )
                        .withInt("extra_shop_cart_num", StringUtils.parseInt(bean.shopCartNum))
                        .withString("extra_after_bonus_price", bean.afterBonusPrice)
                        .withString("extra_title", bean.productName)
                        .withString("extra_price", bean.price)
                        .withString("extra_product_tag", bean.tag)
                        .withString("extra_product_pic", bean.mainPic)
                        .withString("extra_sk", bean.sk)
                        .withString("product_name", bean.productName)
                        .withString("cartUrl", bean.cartUrl)
                        .withString("zzProductId", bean.zzProductId)
                        .withSerializable("extra_video", videoEntity)
                        .withString("extra_qcCode", bean.qcCode)
                        .withString("extra_isPassive", bean.isPassive)
                        .withString("extra_isHideFeedback", bean.isHideFeedback)
                        .withString("extra_isHideDownImage", bean.isHideDownImage)
                        .withString("extra_cancleAnimated", bean.cancleAnimated)
                        .withSerializable("extra_imgList", slidePicIndex)
                        .withString("extra_check_result_title", bean.extra_check_result_title)
                        .withParcelableArrayList("extra_check_result_list", bean.extra_check_result_list)
                        .withString("extra_title_index", titleIndex)
                        .withString("business_type", bean.businessType)
                        .navigateFrom(context)
            }
            // Returns true even when the JSON did not parse and nothing opened.
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 148: evaluation list route that takes one RelevantEvaluateBean built from the JSON.
     */
    class RouteCaseShopEvaluateMachineFriend : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val info = JsonUtils.fromJson(url, JsEvaluateListInfo::class.java)
            if (info != null) {
                // Copies title, evaluation type, product type, product id and model id into the
                // bean, which goes out as a single Serializable extra. isShowBuy keeps the bean's
                // own default here.
                val relevantEvaluateBean = RelevantEvaluateBean()
                relevantEvaluateBean.title = info.title
                relevantEvaluateBean.evaluationType = info.evaluationType
                relevantEvaluateBean.productType = info.productType
                relevantEvaluateBean.product_id = info.productId
                relevantEvaluateBean.model_id = info.modelId
                ZLJRouter.getInstance()
                        .build("/evaluate/machineFriend")
                        .withSerializable(
                                "extra_params",
                                relevantEvaluateBean
                        )
                        .navigateFrom(context)
                return true
            }
            // Returns false when the JSON does not parse, and no screen opens.
            return false
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 149: builds the same bean as index 148 but targets the relevant-evaluation route.
     */
    class RouteCaseShopEvaluateRelevant : IRouteCase {

        override fun routeByUrl(context: Context, url: String?): Boolean {
            val info = JsonUtils.fromJson(url, JsEvaluateListInfo::class.java)
            info?.let {
                val relevantEvaluateBean = RelevantEvaluateBean()
                relevantEvaluateBean.title = it.title
                relevantEvaluateBean.evaluationType = it.evaluationType
                relevantEvaluateBean.productType = it.productType
                relevantEvaluateBean.product_id = it.productId
                relevantEvaluateBean.model_id = it.modelId
                // This assignment is the only difference between the beans sent by indexes 148 and
                // 149.
                relevantEvaluateBean.isShowBuy = false
                ZLJRouter.getInstance()
                        .build("/evaluate/relevant")
                        .withSerializable(
                                "extra_params",
                                relevantEvaluateBean
                        )
                        .navigateFrom(context)
                return true
            }
            return false
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 152: shows OrderVirtualBlindBoxDialog for an order.
     */
    class RouteCaseShopBlindBox : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val info = JsonUtils.fromJson(url, JsVirtualBlindBoxInfo::class.java)
            info?.let {
                // The dialog is built and shown only when virtualH5Url is non-empty. This is the
                // only path that returns true; a failed parse or an empty address returns false.
                if (!BeanUtils.isEmpty(it.virtualH5Url)) {
                    val dialog = OrderVirtualBlindBoxDialog()
                    val bundle = Bundle()
                    bundle.putString("extra_url", info.virtualH5Url)
                    bundle.putString("extra_order_no", info.orderNo)
                    dialog.arguments = bundle
                    // The dialog is attached to the activity's support fragment manager, using the
                    // dialog's simple class name as its tag.
                    dialog.show(
                            (context as FragmentActivity).supportFragmentManager,
                            OrderVirtualBlindBoxDialog::class.java.simpleName
                    )
                    return true
                }
            }
            return false
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 93: brand pavilion route keyed by brandHallId. It returns true whether or not the bean
     * parsed.
     */
    class RouteCaseShopBrandPavilion : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val info = JsonUtils.fromJson(url, BrandPavilionInfo::class.java)
            info?.let {
                ZLJRouter.getInstance()
                        .build("/brandPavilion/main")
                        .withString("extra_brand_hall_id", it.brandHallId)
                        .navigateFrom(context)
            }

            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 168: snapshot detail route. The bean's orderId is sent as extra_order_no.
     */
    class RouteCaseShopOrderShoot : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val bean = JsonUtils.fromJson(url, SnapshootBean::class.java)
            bean?.let {
                ZLJRouter.getInstance()
                        .build("/shopping/product/snapshootDetail")
                        .withString("extra_order_no", it.orderId)
                        .navigateFrom(context)
            }
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Index 169: coupon history screen.
     */
    class RouteCaseCouponHistory : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {

            // The url argument is not read. The activity starts through
            // ZLJGoOtherGroup.startActivity with an empty Bundle.
            ZLJGoOtherGroup.startActivity(context, CouponHistoryActivity::class.java, Bundle())
            return true
        }

        override fun routeByPath(context: Context, url: String?, methodCall: String?): Boolean {
            return super.routeByPath(context, url, methodCall)
        }

        override fun routeWithParams(context: Context, methodCall: String?, params: Map<*, *>?): Boolean {
            return super.routeWithParams(context, methodCall, params)
        }
    }

    /**
     * Holds the index list that is shared by every instance of this group.
     */
    companion object {
        /**
         * The same 26 indexes in the same order as registerRouteCases. Nothing here derives one
         * list from the other, so a new case has to be added to both.
         */
        private val routeIds = intArrayOf(13, 94, 95, 137, 111, 113, 97, 104, 105, 106, 107, 26, 82, 109, 135, 136, 89, 134, 157, 163, 148, 149, 152, 93, 168, 169)

        /**
         * Returns the stored array itself, not a copy, so anything a caller writes into it is seen
         * by every later caller. It does not touch the instance table, so it works before any
         * handle call.
         */
        fun getEmptyIds(): IntArray {
            return routeIds
        }
    }
}
