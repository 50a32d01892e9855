/*
 * Retrofit endpoints under api/review: a form POST for likes and GETs for float data, brand tabs
 * and the content list. Their paths lack a leading slash, so each resolves against the base URL's
 * path.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateFloatBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateTabListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 功能描述：机型评测页面
 */
public interface HomeRevisionEvaluateServices {

    /**
     * Map entries are sent as form fields.
     */
    @Headers("urlname:activity")
    @FormUrlEncoded
    @POST("api/review/add_like")
    Observable<BaseResponse> addLike(@FieldMap Map<String, String> paramsMap);

    @Headers("urlname:activity")
    @GET("api/review/float_data")
    Observable<HomeRevisionEvaluateFloatBean> getFloatData();

    /**
     * The brand tabs of the show-order page (the path stands beside float_data in the CDN white
     * list).
     */
    @Headers("urlname:activity")
    @GET("api/review/index_brands")
    Observable<HomeRevisionEvaluateTabListBean> getTabList();

    /**
     * The only method tagged with a dynamic header instead of urlname:activity; Retrofit sends
     * both kinds as ordinary headers.
     */
    @Headers("dynamic:reviewIndexList")
    @GET("api/review/index_list")
    Observable<HomeRevisionEvaluateContentListBean> getIndexList(@QueryMap Map<String, String> paramsMap);

}
