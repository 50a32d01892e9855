/*
 * Declares the Retrofit endpoints used by the settings models: account binding, password change,
 * server time, SMS sending and checking, mobile change and the auth string. Each method returns an
 * RxJava Observable of its bean, and the urlname header on each method selects the host the path
 * resolves against.
 */
package com.ralbenor.hdphone.mvp.model.setting;

import com.ralbenor.hdphone.mvp.entity.setting.LoginInfoBean;
import com.ralbenor.hdphone.mvp.entity.setting.SettingAliSignBean;
import com.ralbenor.hdphone.mvp.entity.setting.UserSafeInfoBean;
import com.ralbenor.hdphone.mvp.model.setting.bean.SMSBean;
import com.ralbenor.hdphone.mvp.model.setting.bean.ServerTimeBean;
import com.ralbenor.hdphone.mvp.model.setting.bean.SmsCodeZljgoBean;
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
 * Most calls use the ralsavex urlname header, while getAppAuthStr uses user, so its path
 * resolves against a different host.
 */
public interface SettingServices {
    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/relieveBind")
    Observable<UserSafeInfoBean> relieveBind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/bindOauth")
    Observable<UserSafeInfoBean> bindOauth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/changePassword")
    Observable<BaseResponse> changePassword(@FieldMap Map<String, String> params);

    /**
     * Takes no parameters and is a GET, so the request has neither a body nor a query string.
     */
    @GET("zzopen/zljusercenter/getServerTime")
    @Headers({"urlname:ralsavex"})
    Observable<ServerTimeBean> getServerTime();

    @GET("zzopen/zljusercenter/bindOauthOnOff")
    @Headers({"urlname:ralsavex"})
    Observable<UserSafeInfoBean> queryBindOauthOnOff(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/sendSms")
    Observable<SMSBean> sendSms(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/getSmsCodeZljgo")
    Observable<SmsCodeZljgoBean> getSmsCodeZljgo(@FieldMap Map<String, String> params);

    /**
     * Its path prefix differs from the other endpoints, and its params go into the query string.
     */
    @GET("api/member/get_app_auth_str")
    @Headers({"urlname:user"})
    Observable<SettingAliSignBean> getAppAuthStr(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/checkSmsCode")
    Observable<BaseResponse> checkSmsCode(@FieldMap Map<String, String> params);

    /**
     * Unlike checkSmsCode, which returns a bare BaseResponse, this call returns a LoginInfoBean.
     */
    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/changeMobile")
    Observable<LoginInfoBean> changeMobile(@FieldMap Map<String, String> params);
}
