/*
 * Declares the order-list HTTP calls as a Retrofit interface. Every method sends its params map as
 * form-encoded body fields and returns an RxJava Observable, so no request is made until a caller
 * subscribes. The map keys become the form field names exactly as given, so callers must supply
 * the keys each backend path expects. The ralsavex methods are split across two path prefixes,
 * zz/transfer and zzx/transfer, and the method name does not always follow the path. For example,
 * confirmReceipt and confirmZljReceipt post to different paths.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.CancelChangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.ConfirmChangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderListBean;
import com.ralbenor.hdphone.mvp.entity.order.PutProgressBean;
import com.ralbenor.hdphone.mvp.entity.order.ReturnMoneyBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for the order list. The "urlname" header value picks the backend host, so
 * paths under "ralsavex" and "user_order" are resolved against different base URLs.
 */
public interface OrderListServices {

    /**
     * Uses the zzx/transfer prefix, while deleteZljOrder below uses zz/transfer. Both are on the
     * same host, so moving a method between the prefixes changes the endpoint it hits.
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zzx/transfer/remindDeliverGoods")
    Observable<BaseResponse> remindDeliverGoods(@FieldMap Map<String,
            String> params);

    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zz/transfer/zljDelOrder")
    Observable<BaseResponse> deleteZljOrder(@FieldMap Map<String,
            String> params);

    /**
     * Goes to the user_order host, not the ralsavex transfer host, so a path moved between the
     * two groups needs its header changed as well.
     */
    @FormUrlEncoded
    @Headers("urlname:user_order")
    @POST("api/order/cancel_exchange_product")
    Observable<CancelChangeProductBean> cancelExchangeProduct(@FieldMap Map<String
            , String> params);
    //确认收货

    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zz/transfer/zljConfirmReceipt")
    Observable<BaseResponse> confirmZljReceipt(@FieldMap Map<String,
            String> params);
    //申请退款

    @FormUrlEncoded
    @Headers("urlname:user_order")
    @POST("api/order/apply_refund")
    Observable<BaseResponse> applyRefund(@FieldMap Map<String,
            String> params);

    /**
     * Shares the user_order host with applyRefund and the exchange-product calls. The reply is
     * decoded into BaseResponse, so subscribers only see the fields that type declares.
     */
    @FormUrlEncoded
    @Headers("urlname:user_order")
    @POST("api/order/modify_order_address")
    Observable<BaseResponse> modifyOrderAddress(@FieldMap Map<String,
            String> params);
    //取消订单

    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zz/transfer/zljCancelOrder")
    Observable<BaseResponse> cancelZljOrder(@FieldMap Map<String,
            String> params);
    //退款

    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zz/transfer/zljRefundOrder")
    Observable<ReturnMoneyBean> refundZljOrder(@FieldMap Map<String,
            String> params);

    /**
     * Pairs with cancelExchangeProduct: same host and same api/order folder, but each call decodes
     * into its own result bean.
     */
    @FormUrlEncoded
    @Headers("urlname:user_order")
    @POST("api/order/confirm_exchange_product")
    Observable<ConfirmChangeProductBean> confirmExchangeProduct(@FieldMap Map<String
            , String> params);

    //订单列表
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zz/transfer/getZljOrderList")
    Observable<OrderListBean> getZljOrderList(@FieldMap Map<String,
            String> params);

    /**
     * The reply is decoded into PutProgressBean instead of BaseResponse, so changing the declared
     * type changes what every subscriber receives.
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zz/transfer/zljNotifyDeliver")
    Observable<PutProgressBean> notifyZljDeliver(@FieldMap Map<String,
            String> params);


    /**
     * The zzx counterpart of confirmZljReceipt. It is a separate path on the same ralsavex host
     * and sends its fields the same way.
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zzx/transfer/confirmReceipt")
    Observable<BaseResponse> confirmReceipt(@FieldMap Map<String,
            String> params);


    /**
     * Not the same call as applyRefund above: that one goes to api/order on user_order, and this
     * one goes to the zzx/transfer path on ralsavex.
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zzx/transfer/applyForRefund")
    Observable<BaseResponse> applyForRefund(@FieldMap Map<String,
            String> params);


    /**
     * The zzx counterpart of cancelZljOrder, at a different path on the same host.
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("zzx/transfer/cancelOrder")
    Observable<BaseResponse> cancelOrder(@FieldMap Map<String,
            String> params);
}
