/*
 * Declares the Retrofit endpoints for evaluation: question lists, prices, attempt limits, the
 * previous evaluation and A/B page variants. GET methods send their map as query parameters, and
 * FormUrlEncoded POST methods send it as a form body; Retrofit rejects a null map, key or value in
 * either case. Paths with a leading slash replace the base URL's path, paths without one are
 * resolved under it, and the two A/B methods use absolute URLs that bypass the base URL. Every
 * method except those two carries the urlname:recycle header.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.LatestEvaResp;
import com.ralbenor.module_recycle.bean.entity.RecAssessmentABResp;
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentCheckLimitTimesResp;
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentResp;
import com.ralbenor.module_recycle.bean.entity.RecycleExchangeEvaPriceResp;
import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 以旧换新评估网络请求
 *
 */
public interface RecycleAssessmentServices {
    /**
     * 评估问题和价格获取
     */
    @Headers({"urlname:recycle"})
    @GET("/evaluate/property_list_three")
    Observable<RecycleAssessmentResp> getPropertyListThree(@QueryMap Map<String, String> params);

    /**
     * eva_model
     */
    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/evaluate/eva_model")
    Observable<RecycleAssessmentCheckLimitTimesResp> getEvaModel(@FieldMap Map<String, String> params);

    /**
     * 校验次数
     */
    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/order/limit_evaluate_num")
    Observable<RecycleAssessmentCheckLimitTimesResp> getLimitEvaluateNum(@FieldMap Map<String, String> params);

    /**
     * 评估详情获取
     */
    @GET("/evaluate/property_list")
    @Headers({"urlname:recycle"})
    Observable<RecycleAssessmentResp> getPropertyList(@QueryMap Map<String, String> params);

    /**
     * 获取评估价格
     */
    @FormUrlEncoded
    @POST("bindnew/order/eva_price")
    @Headers({"urlname:recycle"})
    Observable<RecycleExchangeEvaPriceResp> getEvaPrice(@FieldMap Map<String, String> params);

    /**
     * 获取上次评估记录
     */
    @GET("bindnew/get_lastest_eva_items")
    @Headers({"urlname:recycle"})
    Observable<LatestEvaResp> getLatestEvaItems(@QueryMap Map<String, String> params);

    /**
     * 获取评估页面ab测试
     */
    @GET("https://lua.recycle.example/recycle/jqa/eva_ab")
    Observable<RecAssessmentABResp> getEvaAbTest(@QueryMap Map<String, String> params);

    /**
     * This property-list variant is read by RecycleAssessmentDialogModelImpl.fetchAssessmentInfo
     * and has the same response type as the other property-list calls.
     */
    @GET("/evaluate/sm_bind_new_property_list")
    @Headers({"urlname:recycle"})
    Observable<RecycleAssessmentResp> getSmBindNewPropertyList(@QueryMap Map<String, String> params);

    /**
     * Read by the dialog model's fetchAssessmentDetail.
     */
    @GET("/evaluate/bind_new_property_list")
    @Headers({"urlname:recycle"})
    Observable<RecycleAssessmentResp> getBindNewPropertyList(@QueryMap Map<String, String> params);

    /**
     * Read by RecycleAssessmentModelImpl.fetchAssessmentInfo.
     */
    @GET("/evaluate/new_property_list")
    @Headers({"urlname:recycle"})
    Observable<RecycleAssessmentResp> getNewPropertyList(@QueryMap Map<String, String> params);

    /**
     * Uses an absolute URL with no urlname header. Its response type is nested in
     * RecycleModelEvaluationDatas, and RecycleModelImpl.fetchEvaluationAbTest reads it.
     */
    @GET("https://lua.recycle.example/recycle/jqa/eva_order_ab")
    Observable<RecycleModelEvaluationDatas.ModelEvaluationPageAbTestResp> getEvaOrderAbTest(@QueryMap Map<String, String> params);
}
