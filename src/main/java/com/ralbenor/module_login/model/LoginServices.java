/*
 * Declares the login module's HTTP endpoints for Retrofit, with each method mapped to one path.
 * The annotations decide how the caller's map travels: as a form-encoded POST body
 * (@FormUrlEncoded with @FieldMap) or as query parameters (@GET with @QueryMap). Every endpoint
 * except getServerTime takes such a map. Each method returns an RxJava Observable typed with the
 * bean the response is parsed into. Every request also carries a fixed urlname header, either
 * ralsavex or user.
 */
package com.ralbenor.module_login.model;

import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.LoginMarketingMsgBean;
import com.ralbenor.module_login.entity.LoginTypeBottomBean;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths that begin with '/' (normalLogin, smsQuickLogin, oauthConfig) resolve from the host root,
 * so any path segment in the base URL is dropped for them; the other paths append to the base URL.
 * Retrofit rejects a null map, or a null key or value inside one, with IllegalArgumentException
 * when it builds the request. Callers must therefore omit absent entries instead of storing null.
 * An empty map is accepted and sends no parameters.
 */
public interface LoginServices {

    /**
     * 重置登录密码
     */
    @Headers({"urlname:ralsavex"})
    @FormUrlEncoded
    @POST("zzopen/zljusercenter/forgetPassword")
    Observable<LoginInfoBean> forgetPassword(@FieldMap Map<String, String> fieldMap);

    /**
     * 修改登录密码
     */
    @Headers({"urlname:ralsavex"})
    @FormUrlEncoded
    @POST("zzopen/zljusercenter/changePassword")
    Observable<BaseResponse> changePassword(@FieldMap Map<String, String> fieldMap);

    /**
     * 密码登录接口
     */
    @Headers({"urlname:ralsavex"})
    @FormUrlEncoded
    @POST("/zzopen/zljusercenter/normalLogin")
    Observable<LoginInfoBean> normalLogin(@FieldMap Map<String, String> fieldMap);

    /**
     * 合并账号接口
     */
    @FormUrlEncoded
    @Headers({"urlname:user"})
    @POST("api/oauth/merge_account")
    Observable<LoginInfoBean> mergeAccount(@FieldMap Map<String, String> fieldMap);

    /**
     * 获取服务端时间
     */
    @GET("zzopen/zljusercenter/getServerTime")
    @Headers({"urlname:ralsavex"})
    Observable<ServerTimeBean> getServerTime();

    /**
     * 账号登录
     */
    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/oauthLogin")
    Observable<LoginInfoBean> oauthLogin(@FieldMap Map<String, String> fieldMap);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/sendSms")
    Observable<SMSBean> sendSms(@FieldMap Map<String, String> fieldMap);

    /**
     * 获取验证码信息
     */
    @FormUrlEncoded
    @Headers({"urlname:ralsavex"})
    @POST("zzopen/zljusercenter/getSmsCodeZljgo")
    Observable<SmsCodeZljgoBean> getSmsCode(@FieldMap Map<String, String> fieldMap);

    /**
     * 阿里云一键登录授权串
     */
    @GET("api/member/get_app_auth_str")
    @Headers({"urlname:user"})
    Observable<LoginAliSignBean> getAppAuthStr(@QueryMap Map<String, String> params);

    /**
     * 一键登录
     */
    @Headers({"urlname:ralsavex"})
    @FormUrlEncoded
    @POST("zzopen/zljusercenter/oneClickLogin")
    Observable<LoginInfoBean> oneClickLogin(@FieldMap Map<String, String> fieldMap);

    /**
     * 验证码登录
     */
    @Headers({"urlname:ralsavex"})
    @FormUrlEncoded
    @POST("/zzopen/zljusercenter/smsQuickLogin")
    Observable<LoginInfoBean> smsQuickLogin(@FieldMap Map<String, String> fieldMap);

    /**
     * 注册
     */
    @Headers({"urlname:ralsavex"})
    @FormUrlEncoded
    @POST("zzopen/zljusercenter/normalRegister")
    Observable<LoginInfoBean> normalRegister(@FieldMap Map<String, String> fieldMap);

    /**
     * 绑定手机号
     */
    @Headers({"urlname:ralsavex"})
    @FormUrlEncoded
    @POST("zzopen/zljusercenter/bindMobile")
    Observable<LoginInfoBean> bindMobile(@FieldMap Map<String, String> fieldMap);

    /**
     * 获取三方登录列表
     */
    @Headers({"urlname:ralsavex"})
    @GET("/zzopen/zljusercenter/oauthConfig")
    Observable<LoginTypeBottomBean> getOauthConfig(@QueryMap Map<String, String> params);

    /**
     * 登录页营销文案（标题、高亮词及其颜色）。The path is a guess: no other file names this request.
     */
    @Headers({"urlname:ralsavex"})
    @GET("zzopen/zljusercenter/getLoginMarketingMsg")
    Observable<NewBaseResponse<LoginMarketingMsgBean>> getLoginMarketingMsg(@QueryMap Map<String, String> params);
}
