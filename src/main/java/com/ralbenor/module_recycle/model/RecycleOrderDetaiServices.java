/*
 * Declares the Retrofit endpoints behind the recycle order-detail screen; each method maps one
 * HTTP path to an RxJava Observable of a response bean. RecycleOrderDetaiModelImpl requests this
 * interface by class from HttpServicesFactory and calls these methods. GET methods take their
 * parameters through @QueryMap, form POSTs use @FieldMap with @FormUrlEncoded, and uploadImage
 * sends a raw RequestBody as-is. Paths written with a leading slash resolve from the host root;
 * the others resolve relative to the base URL's path.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.data.OnDoorRenewOrderDetail;
import com.ralbenor.module_recycle.bean.data.QueryCreditOrderResp;
import com.ralbenor.module_recycle.bean.data.RecWXScoreSignResp;
import com.ralbenor.module_recycle.bean.entity.RecycleApplyNegotiateBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean;
import com.ralbenor.module_recycle.bean.entity.RecycleDetailRecommendBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean;
import com.ralbenor.module_recycle.bean.entity.RecycleUploadImageBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RecycleOrderDetaiServices {

    //取消订单列表
    @GET("order/cancel_list")
    @Headers("urlname:recycle")
    Observable<RecycleCancelOrderBean> getCancelList();

    // 申请议价
    @FormUrlEncoded
    @POST("order/apply_negotiate")
    @Headers("urlname:recycle")
    Observable<RecycleApplyNegotiateBean> applyNegotiate(@FieldMap Map<String, String> params);

    /**
     * 微信支付分查询订单
     *
     * @param queryMap
     * @return Observable<QueryCreditOrderResp>
     */
    @GET("/pay_score/query_order")
    @Headers("urlname:recycle")
    Observable<QueryCreditOrderResp> queryCreditOrder(@QueryMap Map<String, String> queryMap);

    //修改选择取消原因
    @POST("order/update_cancel_reason")
    @FormUrlEncoded
    @Headers("urlname:recycle")
    Observable<RecycleCancelBean> updateCancelReason(@FieldMap Map<String, String> map);

    /**
     * Form POST to /order/add_remarks. Its leading slash makes it ignore any path on the base URL,
     * unlike the relative order/... paths around it.
     */
    @POST("/order/add_remarks")
    @FormUrlEncoded
    @Headers("urlname:recycle")
    Observable<BaseResponse> addRemarks(@FieldMap Map<String, String> map);

    //删除订单
    @POST("order/delete_order")
    @FormUrlEncoded
    @Headers("urlname:recycle")
    Observable<BaseResponse> deleteOrder(@FieldMap Map<String, String> map);

    //确认收款
    @POST("order/confirm_receive_money")
    @FormUrlEncoded
    @Headers("urlname:recycle")
    Observable<BaseResponse> confirmReceiveMoney(@FieldMap Map<String, String> map);

    /**
     * Form POST to order/cancel_send_back, with each map entry sent as one body field.
     */
    @POST("order/cancel_send_back")
    @FormUrlEncoded
    @Headers("urlname:recycle")
    Observable<BaseResponse> cancelSendBack(@FieldMap Map<String, String> map);

    /**
     * Because this is a GET, the map goes into the query string and no body is sent. The path sits
     * under bindnew/order/, like getOrderDetail and editSmTime.
     */
    @GET("bindnew/order/confirm_default_evaluate")
    @Headers("urlname:recycle")
    Observable<BaseResponse> confirmDefaultEvaluate(@QueryMap Map<String, String> map);

    /**
     * 修改上门时间
     *
     * @param map
     * @return BaseResponse
     */
    @POST("/bindnew/order/edit_sm_time")
    @FormUrlEncoded
    @Headers("urlname:recycle")
    Observable<BaseResponse> editSmTime(@FieldMap Map<String, String> map);

    //订单详情
    @GET("bindnew/order/order_detail")
    @Headers("urlname:recycle")
    Observable<OnDoorRenewOrderDetail.Resp> getOrderDetail(@QueryMap Map<String, String> map);

    //上传图片
    @POST("api/home/upload/upload_img")
    Observable<RecycleUploadImageBean> uploadImage(@Body RequestBody body);

    //取消订单
    @GET("order/cancel_order")
    @Headers("urlname:recycle")
    Observable<RecycleCancelBean> cancelOrder(@QueryMap Map<String, String> map);

    //订单详情底部推荐
    @GET("/api/recommend/guess")
    @Headers("urlname:product")
    Observable<RecycleDetailRecommendBean> getRecommendGuess(@QueryMap Map<String, String> map);

    /**
     * 微信支付分-创建订单
     *
     * @param queryMap
     * @return RecWXScoreSignResp
     */
    @POST("/pay_score/create_order")
    @FormUrlEncoded
    @Headers("urlname:recycle")
    Observable<RecWXScoreSignResp> getScoreSign(@FieldMap Map<String, String> queryMap);

    //线上回收订单详情
    @GET("order/rec_order_detail")
    @Headers("urlname:recycle")
    Observable<RecycleOrderDetaiBean> getRecOrderDetail(@QueryMap Map<String, String> map);

    // 修改订单地址
    @POST("api/order/modify_order_address")
    @FormUrlEncoded
    @Headers("urlname:user_order")
    Observable<BaseResponse> modifyOrderAddress(@FieldMap Map<String, String> map);

    //回收机密码提交
    @POST("order/machine_account_password_submit")
    @FormUrlEncoded
    @Headers("urlname:recycle")
    Observable<BaseResponse> submitMachineAccountPassword(@FieldMap Map<String, String> map);
}
