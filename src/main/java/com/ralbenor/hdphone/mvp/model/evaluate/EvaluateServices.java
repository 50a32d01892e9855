/*
 * Declares the GET for the community review home list, where each option entry becomes a query
 * parameter and the dynamic header goes with the request.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface EvaluateServices {
    /**
     * 社区-评价首页内容
     */
    @GET("api/review/index_list")
    @Headers("dynamic:reviewIndexList")
    Observable<HomeRevisionEvaluateContentListBean> getIndexList(@QueryMap Map<String, String> option);
}
