/*
 * Declares one Retrofit GET call, tagged with the urlname: recycle header, that sends its map as
 * query parameters and returns the VIP service info response as an Observable.
 */
package com.ralbenor.module_recycle.bean.data;

import com.ralbenor.platformsdk.components.module_recycle.RecVipServeResp;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface RecVipService {
    /**
     * 获取VIP客服信息
     *
     * @param maps
     * @return
     */
    @GET("/get_kefu")
    @Headers("urlname:recycle")
    Observable<RecVipServeResp> getVipInfo(@QueryMap Map<String, String> maps);
}
