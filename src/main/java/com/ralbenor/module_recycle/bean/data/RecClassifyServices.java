/*
 * Declares Retrofit calls for the recycle evaluation flow: three GET lookups that send their map
 * as query parameters, and one form POST. Every call carries the header urlname: recycle and
 * returns an RxJava Observable of its typed response.
 */
package com.ralbenor.module_recycle.bean.data;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RecClassifyServices {
    /**
     * 获取机型分类
     *
     * @param maps
     * @return
     */
    @GET("/evaluate/get_brand")
    @Headers("urlname:recycle")
    Observable<RecClassifyBrandResp> getBrand(@QueryMap Map<String, String> maps);

    /**
     * 获取二手机分类
     *
     * @param maps
     * @return
     */
    @GET("/evaluate/get_category")
    @Headers("urlname:recycle")
    Observable<RecClassifyCategoryResp> getCategory(@QueryMap Map<String, String> maps);

    /**
     * Like the other lookups, this path starts with a slash, so Retrofit resolves it from the host
     * root and drops any path on the base URL.
     */
    @GET("/evaluate/get_model")
    @Headers("urlname:recycle")
    Observable<RecClassifyModelResp> getModel(@QueryMap Map<String, String> maps);

    @FormUrlEncoded
    @Headers("urlname:recycle")
    @POST("/evaluate/feedback_model_defect")
    Observable<BaseResponse> feedBackModel(@FieldMap Map<String, String> maps);
}
