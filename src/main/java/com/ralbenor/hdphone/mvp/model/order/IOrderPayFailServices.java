package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.OrderPayFailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the order payment failure page.
 */
public interface IOrderPayFailServices {
    /** No file names this address: it is named after the page's request. */
    @Headers("urlname:user_order")
    @GET("api/order/pay_fail_info")
    Observable<OrderPayFailBean> getPayFailInfo(@QueryMap Map<String, String> params);
}
