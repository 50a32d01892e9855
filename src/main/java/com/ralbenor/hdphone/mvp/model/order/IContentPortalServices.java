package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.bean.ContentRecommend;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * The order pages' article recommendation: the content host's recommend list, read as
 * {@link ContentRecommend}.
 */
public interface IContentPortalServices {
    @GET("api/article/recommend/list")
    @Headers("urlname:content")
    Observable<NewBaseResponse<ContentRecommend>> getRecommendList(@QueryMap Map<String, String> params);
}
