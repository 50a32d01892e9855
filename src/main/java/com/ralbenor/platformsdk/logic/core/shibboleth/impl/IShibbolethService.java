package com.ralbenor.platformsdk.logic.core.shibboleth.impl;

import com.ralbenor.platformsdk.ui.base.dialog.bean.ShibbolethBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * @function 暗号相关api接口
 */
public interface IShibbolethService {

    /**
     * @function: 获取JumpUrl
     */
    @Headers("dynamic:staticDetailConfig")
    @GET("/api/product/detail")
    Observable<ShibbolethBean> getJumpUrl(@QueryMap Map<String, String> params);


    /**
     * 商品详情
     *
     * @return ShibbolethBean
     */
    @Headers("dynamic:staticDetail")
    @GET("/api/product/detail")
    Observable<ShibbolethBean> getStaticDetail(@QueryMap Map<String, String> params);

    /**
     * @return ShibbolethBean
     * @function: 暗号获取商品详情
     */
    @Headers("urlname:product")
    @GET("/api/pretty/product/detail")
    Observable<ShibbolethBean> getProductDetail(@QueryMap Map<String, String> params);
}
