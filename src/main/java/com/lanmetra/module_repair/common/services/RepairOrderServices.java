/*
 * Declares the Retrofit HTTP endpoints for repair orders: listing, detail, modify log, tracking,
 * cancelling, payment type and signing, confirming and creating orders, the success data and
 * send-in repair orders. Every method sends the header urlname: up_door_repair and carries a
 * RepairReqTag id. The GET methods put the map entries into the query string, while the POST
 * methods are form-encoded and send them as body fields. Each method returns an RxJava Observable,
 * so no request goes out until it is subscribed.
 */
package com.lanmetra.module_repair.common.services;

import com.lanmetra.module_repair.common.reqtag.RepairReqTag;
import com.lanmetra.module_repair.entity.RepairGetOrderCommitResp;
import com.lanmetra.module_repair.entity.RepairModifyLogResp;
import com.lanmetra.module_repair.entity.RepairOrderCommitResp;
import com.lanmetra.module_repair.entity.RepairOrderCommitSuccessResp;
import com.lanmetra.module_repair.entity.RepairOrderInfoResp;
import com.lanmetra.module_repair.entity.RepairOrderListResp;
import com.lanmetra.module_repair.entity.RepairOrderTrackResp;
import com.lanmetra.module_repair.entity.RepairPaySignResp;
import com.lanmetra.module_repair.entity.RepairPayTypeResp;
import com.lanmetra.module_repair.entity.RepairSendOrderSubmitResp;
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
 * description : 上门维修订单接口
 */

public interface RepairOrderServices {
    /**
     * Map keys and values become query parameters; Retrofit rejects a null key or value in a
     * QueryMap.
     */
    @RepairReqTag(req = 593924)
    @Headers("urlname:up_door_repair")
    @GET("v1/order/order_list")
    Observable<RepairOrderListResp> getOrderList(@QueryMap Map<String, String> params);

    @RepairReqTag(req = 593926)
    @Headers("urlname:up_door_repair")
    @GET("v1/order/modify_log")
    Observable<RepairModifyLogResp> getModifyLog(@QueryMap Map<String, String> params);

    @RepairReqTag(req = 593927)
    @Headers("urlname:up_door_repair")
    @GET("v1/order/cancel_order")
    Observable<BaseResponse> cancelOrder(@QueryMap Map<String, String> params);

    @RepairReqTag(req = 593925)
    @Headers("urlname:up_door_repair")
    @GET("v1/order/order_info")
    Observable<RepairOrderInfoResp> getOrderDetail(@QueryMap Map<String, String> params);

    @RepairReqTag(req = 593928)
    @Headers("urlname:up_door_repair")
    @GET("v1/order/get_pay_type")
    Observable<RepairPayTypeResp> getPayType(@QueryMap Map<String, String> params);

    @RepairReqTag(req = 593929)
    @Headers("urlname:up_door_repair")
    @GET("v1/order/get_pay_sign")
    Observable<RepairPaySignResp> getPaySign(@QueryMap Map<String, String> params);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * on the base URL, unlike the relative v1/... paths of the GET methods above.
     */
    @RepairReqTag(req = 593938)
    @FormUrlEncoded
    @Headers("urlname:up_door_repair")
    @POST("/v1/order/comfirm_order")
    Observable<RepairGetOrderCommitResp> getOrderCommitData(@FieldMap Map<String, String> param);

    /**
     * Form-encoded: each map entry is sent as a url-encoded body field, and Retrofit rejects a
     * null key or value.
     */
    @RepairReqTag(req = 593937)
    @FormUrlEncoded
    @Headers("urlname:up_door_repair")
    @POST("/v1/order/create_order")
    Observable<RepairOrderCommitResp> submitOrder(@FieldMap Map<String, String> param);

    @RepairReqTag(req = 593936)
    @Headers("urlname:up_door_repair")
    @GET("v1/order/order_track")
    Observable<RepairOrderTrackResp> getOrderTrack(@QueryMap Map<String, String> params);

    /**
     * This GET uses an absolute path, so like the POST methods it ignores any path segment of the
     * base URL.
     */
    @RepairReqTag(req = 593939)
    @Headers("urlname:up_door_repair")
    @GET("/v1/order/success_order")
    Observable<RepairOrderCommitSuccessResp> getRepairOrderSuccessData(@QueryMap Map<String, String> param);


    @RepairReqTag(req = 593940)
    @FormUrlEncoded
    @Headers("urlname:up_door_repair")
    @POST("/v1/send_repair/add_order")
    Observable<RepairSendOrderSubmitResp> submitSendRepairOrder(@FieldMap Map<String, String> param);
}
