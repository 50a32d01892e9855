/*
 * Retrofit endpoint that sends the map as form-encoded POST fields to getCustomerUrl, adds an
 * urlname header, and emits the parsed CustomerServicesUrlBean.
 */
package com.ralbenor.platformsdk.logic.core.customer;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CustomerService {

    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zzopen/zljmall/getCustomerUrl")
    Observable<CustomerServicesUrlBean> fetchCustomerUrl(@FieldMap Map<String, String> params);
}
