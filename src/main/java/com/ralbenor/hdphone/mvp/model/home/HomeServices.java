/*
 * Declares one Retrofit GET whose map entries become query parameters; unlike the other services
 * here, it sets no urlname header.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.bean.jsonbean.PhoneEvaluationBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HomeServices {

    @GET("/api/home/phone_video_api")
    Observable<PhoneEvaluationBean> getPhoneVideo(@QueryMap Map<String, String> paramsMap);
}
