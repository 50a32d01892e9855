package com.ralbenor.hdphone.mvp.model.accessory;

import com.ralbenor.hdphone.mvp.entity.accessory.PatDetailBean;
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
 * Retrofit interface. The "urlname" header selects which base host a request goes to; addAlert has
 * none and uses the default host.
 */
public interface AccessoryServices {

    /**
     * 配件预售详情页
     */
    @Headers({"urlname:product"})
    @GET("api/panic/pat_detail")
    Observable<PatDetailBean> getPatDetail(@QueryMap Map<String, String> params);

    /**
     * 配件预约
     */
    @Headers({"urlname:qg"})
    @GET("/pat_go_qg")
    Observable<BaseResponse> patGoQg(@QueryMap Map<String, String> params);

    /**
     * 添加抢购提醒
     */
    @FormUrlEncoded
    @POST("/api/qg/add_alert")
    Observable<BaseResponse> addAlert(@FieldMap Map<String, String> params);

    /**
     * 预约更新
     */
    @Headers({"urlname:ralsavex"})
    @GET("/zzopen/zljactivity/panicBuyToPat")
    Observable<BaseResponse> panicBuyToPat(@QueryMap Map<String, String> params);

}
