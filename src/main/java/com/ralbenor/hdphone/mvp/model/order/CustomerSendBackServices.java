package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.CustomerSendBackSubmitBean;
import com.ralbenor.hdphone.mvp.entity.order.ExpressDoorTimeBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for sending items back: the courier's pick-up times and the send-back request
 * (a multipart body with the form and its photos). No address of them stands anywhere, so each
 * path is named from the page's method that sends it.
 */
public interface CustomerSendBackServices {
    @Headers({"urlname:user_order"})
    @GET("api/aftersale/get_express_door_time")
    Observable<ExpressDoorTimeBean> getExpressDoorTime(@QueryMap Map<String, String> params);

    @Headers({"urlname:user_order"})
    @POST("api/aftersale/submit_send_back")
    Observable<CustomerSendBackSubmitBean> submitSendBack(@Body RequestBody body);
}
