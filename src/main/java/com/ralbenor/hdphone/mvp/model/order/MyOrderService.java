/*
 * Declares the single Retrofit GET for the order tab list; it takes no parameters and is tagged
 * with the urlname header ralsavex.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.MyOrderListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface MyOrderService {
    /**
     * 订单tab
     */
    @GET("zz/transfer/getZljOrderTabList")
    @Headers("urlname:ralsavex")
    Observable<MyOrderListBean> getOrderTabList();
}
