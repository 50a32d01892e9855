/*
 * Declares the Retrofit endpoints for the trade-in order list and its cancellation, each tagged
 * with the urlname:recycle header. Paths without a leading slash are resolved under the base URL's
 * path, while /order/cancel_send_back replaces that path.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.RecycleCancelBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean;
import com.ralbenor.module_recycle.bean.entity.RecycleExchangeOrderListResp;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * @Filename : RecycleExchangeOrderListServices
 * @Package : com.ralbenor.module_recycle.model
 */
public interface RecycleExchangeOrderListServices {

    /**
     * Params are sent as query parameters, and Retrofit rejects a null map, key or value.
     */
    @GET("order/cancel_order")
    @Headers({"urlname:recycle"})
    Observable<RecycleCancelBean> cancelOrder(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/order/cancel_send_back")
    Observable<BaseResponse> cancelSendBack(@FieldMap Map<String, String> params);

    @GET("order/cancel_list")
    @Headers({"urlname:recycle"})
    Observable<RecycleCancelOrderBean> getCancelList();

    /**
     * Order list for the bindnew flow, read with query parameters.
     */
    @GET("bindnew/order/order_list")
    @Headers({"urlname:recycle"})
    Observable<RecycleExchangeOrderListResp> getOrderList(@QueryMap Map<String, String> params);
}
