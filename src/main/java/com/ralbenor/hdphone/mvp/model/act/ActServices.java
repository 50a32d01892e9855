package com.ralbenor.hdphone.mvp.model.act;

import com.ralbenor.hdphone.mvp.entity.act.ProductActBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * The activity area's page of activities.
 */
public interface ActServices {
    /** No file names this address: it is named after the page's request. */
    @Headers("urlname:activity")
    @GET("api/activity/act_list")
    Observable<ProductActBean> getActList(@QueryMap Map<String, String> params);
}
