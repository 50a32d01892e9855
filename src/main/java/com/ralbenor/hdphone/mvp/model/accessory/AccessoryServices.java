/*
 * Declares the Retrofit endpoints for the accessory pages: presale detail, reservation, sale
 * alert, reservation update, cart count, add to cart, coupon claim, the claimable coupon list and
 * the accessory category list. Every method returns an RxJava Observable of the parsed response.
 * GET methods take the caller's map as query parameters, and POST methods are form-encoded with
 * the map as fields. getAccessoryList takes no map at all.
 */
package com.ralbenor.hdphone.mvp.model.accessory;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryListBean;
import com.ralbenor.hdphone.mvp.entity.accessory.AccessoryDetailAddShopCartBean;
import com.ralbenor.hdphone.mvp.entity.accessory.PatDetailBean;
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Under Retrofit's URL rules, paths starting with a slash (pat_go_qg, add_alert, the zz and zzopen
 * ones) resolve from the root of the host, while api/panic, api/bonus ones resolve against the
 * base URL's path, so keep the slash as written. addAlert is the only method here without a
 * urlname header.
 */
public interface AccessoryServices {

    /**
     * 配件预售详情页
     */
    @Headers({"urlname:product"})
    @GET("api/panic/pat_detail")
    Observable<PatDetailBean> getPatDetail(@QueryMap Map<String, String> params);

    /**
     * 配件预约
     */
    @Headers({"urlname:qg"})
    @GET("/pat_go_qg")
    Observable<BaseResponse> patGoQg(@QueryMap Map<String, String> params);

    /**
     * 添加抢购提醒
     */
    @FormUrlEncoded
    @POST("/api/qg/add_alert")
    Observable<BaseResponse> addAlert(@FieldMap Map<String, String> params);

    /**
     * 预约更新
     */
    @Headers({"urlname:ralsavex"})
    @GET("/zzopen/zljactivity/panicBuyToPat")
    Observable<BaseResponse> panicBuyToPat(@QueryMap Map<String, String> params);


    /**
     * 购物车数量 (no file names this path)
     */
    @Headers({"urlname:ralsavex"})
    @GET("/zz/transfer/cartNum")
    Observable<PatShopCartNumBean> getShopCartNum(@QueryMap Map<String, String> params);

    /**
     * 加入购物车: the product detail's cart request (ProductServices.addToCart)
     */
    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("/zz/transfer/addCat")
    Observable<AccessoryDetailAddShopCartBean> addToShopCart(@FieldMap Map<String, String> params);

    /**
     * 领取优惠券: the coupon claim that MainServices.drawBonus sends
     */
    @FormUrlEncoded
    @Headers({"urlname:activity"})
    @POST("api/bonus/draw_bonus")
    Observable<ProductDetailReceiveCouponBean> receiveCoupon(@FieldMap Map<String, String> params);

    /**
     * 商品可领优惠券列表 (no file names this path)
     */
    @Headers({"urlname:activity"})
    @GET("api/bonus/product_bonus_list")
    Observable<ProductDetailCouponListBean> getCouponList(@QueryMap Map<String, String> params);

    /**
     * The accessory shop's categories with their products (no address anywhere: named from the
     * page's request).
     */
    @Headers({"urlname:ralsavex"})
    @GET("/zz/transfer/getAccessoryList")
    Observable<AccessoryListBean> getAccessoryList();

}
