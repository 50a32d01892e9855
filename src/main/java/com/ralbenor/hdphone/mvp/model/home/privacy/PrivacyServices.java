/*
 * Declares one Retrofit GET endpoint that sends a caller-built query map to a log-printing path,
 * emitting the generic NewBaseResponse and tagging the request with a urlname header.
 */
package com.ralbenor.hdphone.mvp.model.home.privacy;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface PrivacyServices {
    @GET("zzopen/zljmall/printLogToYc")
    @Headers("urlname:ralsavex")
    Observable<NewBaseResponse> printLog(@QueryMap Map<String, String> map);
}
