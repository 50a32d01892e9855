/*
 * Retrofit declarations for the search result screen. The result list shares ContentStremDataBean
 * with the home stream. Follow and like actions post form fields to the same paths as the other
 * content services, and each request goes out only when its Observable is subscribed.
 */
package com.ralbenor.module_content.mvp.service;

import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.StarBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ISearchContentResultService {
    /**
     * 获取搜索内容结果列表
     * @param params
     * @return
     */
    @GET("api/article/search/res")
    @Headers({"urlname:content"})
    Observable<ContentStremDataBean> getSearchHomeList(@QueryMap Map<String, String> params);

    /**
     * Typed to AttentionBean as in IAttentionService, whereas IShortVideoService maps the same
     * path to NewBaseResponse.
     */
    @FormUrlEncoded
    @Headers("urlname:content")
    @POST("api/focus/focus")
    Observable<AttentionBean> submitFocus(@FieldMap Map<String, String> params);


    /**
     * Typed to StarBean; a null map, key or value makes Retrofit throw before sending.
     */
    @FormUrlEncoded
    @Headers("urlname:content")
    @POST("api/favour/favour")
    Observable<StarBean> submitFavour(@FieldMap Map<String, String> params);
}
