package com.ralbenor.hdphone.touching.request.model;

import com.ralbenor.hdphone.touching.params.NewPeopleCouponManyBeanV2;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.util.ParamsMap;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * Desc: 接触点API
 */
public interface TouchingService {

    /**
     * 获取接触点信息用于判断是否有优惠券
     */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/b2cmall_msgcenter/touchInfo")
    Observable<NewBaseResponse<NewPeopleCouponManyBeanV2>> getTouchInfo(@QueryMap ParamsMap params);
}
