/*
 * Declares one form-encoded POST that sends the order fields from a map and emits the parsed
 * CommitMessageBean; a null key or value in the map makes Retrofit throw.
 */
package com.ralbenor.module_lease.mvp.service;

import com.ralbenor.module_lease.entity.CommitMessageBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CompleteMessageServices {

    @FormUrlEncoded
    @POST("api/order/add_order")
    @Headers("urlname:lease")
    Observable<CommitMessageBean> addOrder(@FieldMap Map<String, String> params);
}
