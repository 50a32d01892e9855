/*
 * Declares the two Retrofit product-detail GET endpoints used for clipboard product codes; both
 * take the query map and emit a ShibbolethBean, but they differ in path and custom header.
 */
package com.ralbenor.platformsdk.logic.core.dialog;

import com.ralbenor.platformsdk.ui.base.dialog.bean.ShibbolethBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface IShibbolethService {

    @Headers({"urlname:product"})
    @GET("/api/pretty/product/detail")
    Observable<ShibbolethBean> getProductDetail(@QueryMap Map<String, String> paramMap);

    /**
     * ShibbolethManage calls this for product type "1" and getProductDetail for type "3".
     */
    @Headers({"dynamic:staticDetail"})
    @GET("/api/product/detail")
    Observable<ShibbolethBean> getStaticProductDetail(@QueryMap Map<String, String> paramMap);
}
