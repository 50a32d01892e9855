/*
 * Retrofit declarations for the short video screen on the content host: loading video detail,
 * liking, following, deleting an article and creating a comment. Every response is typed as
 * NewBaseResponse. It is left raw for the actions with no bound payload and parameterized where a
 * payload is parsed.
 */
package com.ralbenor.module_content.mvp.service;

import com.ralbenor.module_content.mvp.entity.ContentVideosBean;
import com.ralbenor.module_content.mvp.entity.VideoCommentBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IShortVideoService {

    /**
     * The video data is parsed into ContentVideosBean inside the wrapper, with params sent as
     * query parameters.
     */
    @GET("api/article/static/detail")
    @Headers("urlname:content")
    Observable<NewBaseResponse<ContentVideosBean>> getVideoList(@QueryMap Map<String, String> params);

    /**
     * A raw NewBaseResponse binds no payload type, unlike the StarBean returned for this path in
     * other services.
     */
    @FormUrlEncoded
    @Headers("urlname:content")
    @POST("api/favour/favour")
    Observable<NewBaseResponse> submitFavour(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers("urlname:content")
    @POST("api/focus/focus")
    Observable<NewBaseResponse> submitFocus(@FieldMap Map<String, String> params);

    /**
     * Posts form fields to delete an article; a null key or value in the map makes Retrofit throw.
     */
    @FormUrlEncoded
    @Headers("urlname:content")
    @POST("api/article/del")
    Observable<NewBaseResponse> deleteArticle(@FieldMap Map<String, String> params);

    /**
     * The created comment is parsed into VideoCommentBean inside the NewBaseResponse wrapper.
     */
    @FormUrlEncoded
    @Headers("urlname:content")
    @POST("api/comment/create")
    Observable<NewBaseResponse<VideoCommentBean>> createComment(@FieldMap Map<String, String> params);
}
