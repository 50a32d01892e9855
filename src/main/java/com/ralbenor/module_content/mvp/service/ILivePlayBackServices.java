/*
 * Retrofit declarations for live playback: a tag-filtered video list and the header banner list.
 * Both are GET calls on the activity host that run when their Observable is subscribed.
 */
package com.ralbenor.module_content.mvp.service;

import com.ralbenor.module_content.mvp.entity.LiveBannerBean;
import com.ralbenor.module_content.mvp.entity.LiveHomeRoomListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface ILivePlayBackServices {

    /**
     * 根据分类获取直播视频列表
     * @param params
     * @return
     */
    @GET("live/play/video/list_by_tag")
    @Headers("urlname:activity")
    Observable< LiveHomeRoomListBean > getVideoListByTag(@QueryMap Map<String, String> params);

    /**
     * 获取头部Banner列表
     * @return
     */
    @GET("live/play/banner/list")
    @Headers("urlname:activity")
    Observable<LiveBannerBean> getBannerList();
}
