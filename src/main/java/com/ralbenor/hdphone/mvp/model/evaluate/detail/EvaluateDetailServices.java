/*
 * Retrofit interface for a review's detail endpoints: a GET for the detail, and form POSTs that
 * add a comment or a like, each carrying the urlname header.
 */
package com.ralbenor.hdphone.mvp.model.evaluate.detail;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAddSuccessBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateNewDetailBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface EvaluateDetailServices {
    /**
     * These paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this service.
     */
    @GET("api/review/index_info")
    @Headers({"urlname:activity"})
    Observable<EvaluateNewDetailBean> fetchEvaluateDetail(@QueryMap Map<String, String> option);

    @FormUrlEncoded
    @POST("api/review/add_comment")
    @Headers({"urlname:activity"})
    Observable<EvaluateAddSuccessBean> addComment(@FieldMap Map<String, String> option);

    @FormUrlEncoded
    @POST("api/review/add_like")
    @Headers({"urlname:activity"})
    Observable<BaseResponse> addLike(@FieldMap Map<String, String> option);
}
