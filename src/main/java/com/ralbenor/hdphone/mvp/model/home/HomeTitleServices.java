/*
 * Declares the keyword request that HomeHeadViewHolder.loadSearchKeyword sends: a GET with map
 * entries as query parameters and the ralsavex urlname header.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface HomeTitleServices {

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/keyWords")
    Observable<HomeSearchKeywordBean> getKeyWords(@QueryMap Map<String, String> requestParams);


}
