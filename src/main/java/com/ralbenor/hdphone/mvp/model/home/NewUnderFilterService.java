/*
 * Declares the single endpoint that returns the home product list, wrapped in NewBaseResponse.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface NewUnderFilterService {
    /**
     * The leading slash resolves the path from the host root, and each map entry becomes a query
     * parameter.
     */
    @GET("/zzopen/zljgoods/homeProductList")
    @Headers("urlname:ralsavex")
    Observable<NewBaseResponse<ProductListResBean>> getHomeProductList(@QueryMap Map<String, String> data);
}
