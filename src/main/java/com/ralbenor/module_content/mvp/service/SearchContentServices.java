/*
 * Retrofit declarations for the search page on the content host. One call resolves a keyword to a
 * jump URL, and the other fetches recommendation data.
 */
package com.ralbenor.module_content.mvp.service;

import com.ralbenor.module_content.mvp.entity.SearchContentRecommendBean;
import com.ralbenor.module_content.mvp.entity.SearchJumpUrlBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface SearchContentServices{

    /**
     * 获取跳转Url
     * @param keyWord
     * @return
     */
    @GET("api/article/search/keyword/jump_url")
    @Headers({"urlname:content"})
    Observable<SearchJumpUrlBean> getJumpUrl(@Query("keyword") String keyWord);

    /**
     * Takes no parameters, so the request is the bare path.
     */
    @GET("api/article/search/rec")
    @Headers({"urlname:content"})
    Observable<SearchContentRecommendBean> getRecData();

}
