/*
 * Retrofit declarations for publishing on the content host. Topic and tag choices are fetched with
 * query maps. The article is then posted as a PublishContentBean body.
 */
package com.ralbenor.module_content.mvp.service;

import com.ralbenor.module_content.entity.PublishAddSuccessBean;
import com.ralbenor.module_content.entity.PublishTagBean;
import com.ralbenor.module_content.entity.PublishTopicBean;
import com.ralbenor.module_content.mvp.entity.PublishContentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IPublishServices {

    @GET("api/topic/list")
    @Headers("urlname:content")
    Observable<PublishTopicBean> getPublishTopicList(@QueryMap Map<String, String> params);

    @GET("api/tag/list")
    @Headers("urlname:content")
    Observable<PublishTagBean> getPublishHotTipList(@QueryMap Map<String, String> params);

    @Headers("urlname:content")
    @POST("api/article/add")
    Observable<PublishAddSuccessBean> doPublishContent(@Body PublishContentBean params);
}
