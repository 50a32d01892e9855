/*
 * Retrofit interface with one GET to service_order_list, tagged urlname:user_order; the map's
 * entries become query parameters and the response is read as ServicesAmendOrderBean.
 */
package com.ralbenor.hdphone.mvp.model.customer;

import com.ralbenor.hdphone.mvp.entity.customer.ServicesAmendOrderBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * @Description: API接口服务.
 */
public interface IContactServicesAmendAddressServices {
    @GET("api/order/service_order_list")
    @Headers("urlname:user_order")
    Observable<ServicesAmendOrderBean> getServiceOrderList(@QueryMap Map<String, String> map);
}
