/*
 * Declares the after-sale list's Retrofit requests: a GET whose filter map becomes query
 * parameters, and a form POST that cancels an after-sale. Both carry the urlname user_order
 * header.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.AfterSaleListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AfterSaleListServices {
    @GET("api/aftersale/aftersale_list")
    @Headers({"urlname:user_order"})
    Observable<AfterSaleListBean> getAfterSaleList(@QueryMap Map<String, String> filter);

    /**
     * FormUrlEncoded is required for FieldMap; Retrofit rejects null keys or null values in the
     * map.
     */
    @FormUrlEncoded
    @Headers({"urlname:user_order"})
    @POST("api/aftersale/cancel_aftersale")
    Observable<BaseResponse> cancelAfterSale(@FieldMap Map<String,String> params);
}
