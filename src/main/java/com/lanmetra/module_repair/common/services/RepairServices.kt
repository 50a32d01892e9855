/*
 * Declares the repair module's HTTP endpoints for Retrofit. Every method takes an optional
 * parameter map, sent as query parameters for GET calls and as form fields for the form-encoded
 * POST calls, and returns an Observable of its response type. Each method carries the same
 * "urlname:up_door_repair" header and a RepairReqTag code, which RepairServiesFactory matches by
 * reflection to pick the method to call. All eighteen codes lie between 589825 and 589857, so
 * masking any of them with 0xff000 gives 589824, which routes them to this interface.
 */
package com.lanmetra.module_repair.common.services

import com.lanmetra.module_repair.common.reqtag.RepairReqTag
import com.lanmetra.module_repair.entity.RepairCityLitResp
import com.lanmetra.module_repair.entity.RepairClassifyBrandResp
import com.lanmetra.module_repair.entity.RepairClassifyModelResp
import com.lanmetra.module_repair.entity.RepairClassifyTabResp
import com.lanmetra.module_repair.entity.RepairHomeAbResp
import com.lanmetra.module_repair.entity.RepairHomeMenuResp
import com.lanmetra.module_repair.entity.RepairHomeResp
import com.lanmetra.module_repair.entity.RepairModelDetailResp
import com.lanmetra.module_repair.entity.RepairModelPricingResp
import com.lanmetra.module_repair.entity.RepairMyCityResp
import com.lanmetra.module_repair.entity.RepairOrderDoorTimeConstracts
import com.lanmetra.module_repair.entity.RepairSearchContract
import com.lanmetra.module_repair.entity.RepairSearchResultContract
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * A new endpoint needs a req value unique within this interface whose 0xff000 bits equal 589824,
 * that is from 589824 to 593919, or the factory will not reach it. The method must take exactly
 * one parameter, because the factory invokes it with the map alone. Retrofit resolves paths
 * written without a leading slash, such as v1/index, against the base URL's path, while paths that
 * start with a slash begin at the host root.
 */
interface RepairServices {


    /**
     * 热搜词获取
     */
    @RepairReqTag(req = 589826)
    @GET("/v1/operation/hot_search")
    @Headers("urlname:up_door_repair")
    fun getHotsearch(@QueryMap params: Map<String, String>?): Observable<RepairSearchContract.RepairSearchResp>?

    /**
     * 维修报价结果获取
     */
    @RepairReqTag(req = 589842)
    @GET("/v1/model/pricing")
    @Headers("urlname:up_door_repair")
    fun getRepairModelPricing(@QueryMap params: Map<String, String>?): Observable<RepairModelPricingResp>?

    @RepairReqTag(req = 589841)
    @GET("/v1/model/detail")
    @Headers("urlname:up_door_repair")
    fun getRepairModelDetail(@QueryMap params: Map<String, String>?): Observable<RepairModelDetailResp>?

    /**
     * 搜索结果获取
     *
     */
    @RepairReqTag(req = 589827)
    @GET("/v1/model/search")
    @Headers("urlname:up_door_repair")
    fun getSearchResult(@QueryMap params: Map<String, String>?): Observable<RepairSearchResultContract.RepairSearchResultResp>?



    /**
     * 预计上门时间
     *
     */
    @RepairReqTag(req = 589829)
    @GET("/v1/order/rep_time")
    @Headers("urlname:up_door_repair")
    fun getRepairDoorTime(@QueryMap params: Map<String, String>?): Observable<RepairOrderDoorTimeConstracts.RepairOrderDoorTimeResp>?


    /**
     * 分类标签的数据获取
     *
     */
    @RepairReqTag(req = 589830)
    @GET("/v1/category/get_list")
    @Headers("urlname:up_door_repair")
    fun getClassifyTab(@QueryMap params: Map<String, String>?): Observable<RepairClassifyTabResp>?
    /**
     * 品牌分类的数据获取
     *
     */
    @RepairReqTag(req = 589831)
    @GET("/v1/brand/get_list")
    @Headers("urlname:up_door_repair")
    fun getClassifyBrand(@QueryMap params: Map<String, String>?): Observable<RepairClassifyBrandResp>?

    /**
     * 型号分类的数据获取
     *
     */
    @RepairReqTag(req = 589832)
    @GET("/v1/model/get_list")
    @Headers("urlname:up_door_repair")
    fun getClassifyModel(@QueryMap params: Map<String, String>?): Observable<RepairClassifyModelResp>?

    /**
     * 上门维修数据反馈
     */
    @RepairReqTag(req = 589828)
    @FormUrlEncoded
    @Headers("urlname:up_door_repair")
    @POST("/v1/operation/feedback_repair")
    fun postRepairFeedback(@FieldMap params: Map<String, String>?): Observable<BaseResponse>?


    /***
     * 服务模板获取
     */
    @RepairReqTag(req = 589825)
    @GET("/v1/template/get")
    @Headers("urlname:up_door_repair")
    fun getTemplate(@QueryMap params: Map<String, String>?): Observable<RepairHomeMenuResp>?

    /***
     * 选择城市列表页，从接口拉取
     */
    @RepairReqTag(req = 589848)
    @GET("v1/city/get_list")
    @Headers("urlname:up_door_repair")
    fun getCityList(@QueryMap params: Map<String, String>?): Observable<RepairCityLitResp>?

    /**
     * 校验地址所在城市
     */
    @RepairReqTag(req = 589844)
    @GET("/v1/city/validate_address_city_id")
    @Headers("urlname:up_door_repair")
    fun verifyCity(@QueryMap params: Map<String, String>?): Observable<BaseResponse>?


    /**
     * 校验全部城市
     */
    @RepairReqTag(req = 589847)
    @FormUrlEncoded
    @Headers("urlname:up_door_repair")
    @POST("v1/user/verify_all_city")
    fun verifyAllCity(@FieldMap params: Map<String, String>?): Observable<BaseResponse>?


    /**
     * 首页数据获取
     */
    @RepairReqTag(req = 589846)
    @GET("v1/index")
    @Headers("urlname:up_door_repair")
    fun getHomeIndex(@QueryMap params: Map<String, String>?): Observable<RepairHomeResp>?


    /**
     * 城市落点反馈接口
     */
    @RepairReqTag(req = 589845)
    @FormUrlEncoded
    @Headers("urlname:up_door_repair")
    @POST("v1/operation/feedback_city")
    fun feedbackCity(@FieldMap params: Map<String, String>?): Observable<BaseResponse>?


    /**
     * 首页AB实验接口
     */
    @RepairReqTag(req = 589857)
    @GET("v1/abtest/index_ab")
    @Headers("urlname:up_door_repair")
    fun getHomeAb(@QueryMap params: Map<String, String>?): Observable<RepairHomeAbResp>?


    /**
     * 我的城市 - 获取当前用户选中的城市信息
     */
    @RepairReqTag(req = 589856)
    @GET("/v1/device_city/get")
    @Headers("urlname:up_door_repair")
    fun getSelectedCity(@QueryMap params: Map<String, String>?): Observable<RepairMyCityResp>?

    /**
     * 修改当前用户选择的城市
     */
    @RepairReqTag(req = 589849)
    @FormUrlEncoded
    @Headers("urlname:up_door_repair")
    @POST("/v1/device_city/save")
    fun saveCity(@FieldMap params: Map<String, String>?): Observable<BaseResponse>?

}
