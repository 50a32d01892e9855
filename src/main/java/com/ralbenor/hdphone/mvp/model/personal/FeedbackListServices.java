/*
 * Retrofit declaration of the feedback list GET request, with its path and static header.
 */
package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.mvp.entity.personal.FeedbackListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * Description: 获取反待你信息列表 接口
 */
public interface FeedbackListServices {

    /**
     * Retrofit appends each map entry as a query parameter; it rejects null keys or values.
     */
    @Headers("urlname:user_order")
    @GET("/api/feedback/opinion_list")
    Observable<FeedbackListBean> queryFeedbackList(@QueryMap Map<String, String> maps);
}
