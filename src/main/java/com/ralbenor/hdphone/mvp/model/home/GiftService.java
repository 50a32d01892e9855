/*
 * Declares a Retrofit GET endpoint that draws a bonus bag, sending the map as query parameters and
 * parsing the reply into a NewBaseResponse wrapping GiftResultBean.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.entity.home.GiftResultBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface GiftService {
    /**
     * 领取红包
     */
    @Headers("urlname:activity")
    @GET("api/bonus/draw_bag")
    Observable<NewBaseResponse<GiftResultBean>> drawGift(@QueryMap Map<String,String> params);
}
