package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.CheckLogisticsBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * Retrofit service for logistics checks.
 */
public interface CheckLogisticsServices {
    /**
     * The track of an order's parcel (token, order_no).
     */
    @GET("api/order/logistics_info")
    @Headers({"urlname:user_order"})
    Observable<CheckLogisticsBean> getLogisticsInfo(@QueryMap Map<String, String> params);

    /**
     * The track of an after-sale's parcel (token, after_id).
     */
    @GET("api/aftersale/after_sale_logistics")
    @Headers({"urlname:user_order"})
    Observable<CheckLogisticsBean> getAfterSaleLogistics(@QueryMap Map<String, String> params);
}
