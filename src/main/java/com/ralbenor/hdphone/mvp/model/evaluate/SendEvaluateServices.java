/*
 * Retrofit interface for publishing a review: two raw-body uploads, a GET for tags and a form POST
 * that submits the review, all sending the urlname header.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateLabelBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateReleaseSuccessBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateUploadImageBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.UploadBean;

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

public interface SendEvaluateServices {
    /**
     * There is no form or multipart annotation here, so the RequestBody's own content type is what
     * the server receives.
     */
    @POST("api/review/upload_single_image")
    @Headers({"urlname:activity"})
    Observable<EvaluateUploadImageBean> uploadSingleImage(@Body RequestBody body);

    /**
     * Same shape as uploadSingleImage, but aimed at api/review/upload_video with the reply typed
     * as UploadBean.
     */
    @POST("api/review/upload_video")
    @Headers({"urlname:activity"})
    Observable<UploadBean> uploadVideo(@Body RequestBody body);

    /**
     * 获取标签栏
     */
    @GET("api/review/tags")
    @Headers({"urlname:activity"})
    Observable<EvaluateLabelBean> fetchTags(@QueryMap Map<String, String> option);

    /**
     * 发布评测
     */
    @FormUrlEncoded
    @POST("api/review/submit")
    @Headers({"urlname:activity"})
    Observable<EvaluateReleaseSuccessBean> submitEvaluate(@FieldMap Map<String, String> options);
}
