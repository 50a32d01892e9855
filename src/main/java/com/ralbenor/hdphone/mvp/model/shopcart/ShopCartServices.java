/*
 * Retrofit declarations for the cart. The six reads are GETs whose map becomes the query string,
 * and the three changes (delete, update, clear sold-out) are form POSTs whose map becomes the
 * body. Every method sends the same urlname header. Every path starts with a slash, so Retrofit
 * resolves it from the base URL's host root and drops any path the base URL has.
 */
package com.ralbenor.hdphone.mvp.model.shopcart;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.bean.jsonbean.ShopCartBean;
import com.ralbenor.hdphone.mvp.entity.product.NewProductEditorRecommendBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.entity.product.UserVsAndCollectBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The shopping cart's requests. No address of them stands anywhere, so each path is named from
 * the cart presenter's method that sends it.
 */
public interface ShopCartServices {
    @Headers({"urlname:ralsavex"})
    @GET("/zz/transfer/getShopCartList")
    Observable<ShopCartBean> getShopCartList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("/zz/transfer/deleteCart")
    Observable<BaseResponse> deleteCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("/zz/transfer/updateShopCart")
    Observable<BaseResponse> updateShopCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("/zz/transfer/clearSoldOutGoods")
    Observable<BaseResponse> clearSoldOutGoods(@FieldMap Map<String, String> params);

    /**
     * Shares AccessoryShopBean with getAccessoryShop below; only the path differs.
     */
    @Headers({"urlname:ralsavex"})
    @GET("/zz/transfer/getAccessorySku")
    Observable<AccessoryShopBean> getAccessorySku(@QueryMap Map<String, String> params);

    @Headers({"urlname:ralsavex"})
    @GET("/zz/transfer/getAccessoryShop")
    Observable<AccessoryShopBean> getAccessoryShop(@QueryMap Map<String, String> params);

    @Headers({"urlname:ralsavex"})
    @GET("/zz/transfer/getCouponList")
    Observable<ProductDetailCouponListBean> getCouponList(@QueryMap Map<String, String> params);

    @Headers({"urlname:ralsavex"})
    @GET("/zz/transfer/getUserVsAndCollect")
    Observable<UserVsAndCollectBean> getUserVsAndCollect(@QueryMap Map<String, String> params);

    @Headers({"urlname:ralsavex"})
    @GET("/zz/transfer/getRecommend")
    Observable<NewProductEditorRecommendBean> getRecommend(@QueryMap Map<String, String> params);
}
