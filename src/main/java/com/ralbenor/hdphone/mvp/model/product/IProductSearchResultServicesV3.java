/*
 * Declares the Retrofit endpoints of the search result list: the contrast count, liked products,
 * the product list, and adding to or removing from the contrast pool. All five use the ralsavex
 * urlname header. The POST methods send their map as a form-encoded body, and the GET sends it as
 * query parameters.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.entity.product.ProductContrastBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 搜索结果页接口
 */
public interface IProductSearchResultServicesV3 {
    /**
     * Declares the same relative path and header as
     * IProductSearchResultServices.getContrastNumber, with the same ProductContrastNumBean result.
     */
    @Headers("urlname:ralsavex")
    @GET("zzopen/zljmall/contrastNumber")
    Observable<ProductContrastNumBean> getContrastNumber(@QueryMap Map<String, String> params);


    /**
     * getLikeProducts and getProductList both decode into NewBaseResponse of ProductListResBean,
     * so one parsing path can handle either response.
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("/zzopen/zljmall/searchResultLikeProduct")
    Observable<NewBaseResponse<ProductListResBean>> getLikeProducts(@FieldMap Map<String, String> params);

    /**
     * 获取列表
     *
     * @param params 参数
     * @return 列表
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("/zzopen/zljgoods/productList")
    Observable<NewBaseResponse<ProductListResBean>> getProductList(@FieldMap Map<String, String> params);


    /**
     * 加入对比池
     *
     * @param params 参数
     * @return ProductContrastBean
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zzopen/zljmall/addToCmpPool")
    Observable<ProductContrastBean> addToContrastPool(@FieldMap Map<String, String> params);

    /**
     * 移除对比池
     *
     * @param params 参数
     * @return ProductContrastBean
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zzopen/zljmall/delFromCmpPool")
    Observable<ProductContrastBean> removeFromContrastPool(@FieldMap Map<String, String> params);
}
