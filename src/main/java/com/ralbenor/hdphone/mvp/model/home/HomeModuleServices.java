/*
 * Declares the home module's Retrofit endpoints, each returning an RxJava Observable whose request
 * is built from the annotations. Every method carries a urlname header, which Retrofit adds to the
 * request as an ordinary header. filterEmptyAdd uses the value product and every other method uses
 * ralsavex. Results come either bare, wrapped in NewBaseResponse, or as a plain BaseResponse.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.entity.home.HomeBottomTipBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeInfoBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeNewCouponsBean;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.home.HomePriceFilterBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSeckillBean;
import com.ralbenor.hdphone.mvp.entity.home.ImgBean;
import com.ralbenor.hdphone.mvp.entity.home.LastCommodityDetailBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseAddBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.entity.home.NewAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HomeModuleServices {

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/lastViewTip")
    Observable<NewBaseResponse<LastCommodityDetailBean>> getLastViewTip();

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the slash-led paths of the other methods resolve from the host root. Its map entries are
     * sent as form fields.
     */
    @Headers("urlname:product")
    @FormUrlEncoded
    @POST("api/push/filter_empty_add")
    Observable<BaseResponse> filterEmptyAdd(@FieldMap Map<String, String> paramsMap);

    /**
     * With QueryMap, each entry in the map becomes one query parameter of the GET.
     */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljads/getLocalModel")
    Observable<RecycleLocalModelBean> getLocalModel(@QueryMap Map<String, String> requestParams);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/bottomTip")
    Observable<HomeBottomTipBean> getBottomTip(@QueryMap Map<String, String> requestParams);

    /**
     * Takes no parameters, like getLastViewTip.
     */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljads/bottomDialog")
    Observable<NewBaseResponse<ImgBean>> getBottomDialog();

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zlj_new_people/homePageEntry")
    Observable<NewBaseResponse<HomeNewCouponsBean>> getHomePageEntry(@QueryMap Map<String, String> paramsMap);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljads/activityInfo")
    Observable<NewBaseResponse<NewAdvertBean>> getActivityInfo(@QueryMap Map<String, String> paramsMap);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljads/suspension")
    Observable<NewBaseResponse<SuspensionBean>> getSuspension(@QueryMap Map<String, String> paramsMap);

    /**
     * A form-encoded POST, so the map entries travel in the request body instead of the query
     * string.
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("/zzopen/zljmall/recentScanList")
    Observable<LatestBrowseBean> getRecentScanList(@FieldMap Map<String, String> paramsMap);

    /**
     * Same form POST shape as getRecentScanList, returning LatestBrowseAddBean directly.
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("/zzopen/zljmall/recentScanAdd")
    Observable<LatestBrowseAddBean> addRecentScan(@FieldMap Map<String, String> paramsMap);

    /**
     * Returns HomeInfoBean directly rather than inside NewBaseResponse.
     */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljads/appHome")
    Observable<HomeInfoBean> getAppHome(@QueryMap Map<String, String> paramsMap);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/transFormSecKill")
    Observable<NewBaseResponse<HomeSeckillBean>> getTransFormSecKill(@QueryMap Map<String, String> paramsMap);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljads/getBmTransForm")
    Observable<HomePageRecyclePhoneModelBean> getBmTransForm(@QueryMap Map<String, String> paramsMap);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/filterPriceV2")
    Observable<HomePriceFilterBean> getFilterPriceV2(@QueryMap Map<String, String> paramsMap);

}
