/*
 * Declares the order detail page's requests. Form POSTs confirm receipt, delete, cancel or refund
 * an order, change the receipt address, notify delivery, fetch the order's details and apply for a
 * refund. Two GETs fetch recommended products. The writes send their map as form fields and return
 * BaseResponse or a page-specific bean. The recommendation GETs send query parameters and return a
 * NewBaseResponse of ProductListResBean.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.OrderDetailBean;
import com.ralbenor.hdphone.mvp.entity.order.PutProgressBean;
import com.ralbenor.hdphone.mvp.entity.order.ReturnMoneyBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Order detail endpoints; most go to the ralsavex host, and applyRefund goes to user_order.
 */
public interface IOrderDetailServices {
    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zz/transfer/zljConfirmReceipt")
    Observable<BaseResponse> confirmReceipt(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zz/transfer/zljDelOrder")
    Observable<BaseResponse> deleteOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zz/transfer/zljUpdateReceiptAddress")
    Observable<BaseResponse> updateReceiptAddress(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zz/transfer/zljCancelOrder")
    Observable<BaseResponse> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * Returns ReturnMoneyBean rather than BaseResponse; among the zz/transfer POSTs, only
     * notifyDeliver and getZljOrderDetails also return their own bean.
     */
    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zz/transfer/zljRefundOrder")
    Observable<ReturnMoneyBean> refundOrder(@FieldMap Map<String, String> map);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path on
     * the base URL, while paths without it are resolved relative to the base URL.
     */
    @GET("/zzopen/zljmall/paySuccessRec")
    @Headers({"urlname:ralsavex"})
    Observable<NewBaseResponse<ProductListResBean>> getPaySuccessRec(@QueryMap Map<String, String> params);

    @GET("/zzopen/zljmall/orderDetailRec")
    @Headers({"urlname:ralsavex"})
    Observable<NewBaseResponse<ProductListResBean>> getOrderDetailRec(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zz/transfer/zljNotifyDeliver")
    Observable<PutProgressBean> notifyDeliver(@FieldMap Map<String, String> map);

    /**
     * Also rooted with a leading slash, unlike the other zz/transfer POSTs, so it ignores any path
     * on the base URL.
     */
    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("/zz/transfer/getZljOrderDetails")
    Observable<OrderDetailBean> getZljOrderDetails(@FieldMap Map<String, String> map);

    /**
     * Unlike every other method here, this one goes to user_order instead of ralsavex, with a path
     * under api/order.
     */
    @FormUrlEncoded
    @Headers({"urlname:user_order"})
    @POST("api/order/apply_refund")
    Observable<BaseResponse> applyRefund(@FieldMap Map<String, String> params);
}
