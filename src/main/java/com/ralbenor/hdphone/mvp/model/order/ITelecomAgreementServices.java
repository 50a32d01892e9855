/*
 * Declares one Retrofit GET that fetches agreement info, sending the map as query parameters under
 * the urlname header user_order.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface ITelecomAgreementServices {
    @GET("api/order/agreement_info")
    @Headers("urlname:user_order")
    Observable<BaseResponse> getAgreementInfo(@QueryMap Map<String, String> requestBody);
}
