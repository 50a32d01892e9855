package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.bean.ContentPortal;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * The content portal's request: the content module's article recommendation address
 * (IContentHomeService.getRecommendList), read as this page's ContentPortal.
 */
public interface ContentPortalServices {
    @GET("api/article/recommend/list")
    @Headers("urlname:content")
    Observable<NewBaseResponse<ContentPortal>> getRecommendList(@QueryMap Map<String, String> params);
}
