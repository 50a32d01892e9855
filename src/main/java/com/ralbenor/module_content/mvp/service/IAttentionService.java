/*
 * Retrofit declarations for following, liking, topic collections and the personal page on the
 * content host, plus a user-info save on the ralsavex host. Form calls send the map as a
 * url-encoded body, while getTopicCollection sends it as query parameters. Each call returns a
 * cold Observable, so its request goes out only on subscription.
 */
package com.ralbenor.module_content.mvp.service;

import com.ralbenor.module_content.entity.TopicBean;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.FansFollowBean;
import com.ralbenor.module_content.mvp.entity.MineItemBean;
import com.ralbenor.module_content.mvp.entity.MinePageBaseBean;
import com.ralbenor.module_content.mvp.entity.SaveUserInfoConBean;
import com.ralbenor.module_content.mvp.entity.StarBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * <p>
 * dsc：关注操作接口
 */
public interface IAttentionService {

    /**
     * The same path and form-field shape as submitFocus in the other content services here, so
     * request fields should be kept in step.
     */
    @FormUrlEncoded
    @Headers("urlname:content")
    @POST("api/focus/focus")
    Observable<AttentionBean> submitFocus(@FieldMap Map<String, String> params);


    /**
     * The same favour path appears in several services; this one returns a StarBean.
     */
    @FormUrlEncoded
    @Headers("urlname:content")
    @POST("api/favour/favour")
    Observable<StarBean> submitFavour(@FieldMap Map<String, String> params);


    /**
     * topic 收藏列表
     *
     * @param params
     * @return
     */
    @GET("api/focus/topic_collection")
    @Headers({"urlname:content"})
    Observable<TopicBean> getTopicCollection(@QueryMap Map<String, String> params);

    /**
     * Posts form fields for the personal page base data; getMineItem fetches that page's tag list
     * through a sibling path.
     */
    @FormUrlEncoded
    @Headers({"urlname:content"})
    @POST("api/author/personal_page_base")
    Observable<MinePageBaseBean> getMinePageBase(@FieldMap Map<String, String> params);

    /**
     * The map becomes the form body, and a null key or value makes Retrofit throw.
     */
    @FormUrlEncoded
    @Headers({"urlname:content"})
    @POST("api/author/personal_page_tag_list")
    Observable<MineItemBean> getMineItem(@FieldMap Map<String, String> params);

    /**
     * 个人中心-粉丝列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @Headers({"urlname:content"})
    @POST("api/author/personal_fans_follow_list")
    Observable<FansFollowBean> getFansFollowList(@FieldMap Map<String, String> params);

    /**
     * Saves the user's nickname. The path is a guess: the one the mine info sheet posts the same
     * user fields to (MineInfoServices.getSaveUserInfoBean, same request code 458784).
     */
    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/setUserInfo")
    Observable<SaveUserInfoConBean> saveUserNickName(@FieldMap Map<String, String> params);
}
