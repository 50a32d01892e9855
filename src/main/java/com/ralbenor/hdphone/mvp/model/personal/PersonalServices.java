/*
 * Declares the Retrofit endpoints behind the personal model classes, each mapping one HTTP request
 * to an RxJava Observable of its response bean. PersonalModelImpl and WarrantyCardModelImpl reach
 * these methods through HttpServicesFactory. Every method carries a urlname header with one of
 * ralsavex, user, home or user_order, which sorts the calls into those groups. The methods keep no
 * state and need no call order. Map parameters go out whole as a query string or form body, so the
 * caller decides every key.
 */
package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.bean.jsonbean.CouponBean;
import com.ralbenor.hdphone.bean.jsonbean.MyCouponBean;
import com.ralbenor.hdphone.bean.jsonbean.SaveUserInfoBean;
import com.ralbenor.hdphone.bean.jsonbean.ZZAuthorLoginBean;
import com.ralbenor.hdphone.mvp.entity.home.MineQuantityBean;
import com.ralbenor.hdphone.mvp.entity.order.XYAuthBean;
import com.ralbenor.hdphone.mvp.entity.personal.AppDownloadShareDataBean;
import com.ralbenor.hdphone.mvp.entity.personal.CityListBean;
import com.ralbenor.hdphone.mvp.entity.personal.CommentListBean;
import com.ralbenor.hdphone.mvp.entity.personal.EastEggBean;
import com.ralbenor.hdphone.mvp.entity.personal.GuaranteeListBean;
import com.ralbenor.hdphone.mvp.entity.personal.LabelBean;
import com.ralbenor.hdphone.mvp.entity.personal.MineFinancialInfo;
import com.ralbenor.hdphone.mvp.entity.personal.MineModuleBean;
import com.ralbenor.hdphone.mvp.entity.personal.PersonalRecycleInfo;
import com.ralbenor.hdphone.mvp.entity.personal.RevisionCouponBannerBean;
import com.ralbenor.hdphone.mvp.entity.personal.UserInfo;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths with a leading slash, such as "/zzopen/zljusercenter/getBusinessInfo", resolve against the
 * host root. Paths without one, such as "zzopen/zljusercenter/setUserInfo" and
 * "api/member/user_login_zz", resolve under the base URL's path. The two forms give the same
 * address only when that base URL has no path, so keep each endpoint's current form when adding or
 * moving one.
 */
public interface PersonalServices {
    /**
     * FieldMap needs the FormUrlEncoded annotation; without it Retrofit rejects the method when it
     * first builds the call. A null key or value in the map also throws rather than being skipped.
     */
    @Headers("urlname:ralsavex")
    @FormUrlEncoded
    @POST("zzopen/zljusercenter/setUserInfo")
    Observable<SaveUserInfoBean> setUserInfo(@FieldMap Map<String, String> paramMap);

    /**
     * Every parameter the list request sends, including any token, comes from the query map; this
     * method adds none of its own.
     */
    @Headers("urlname:user")
    @GET("/api/coupon/list")
    Observable<CouponBean> getCoupons(@QueryMap Map<String, String> paramMap);

    /**
     * The coupon page's count of each coupon type with its links (no file names the address: the
     * path is guessed beside the coupon list's).
     */
    @Headers("urlname:user")
    @GET("/api/coupon/my_coupon_info")
    Observable<NewBaseResponse<MyCouponBean>> getMyCouponInfo(@QueryMap Map<String, String> paramMap);

    /**
     * Exchanges a code for a coupon of the tab's type (no file names the address: the path is
     * guessed beside the coupon list's).
     */
    @Headers("urlname:user")
    @FormUrlEncoded
    @POST("/api/coupon/exchange")
    Observable<BaseResponse> exchangeCoupon(@FieldMap Map<String, String> paramMap);

    /**
     * Retrofit ignores the order of the annotations. POST with FormUrlEncoded sends the three
     * Field values as the body, and the Java parameter channel goes out under the name
     * financeChannel.
     */
    @Headers("urlname:user")
    @POST("api/member/user_login_zz")
    @FormUrlEncoded
    Observable<ZZAuthorLoginBean> loginZz(@Field("token") String token, @Field("type") String type, @Field("financeChannel") String channel);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljusercenter/getBusinessInfo")
    Observable<MineModuleBean> getBusinessInfo(@QueryMap Map<String, String> paramMap);

    /**
     * The coupon page's ad banner.
     */
    @Headers("urlname:home")
    @GET("api/app/home/user_center_bonus_adv")
    Observable<NewBaseResponse<RevisionCouponBannerBean>> getUserCenterBonusAdv(@QueryMap Map<String, String> paramMap);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljgoods/personalRec")
    Observable<NewBaseResponse<ProductListResBean>> getPersonalRecommend(@QueryMap Map<String, String> parms);

    @Headers("urlname:ralsavex")
    @FormUrlEncoded
    @POST("/zzopen/zljgoods/profileSearch")
    Observable<NewBaseResponse<ProductListResBean>> searchProfile(@FieldMap Map<String, String> paramMap);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljusercenter/financeInfo")
    Observable<NewBaseResponse<MineFinancialInfo>> getFinanceInfo(@QueryMap Map<String, String> paramMap);

    /**
     * labels is one string sent as the single label form field; nothing here joins or splits it.
     */
    @Headers("urlname:user")
    @FormUrlEncoded
    @POST("/api/member/set_user_info")
    Observable<BaseResponse> setNickNameAndLabel(@Field("token") String token, @Field("nick_name") String newNickName, @Field("label") String labels);

    /**
     * Unlike most ralsavex calls, the token is a named Query parameter and the result is not
     * wrapped in NewBaseResponse.
     */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljusercenter/getUserInfo")
    Observable<UserInfo> getUserInfo(@Query("token") String token);

    @Headers("urlname:user_order")
    @FormUrlEncoded
    @POST("api/win/get_scene_bill")
    Observable<XYAuthBean> getSceneBill(@FieldMap Map<String, String> paramMap);

    @Headers("urlname:user")
    @GET("/api/member/get_label_list")
    Observable<LabelBean> getLabels(@Query("token") String token);

    /**
     * A page of the user's comments (no file names the address: named after the request).
     */
    @Headers("urlname:user")
    @GET("/api/review/comment_list")
    Observable<CommentListBean> getCommentList(@Query("token") String token, @Query("page") String page);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljusercenter/evaluateInfo")
    Observable<NewBaseResponse<PersonalRecycleInfo>> getRecycleInfo(@QueryMap Map<String, String> paramMap);

    @Headers("urlname:ralsavex")
    @GET("zzopen/zljmall/checkEgg")
    Observable<NewBaseResponse<EastEggBean>> checkEgg(@QueryMap Map<String, String> paramMap);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljusercenter/quantityStatistics")
    Observable<MineQuantityBean> getQuantityStatistics(@QueryMap Map<String, String> paramMap);

    /**
     * The path sits under "/zz/transfer" rather than "/zzopen" like the other ralsavex calls.
     * WarrantyCardModelImpl reaches it through this interface.
     */
    @Headers("urlname:ralsavex")
    @GET("/zz/transfer/getGuaranteeList")
    Observable<GuaranteeListBean> getGuaranteeList(@QueryMap Map<String, String> paramMap);

    @Headers("urlname:ralsavex")
    @GET("zzopen/zljusercenter/getShareData")
    Observable<AppDownloadShareDataBean> getShareData(@QueryMap Map<String, String> paramMap);

    @Headers("urlname:user_order")
    @POST("api/win/oauth_create_openid")
    @FormUrlEncoded
    Observable<XYAuthBean> createOpenId(@FieldMap Map<String, String> paramMap);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljusercenter/addressLibrary")
    Observable<CityListBean> getCityList(@QueryMap Map<String, String> paramMap);
}
