/*
 * Declares the two bargain GETs, detail and cancel. Both send the map as query parameters under
 * the urlname header user_order, and both are called from NewBargainModel and
 * OrderDetailModelImpl.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.BargainCancelBean;
import com.ralbenor.hdphone.mvp.entity.order.NewBargainBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface NewBargainService {
    /**
     * 订单-订单详情 帮我砍价
     */
    @GET("api/order/detail_bargain")
    @Headers("urlname:user_order")
    Observable<NewBargainBean> getBargainDetail(@QueryMap Map<String, String> params);

    /**
     *取消砍价
     */
    @GET("api/bargain/cancel_bargain")
    @Headers("urlname:user_order")
    Observable<BargainCancelBean> cancelBargain(@QueryMap Map<String, String> params);
}
