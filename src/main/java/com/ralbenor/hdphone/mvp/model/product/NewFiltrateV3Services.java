/*
 * Declares the single Retrofit GET for the mall's second version of filter parameters, sent as
 * query parameters under the ralsavex urlname header.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * @类描述：商城筛选项V2接口
 */
public interface NewFiltrateV3Services {

    /**
     * The payload reuses ProductSearchResultBrandBean.DataBean rather than a filter-specific type.
     */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/filterParamV2")
    Observable<NewBaseResponse<ProductSearchResultBrandBean.DataBean>> getFilterParamsV2(@QueryMap Map<String, String> params);

}
