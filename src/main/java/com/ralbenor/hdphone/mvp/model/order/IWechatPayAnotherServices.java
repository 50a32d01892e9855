/*
 * Declares Retrofit calls for an order paid by a friend: a GET for the shared friends detail, and
 * a form POST that creates the order.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo;
import com.ralbenor.hdphone.mvp.entity.order.WechatPayAnotherBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IWechatPayAnotherServices {
    /**
     * 助力订单详情 分享给好友
     */
    @GET("api/order/friends_detail")
    @Headers("urlname:user_order")
    Observable<WechatPayAnotherBean> getFriendsDetail(@QueryMap Map<String, String> requestBody);

    /**
     * Unlike the other call here, this one is tagged with a header named dynamic, value
     * orderCreate, instead of urlname.
     */
    @FormUrlEncoded
    @Headers("dynamic:orderCreate")
    @POST("api/order/create")
    Observable<SureOrderPayInfo> createOrder(@FieldMap Map<String, String> requestBody);
}
