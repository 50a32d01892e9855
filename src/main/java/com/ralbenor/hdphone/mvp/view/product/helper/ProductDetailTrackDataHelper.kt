/*
 * Sends analytics events for the product detail page through SensorDataTracker. Every method
 * except trackPageView starts from event(), which names the event, sets the given context's class
 * as page info and adds the product's spu id and name. Each method then adds its own fields and
 * calls track(). Several methods use the fixed event click_goods_details_page with a fixed
 * operation_area, while the others take the event name, module and area from the caller.
 */
package com.ralbenor.hdphone.mvp.view.product.helper

import android.content.Context
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean
import com.ralbenor.hdphone.mvp.entity.product.SpuProCheckBean
import com.ralbenor.zljtrackmodule.SensorDataTracker

/**
 * The unify product detail's tracking: each event carries the page, the area and module that were
 * used, and the product (spu id and name).
 */
object ProductDetailTrackDataHelper {
    private var tag = "ProductDetailTrackDataHelper"

    /**
     * The reported page is the runtime class of whatever Context is passed. A null product passes
     * null for both goods fields.
     */
    private fun event(context: Context, eventName: String, product: ProductDetailUnifyBean.DataBean?): SensorDataTracker.SensorData =
        SensorDataTracker.getInstance().newSensorData(eventName)
            .withPageInfoClass(context.javaClass)
            .withString("goods_id", product?.spu_id)
            .withString("goods_name", product?.spu_name)

    /** A tap on one of the page's controls; extra, when given, is sent as the operation's content. */
    fun trackClick(context: Context, module: String?, area: String?, eventName: String, product: ProductDetailUnifyBean.DataBean?, extra: String?) {
        event(context, eventName, product).withString("operation_module", module)
            .withString("operation_area", area).withString("operation_content", extra).track()
    }

    /**
     * Built without event(), so the page view carries only the id it is given and no goods name.
     */
    fun trackPageView(context: Context, spuId: String?) {
        SensorDataTracker.getInstance().newSensorData("goods_details_page_view")
            .withPageInfoClass(context.javaClass).withString("goods_id", spuId).track()
    }

    /** The buy and order buttons, with the sku the check answered. */
    fun trackBuyClick(context: Context, module: String?, area: String?, eventName: String, check: SpuProCheckBean.DataBean?, product: ProductDetailUnifyBean.DataBean?) {
        // The sku id and price come from the check result, not the product. A null check passes
        // both as null.
        event(context, eventName, product).withString("operation_module", module)
            .withString("operation_area", area).withString("sku_id", check?.sku_id)
            .withString("goods_price", check?.price).track()
    }

    fun trackEvaluateClick(context: Context, reviewId: String?, rank: Int, product: ProductDetailUnifyBean.DataBean?) {
        // rank is sent unchanged, unlike trackServiceAssurance and trackBannerClick, which turn a
        // zero-based position into a one-based rank.
        event(context, "click_goods_details_page", product).withString("operation_module", "评价")
            .withString("operation_area", "10191.8").withString("review_id", reviewId).withInt("operation_rank", rank).track()
    }

    fun trackServiceAssurance(context: Context, position: Int, product: ProductDetailUnifyBean.DataBean?) {
        // Example: position 0 is sent as operation_rank 1.
        event(context, "click_goods_details_page", product).withString("operation_module", "服务保障")
            .withString("operation_area", "10191.10").withInt("operation_rank", position + 1).track()
    }

    fun trackBannerClick(context: Context, position: Int, product: ProductDetailUnifyBean.DataBean?, banner: CommodityDetailBean.DataBean.BannerItem?) {
        // A null banner or an empty video_url reports the picture module, and any other banner
        // reports the video module.
        event(context, "click_goods_details_page", product).withString("operation_module", if (banner?.video_url.isNullOrEmpty()) "图片" else "视频")
            .withString("operation_area", "10191.2").withInt("operation_rank", position + 1).track()
    }

    fun trackTabClick(context: Context, tabName: String?, rank: Int, product: ProductDetailUnifyBean.DataBean?) {
        // The tab's own name becomes the module, and rank is passed as given.
        event(context, "click_goods_details_page", product).withString("operation_module", tabName)
            .withString("operation_area", "10191.3").withInt("operation_rank", rank).track()
    }

    /** Adding to or removing from the collection (eventName "add_favour" or "cancel_favour"). */
    fun trackFavour(context: Context, module: String?, area: String?, eventName: String, product: ProductDetailUnifyBean.DataBean?) {
        event(context, eventName, product).withString("operation_module", module).withString("operation_area", area).track()
    }

    /**
     * Works the same as trackFavour, with action added as operation_content.
     */
    fun trackFavourCompare(context: Context, module: String?, area: String?, eventName: String, product: ProductDetailUnifyBean.DataBean?, action: String?) {
        event(context, eventName, product).withString("operation_module", module).withString("operation_area", area)
            .withString("operation_content", action).track()
    }

    fun trackAddShopCart(context: Context, skuId: String?, product: ProductDetailUnifyBean.DataBean?) {
        // Sent with the sku id only, with no module or area.
        event(context, "add_shopping_cart", product).withString("sku_id", skuId).track()
    }

    fun trackReceiveCoupon(context: Context, coupon: ProductDetailCouponListBean.DataBean.ListBean?, product: ProductDetailUnifyBean.DataBean?) {
        // Identifies the coupon by its bonus_code, sent as coupon_code.
        event(context, "get_coupon", product).withString("coupon_code", coupon?.bonus_code).track()
    }

    fun trackCustomerService(context: Context, product: ProductDetailUnifyBean.DataBean?) {
        // Uses a fixed area and sets no module.
        event(context, "click_customer_service", product).withString("operation_area", "10191.6").track()
    }
}
