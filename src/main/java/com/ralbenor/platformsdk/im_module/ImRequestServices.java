package com.ralbenor.platformsdk.im_module;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * im模块功能，请求网络
 */
public interface ImRequestServices {

    /**
     * 获取IM通知
     */
    @GET("zzopen/b2cmall_msgcenter/imNotify")
    @Headers({"urlname:ralsavex"})
    Observable<ZljImNotifyResponse> fetchImNotify(@QueryMap Map<String, String> options);
}
