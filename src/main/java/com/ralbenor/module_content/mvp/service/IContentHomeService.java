/*
 * Retrofit declarations for the content home: channels, article and recommendation lists, the
 * recommendation stream, votes, a popup advert, robot accounts and drafts. Most calls choose the
 * content host through the urlname header. getUserLikeList uses ralsavex, and getHomeStremData
 * takes its full address at call time. Some responses are wrapped in NewBaseResponse and others
 * are bare beans, so callers unwrap them differently. Each Observable sends its request only when
 * subscribed.
 */
package com.ralbenor.module_content.mvp.service;

import com.ralbenor.module_content.entity.AggregationBean;
import com.ralbenor.module_content.entity.ContentAggregationBean;
import com.ralbenor.module_content.entity.ContentPortalBean;
import com.ralbenor.module_content.entity.ContentTopicBean;
import com.ralbenor.module_content.entity.TopicBean;
import com.ralbenor.module_content.entity.VoteInfo;
import com.ralbenor.module_content.mvp.entity.AccountInfoBean;
import com.ralbenor.module_content.mvp.entity.AccountListBean;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.ChannelBean;
import com.ralbenor.module_content.mvp.entity.ContentAdvertBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ContentUserLikeListBean;
import com.ralbenor.module_content.mvp.entity.DraftInfoBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * <p>
 * dsc：内容主页网络接口
 */
public interface IContentHomeService {

    /**
     * Wrapped in NewBaseResponse, unlike getArticleListHead below, which returns its bean
     * directly.
     */
    @GET("api/topic/channel")
    @Headers("urlname:content")
    Observable<NewBaseResponse<ContentTopicBean>> getTopicChannel(@QueryMap Map<String, String> params);

    /**
     * Head data for an article model list; getArticleList fetches the list itself from the sibling
     * path.
     */
    @GET("api/article/model/article_list_head")
    @Headers({"urlname:content"})
    Observable<AggregationBean> getArticleListHead(@QueryMap Map<String, String> params);

    /**
     * The map becomes query parameters, and the recommendation payload arrives wrapped in
     * NewBaseResponse.
     */
    @GET("api/article/recommend/list")
    @Headers("urlname:content")
    Observable<NewBaseResponse<ContentPortalBean>> getRecommendList(@QueryMap Map<String, String> params);

    /**
     * The leading slash makes this path absolute from the host root, and it is served by the
     * "ralsavex" host instead of "content".
     */
    @GET("/zzopen/zljcontentscf/getUserActionStatus")
    @Headers({"urlname:ralsavex"})
    Observable<ContentUserLikeListBean> getUserLikeList();

    /**
     * The same focus path is declared in several services; here it is typed to AttentionBean.
     */
    @FormUrlEncoded
    @Headers("urlname:content")
    @POST("api/focus/focus")
    Observable<AttentionBean> submitFocus(@FieldMap Map<String, String> params);

    /**
     * The same favour path is declared in several services; here it is typed to StarBean.
     */
    @FormUrlEncoded
    @Headers("urlname:content")
    @POST("api/favour/favour")
    Observable<StarBean> submitFavour(@FieldMap Map<String, String> params);

    /**
     * The list body is wrapped in NewBaseResponse, while its head from getArticleListHead is not.
     */
    @GET("api/article/model/article_list")
    @Headers({"urlname:content"})
    Observable<NewBaseResponse<ContentAggregationBean>> getArticleList(@QueryMap Map<String, String> params);

    /**
     * 首页推荐流
     *
     * @param request_url
     * @param params
     * @return
     */
    @GET
    @Headers({"dynamic:url"})
    Observable<ContentStremDataBean> getHomeStremData(@Url String request_url, @QueryMap Map<String, String> params);

    /**
     * Sends the map as a query string to the same collection path used in IAttentionService and
     * ITopicPageService.
     */
    @GET("api/focus/topic_collection")
    @Headers("urlname:content")
    Observable<TopicBean> getTopicCollection(@QueryMap Map<String, String> params);

    /**
     * 获取头部栏目接口
     *
     * @param token
     * @return
     */
    @GET("api/homepage/head_channel")
    @Headers({"urlname:content"})
    Observable<ChannelBean> getHeadChannel(@Query("token") String token);

    /**
     * 获取投票
     *
     * @param params
     * @return
     */
    @GET("api/vote/vote_option")
    @Headers("urlname:content")
    Observable<NewBaseResponse<VoteInfo>> getVoteInfo(@QueryMap Map<String, String> params);

    /**
     * 查询弹框广告
     *
     * @return
     */
    @GET("api/homepage/popup_info")
    @Headers({"urlname:content"})
    Observable<ContentAdvertBean> getPopupData();

    /**
     * Robot account details, with params sent as query parameters; a null key or value makes
     * Retrofit throw.
     */
    @GET("api/robot/account_info")
    @Headers("urlname:content")
    Observable<AccountInfoBean> getAccountInfo(@QueryMap Map<String, String> params);

    /**
     * 获取机器人账号列表
     *
     * @return
     */
    @GET("api/robot/account_list")
    @Headers("urlname:content")
    Observable<AccountListBean> getAccountList(@QueryMap Map<String, String> params);

    /**
     * 获取草稿文章
     *
     * @return
     */
    @POST("api/article/get_draft_article")
    @Headers("urlname:content")
    Observable<DraftInfoBean> getDraftArticle(@QueryMap Map<String, String> params);
}
