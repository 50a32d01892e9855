/*
 * Declares the Retrofit endpoints the main screen uses: recycle phone info, official account mark,
 * newcomer gift entry and device registration, app config, city code, settings list, version
 * check, three coupon draws, and raw fetches of any URL. Each method becomes a call returning an
 * RxJava Observable that sends nothing until subscribed. Every method with a fixed path adds a
 * urlname header naming a backend group, while the two @Url methods send none. Paths starting with
 * a slash resolve from the host root and drop any path part of the base URL, unlike the paths
 * without one.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.bean.NewComerWrapperBean;
import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean;
import com.ralbenor.hdphone.mvp.contract.main.bean.DrawBonusBean;
import com.ralbenor.hdphone.mvp.entity.customer.WechatPublicMarkBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRecycleBean;
import com.ralbenor.hdphone.mvp.entity.home.LocationBean;
import com.ralbenor.hdphone.mvp.entity.setting.SettingListBean;
import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface MainServices {

    /**
     * Each map entry is appended as a query parameter; for example, a map holding one entry gives
     * one name=value pair in the query string.
     */
    @GET("evaluate/get_sell_phone_info")
    @Headers("urlname:recycle")
    Observable<HomeRecycleBean> getSellPhoneInfo(@QueryMap Map<String, String> data);

    /**
     * The token is sent as the single query parameter named token.
     */
    @GET("api/service/wechat_public_mark")
    @Headers("urlname:user")
    Observable<WechatPublicMarkBean> getWechatPublicMark(@Query("token") String token);

    // 获取新人礼入口
    @GET("zzopen/zlj_new_people/dialogEntry")
    @Headers("urlname:ralsavex")
    Observable<NewBaseResponse<NewComerWrapperBean>> getNewComerDialogEntry();

    // 注册设备
    @FormUrlEncoded
    @POST("zzopen/zlj_new_people/registerDevice")
    @Headers("urlname:ralsavex")
    Observable<NewBaseResponse<Object>> registerDevice(@FieldMap Map<String, String> data);

    /**
     * The caller passes the full URL, which replaces the base URL and path, and the body is parsed
     * as a plain BaseResponse.
     */
    @GET
    Observable<BaseResponse> getBaseByUrl(@Url String url);

    /**
     * 获取配置信息
     */
    @GET("/zzopen/zljmall/initConfig")
    @Headers("urlname:ralsavex")
    Observable<NewBaseResponse<AppConfigInfoBean>> getInitConfig();

    /**
     * 城市定位
     */
    @GET("/zzopen/zljmall/cityCode")
    @Headers("urlname:ralsavex")
    Observable<NewBaseResponse<LocationBean>> getCityCode(@QueryMap Map<String, String> data);

    /**
     * 获取设置列表内容
     */
    @GET("/zzopen/zljmall/settingList")
    @Headers("urlname:ralsavex")
    Observable<SettingListBean> getSettingList(@QueryMap Map<String, String> data);

    /**
     * 检查安装包更新
     */
    @GET("zzopen/zljmall/checkVersion")
    @Headers("urlname:ralsavex")
    Observable<UpDataApkBean> checkVersion(@QueryMap Map<String, String> data);

    /**
     * Has the same shape as getBaseByUrl: a caller-supplied URL, no urlname header, and a
     * BaseResponse result.
     */
    @GET
    Observable<BaseResponse> fetchBaseByUrl(@Url String url);


    // 新人领取兑换券
    @POST("api/bonus/draw_bonus")
    @FormUrlEncoded
    @Headers("urlname:activity")
    Observable<DrawBonusBean> drawBonus(@FieldMap Map<String, String> data);

    // 一口价租赁优惠券领取
    @POST("api/bonus/draw_lease_bonus")
    @FormUrlEncoded
    @Headers("urlname:activity")
    Observable<DrawBonusBean> drawLeaseBonus(@FieldMap Map<String, String> data);


    // 推荐有礼-优惠券领取
    @POST("api/bonus/draw_rec_bonus")
    @FormUrlEncoded
    @Headers("urlname:activity")
    Observable<DrawBonusBean> drawRecBonus(@FieldMap Map<String, String> data);
}
