/*
 * Declares the Retrofit GET endpoints of the filter panel: attribute lists, price ranges, property
 * parameters and whether any product matches a filter, split between product and ralsavex urlname
 * headers. Every method returns the NewBaseResponse envelope and sends its map as query
 * parameters. Paths with a leading slash resolve from the host root.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.entity.product.FilterCountBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * @依赖的接口：
 * 1. 查看某商品是否存在：api/product/filter_count
 */
public interface NewFiltrateServices {

    /**
     * The product host serves these endpoints; the ones marked ralsavex go to the mall host.
     */
    @Headers("urlname:product")
    @GET("api/product/filter_attr")
    Observable<NewBaseResponse<FilterPropertyBean>> getFilterAttr(@QueryMap Map<String, String> params);

    /**
     * This method takes no parameters, so the product price ranges are requested without any of
     * the current selection, unlike getMallFilterPrice.
     */
    @Headers("urlname:product")
    @GET("api/product/filter_price_v2")
    Observable<NewBaseResponse<FilterPriceBean>> getFilterPrice();

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/filterPriceV2")
    Observable<NewBaseResponse<FilterPriceBean>> getMallFilterPrice(@QueryMap Map<String, String> params);

    /**
     * checkHasProduct and getFilterCount both decode into FilterCountBean but go to different
     * paths under different urlname headers.
     */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/checkHasProduct")
    Observable<NewBaseResponse<FilterCountBean>> checkHasProduct(@QueryMap Map<String, String> params);

    @Headers("urlname:product")
    @GET("/api/product/filter_count")
    Observable<NewBaseResponse<FilterCountBean>> getFilterCount(@QueryMap Map<String, String> params);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/filterParam")
    Observable<NewBaseResponse<FilterPropertyBean>> getFilterParams(@QueryMap Map<String, String> params);
}
