/*
 * Retrofit interface for three order lists. Each is a GET whose map becomes query parameters and
 * whose response is ServicesOrderBean, and they differ only in path and urlname header (lease,
 * user_order, recycle).
 */
package com.ralbenor.hdphone.mvp.model.customer;

import com.ralbenor.hdphone.mvp.entity.customer.ServicesOrderBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * @Description: 全部订单Services
 */
public interface IContactServicesOrderModelServices {
    // 我的租机
    @GET("api/order/consult_order_list")
    @Headers("urlname:lease")
    Observable<ServicesOrderBean> getConsultOrderList(@QueryMap Map<String, String> map);

    /**
     * Same path and header as the address-amend service, but the response is parsed as
     * ServicesOrderBean.
     */
    @GET("api/order/service_order_list")
    @Headers("urlname:user_order")
    Observable<ServicesOrderBean> getServiceOrderList(@QueryMap Map<String, String> map);

    // 回收订单
    @GET("order/order_list_for_kefu")
    @Headers("urlname:recycle")
    Observable<ServicesOrderBean> getKefuOrderList(@QueryMap Map<String, String> map);
}
