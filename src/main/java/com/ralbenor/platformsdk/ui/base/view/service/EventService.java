/*
 * Retrofit interface with one bodiless POST call that sends a fixed urlname header and emits a
 * NewBaseResponse of AppUserDynamicBean as an RxJava Observable.
 */
package com.ralbenor.platformsdk.ui.base.view.service;

import com.ralbenor.platformsdk.bean.AppUserDynamicBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EventService {

    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/userRole")
    Observable<NewBaseResponse<AppUserDynamicBean>> fetchUserRole();
}
