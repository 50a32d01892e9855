/*
 * Retrofit description of the treasure HTTP endpoints; each method returns an RxJava Observable of
 * the parsed response. GET calls pass their arguments as query parameters. POST calls are
 * form-url-encoded and send their fields either one by one or from a whole map. Every path begins
 * with a slash, so Retrofit resolves it against the host root of the base URL and drops any path
 * the base URL carries.
 */
package com.ralbenor.hdphone.mvp.model.treasure;

import com.ralbenor.hdphone.mvp.entity.treasure.CancelSnapUpBean;
import com.ralbenor.hdphone.mvp.entity.treasure.CommentInfoBean;
import com.ralbenor.hdphone.mvp.entity.treasure.ReplyInfoBean;
import com.ralbenor.hdphone.mvp.entity.treasure.ServerTimeBean;
import com.ralbenor.hdphone.mvp.entity.treasure.SnapUpTreasureBean;
import com.ralbenor.hdphone.mvp.entity.treasure.UnpackSnapUpListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Only fetchQgBox and getServerTime send the urlname header with value qg; the /api/box endpoints
 * send no extra header.
 */
public interface TreasureServices {
    /**
     * 参与抢购接口
     */
    @GET("/box_go_qg")
    @Headers("urlname:qg")
    Observable<BaseResponse> fetchQgBox(@QueryMap Map<String, String> paramsMap);

    /**
     * Takes no arguments; the presenter copies the server time in this response into the activity
     * list and detail beans.
     */
    @GET("/get_server_time")
    @Headers("urlname:qg")
    Observable<ServerTimeBean> getServerTime();

    /**
     * 活动列表
     */
    @GET("/api/box/activity_list")
    Observable<UnpackSnapUpListBean> getActivityList(
            @Query("partner_id") String partnerId,
            @Query("user_id") String userId,
            @Query("page") String page
    );

    /**
     * 增加提醒
     */
    @FormUrlEncoded
    @POST("/api/box/add_alert")
    Observable<BaseResponse> addAlert(@FieldMap HashMap<String, String> hashMap);


    /**
     * 回复用户评论
     */
    @FormUrlEncoded
    @POST("/api/box/comment_user")
    Observable<ReplyInfoBean> commentUser(@FieldMap Map<String, String> params);


    /**
     * 活动详情
     */
    @GET("/api/box/activity_detail")
    Observable<SnapUpTreasureBean> getActivityDetail(
            @Query("activity_id") String activityId,
            @Query("comment_offset") String commentOffset,
            @Query("user_id") String userId);

    /**
     * 点赞接口
     */
    @FormUrlEncoded
    @POST("/api/box/upvote")
    Observable<BaseResponse> upvote(
            @Field("token") String token,
            @Field("activity_id") String activityId,
            @Field("type") String type);

    /**
     * 取消授权
     */
    @FormUrlEncoded
    @POST("/api/box/cancel_auth")
    Observable<CancelSnapUpBean> cancelAuth(@FieldMap Map<String, String> params);


    /**
     * 评论活动
     */
    @FormUrlEncoded
    @POST("/api/box/comment_activity")
    Observable<CommentInfoBean> commentActivity(@FieldMap Map<String, String> params);


}
