/*
 * Retrofit declarations behind the topic page, all on the content host. Topic info, the vote list,
 * vote options, the article list and the collection are GET calls with query maps. Follow and like
 * post form fields instead. Each Observable sends its request on subscription.
 */
package com.ralbenor.module_content.mvp.service;

import com.ralbenor.module_content.entity.TopicBean;
import com.ralbenor.module_content.entity.TopicListPageBean;
import com.ralbenor.module_content.entity.TopicPageBean;
import com.ralbenor.module_content.entity.VoteOptionBean;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.ContentVoteListBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ITopicPageService {
    @GET("api/topic/info")
    @Headers("urlname:content")
    Observable<TopicPageBean> getTopicInfo(@QueryMap Map<String, String> params);

    /**
     * The only call here wrapped in NewBaseResponse; the other reads return their beans directly.
     */
    @GET("api/vote/list")
    @Headers("urlname:content")
    Observable<NewBaseResponse<ContentVoteListBean>> getVoteList(@QueryMap Map<String, String> params);

    /**
     * Uses api/article/article_list, a different path from the model list in IContentHomeService.
     */
    @GET("api/article/article_list")
    @Headers("urlname:content")
    Observable<TopicListPageBean> getArticleList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers("urlname:content")
    @POST("api/focus/focus")
    Observable<AttentionBean> submitFocus(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @Headers("urlname:content")
    @POST("api/favour/favour")
    Observable<StarBean> submitFavour(@FieldMap Map<String, String> params);

    /**
     * The same collection path and TopicBean type as in IAttentionService and IContentHomeService.
     */
    @GET("api/focus/topic_collection")
    @Headers("urlname:content")
    Observable<TopicBean> getTopicCollection(@QueryMap Map<String, String> params);

    /**
     * Returns the bare VoteOptionBean, whereas IContentHomeService reads the same path as a
     * wrapped VoteInfo.
     */
    @GET("api/vote/vote_option")
    @Headers("urlname:content")
    Observable<VoteOptionBean> getVoteOption(@QueryMap Map<String, String> params);
}
