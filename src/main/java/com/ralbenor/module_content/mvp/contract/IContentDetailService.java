/*
 * Declares the Retrofit service for the content detail page: comment delete, like, create and
 * list; article delete, favourite and detail; robot-master check; user focus; and emoticons. Every
 * method carries the urlname:content header. POST calls send their map as form-encoded fields, GET
 * calls send it as query parameters, and each returns an RxJava Observable of its response bean.
 */
package com.ralbenor.module_content.mvp.contract;

import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentAddSuccessBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentLinkBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailWHeadLinesAndArticleBean;
import com.ralbenor.module_content.mvp.entity.RobotAccountBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IContentDetailService {

    // 删除评论
    @Headers("urlname:content")
    @FormUrlEncoded
    @POST("api/comment/delete")
    Observable<BaseResponse> deleteComment(@FieldMap Map<String, String> body);

    // 评论点赞
    @Headers("urlname:content")
    @FormUrlEncoded
    @POST("api/comment/like")
    Observable<ContentDetailCommentLinkBean> likeComment(@FieldMap Map<String, String> body);

    // 删除文章
    @Headers("urlname:content")
    @FormUrlEncoded
    @POST("api/article/del")
    Observable<BaseResponse> deleteArticle(@FieldMap Map<String, String> body);

    // 收藏文章
    @Headers("urlname:content")
    @FormUrlEncoded
    @POST("api/favour/favour")
    Observable<BaseResponse> favourArticle(@FieldMap Map<String, String> body);

    /**
     * Article detail is a GET, so its map goes into the query string, unlike the form-posted
     * comment and article actions above.
     */
    @Headers("urlname:content")
    @GET("api/article/static/detail")
    Observable<ContentDetailWHeadLinesAndArticleBean> fetchArticleDetail(@QueryMap Map<String, String> params);

    @Headers("urlname:content")
    @GET("api/robot/check_master")
    Observable<RobotAccountBean> checkRobotMaster(@QueryMap Map<String, String> params);

    /**
     * Posts a new comment as form fields and returns the add-success bean rather than a plain
     * BaseResponse.
     */
    @Headers("urlname:content")
    @FormUrlEncoded
    @POST("api/comment/create")
    Observable<ContentDetailCommentAddSuccessBean> createComment(@FieldMap Map<String, String> params);

    @Headers("urlname:content")
    @FormUrlEncoded
    @POST("api/focus/focus")
    Observable<BaseResponse> focusUser(@FieldMap Map<String, String> params);

    /**
     * Only the emoticon call wraps its bean in NewBaseResponse; the other methods return
     * BaseResponse or a bean type directly.
     */
    @Headers("urlname:content")
    @GET("api/comment/emoticon")
    Observable<NewBaseResponse<ContentCommentEmoticonBean>> fetchEmoticons(@QueryMap Map<String, String> params);

    /**
     * The comment list is fetched with POST and form fields rather than GET, so its parameters
     * travel in the request body.
     */
    @Headers("urlname:content")
    @FormUrlEncoded
    @POST("api/comment/list")
    Observable<ContentDetailCommentBean> fetchCommentList(@FieldMap Map<String, String> params);

}
