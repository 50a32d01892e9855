/*
 * Retrofit declarations for the lease, authorization, SMS and app-update endpoints. GET methods
 * send their maps as query parameters, and FormUrlEncoded methods send them as form fields. Paths
 * that start with a slash resolve against the host root rather than the base URL path.
 */
package com.ralbenor.hdphone.mvp.model.lease;

import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean;
import com.ralbenor.hdphone.mvp.entity.lease.OcrFaceInfoBean;
import com.ralbenor.hdphone.mvp.entity.lease.SwitchControlBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.HuaCeCheckOrderBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LeaseServices {
    /**
     * 功能模块：检测更新
     *
     * @param driverId 　设备 ID
     * @return 接口返回数据Observable<UpDataApkBean>
     */
    @GET("/api/home/check_app_version")
    Observable<UpDataApkBean> checkAppVersion(
            @Query("driver_id") String driverId,
            @Query("versionCode") String versionCode,
            @Query("type") String type
    );

    /**
     * A GET request that sends the switch-control parameters as a query map and carries the lease
     * urlname header.
     */
    @GET("api/order/switch_control")
    @Headers("urlname:lease")
    Observable<SwitchControlBean> getSwitchControl(@QueryMap Map<String, String> map);

    /**
     * Because the path has a leading slash, Retrofit drops any path segment of the base URL and
     * resolves this path against the host root.
     */
    @GET("/zz/transfer/getzljsdkuserauthsign")
    @Headers("urlname:ralsavex")
    Observable<OcrFaceInfoBean> getOcrFaceInfo(@QueryMap Map<String, String> map);

    /**
     * A form-encoded POST request, so the map goes in the request body instead of the query
     * string.
     */
    @POST("/api/order/huace_check_order")
    @FormUrlEncoded
    @Headers("urlname:lease")
    Observable<HuaCeCheckOrderBean> checkHuaCeOrder(@FieldMap Map<String, String> map);

    /**
     * 校验短信验证码
     */
    @POST("zzopen/zljusercenter/checkSmsCode")
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    Observable<BaseResponse> checkSmsCode(@FieldMap Map<String,String> params);

    /**
     * 获取认证结果错误信息
     */
    @GET("/zz/transfer/getzljsdkuserautherrormsg")
    @Headers("urlname:ralsavex")
    Observable<BaseResponse> getAuthErrorMsg(@QueryMap Map<String,String> params);

    /**
     * Form-encoded with the user urlname header, so the params map is sent as form fields.
     */
    @FormUrlEncoded
    @Headers("urlname:user")
    Observable<BaseResponse> submitUserData(@FieldMap Map<String, String> params);

    /**
     * 上报认证回调
     */
    @GET("/zz/transfer/zljsdkuserauthcallback")
    @Headers("urlname:ralsavex")
    Observable<BaseResponse> submitAuthCallback(@QueryMap Map<String, String> params);

}
