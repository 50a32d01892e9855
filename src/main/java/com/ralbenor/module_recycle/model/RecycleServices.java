/*
 * Declares the Retrofit HTTP endpoints for the recycle module: model search and pricing, feedback,
 * order confirmation and reordering, payment-method changes, coupons, pickup time slots and
 * WeChat/Alipay auth registration. Each method returns an RxJava Observable of its response bean.
 * GET methods send their map as query parameters, and the @FormUrlEncoded POST methods send it as
 * form fields. Every method carries an urlname header: most say recycle, and the two under api/
 * say product.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.data.RecBackDialogResp;
import com.ralbenor.module_recycle.bean.data.TrendPopResp;
import com.ralbenor.module_recycle.bean.entity.AuthRegisterBean;
import com.ralbenor.module_recycle.bean.entity.NewSignBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCommitOrderResultBean;
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCouponExchangeResp;
import com.ralbenor.module_recycle.bean.entity.RecycleCouponTabBean;
import com.ralbenor.module_recycle.bean.entity.RecycleGatherWayRespBean;
import com.ralbenor.module_recycle.bean.entity.RecycleGatheringWayInfoBean;
import com.ralbenor.module_recycle.bean.entity.RecycleHomeUserResp;
import com.ralbenor.module_recycle.bean.entity.RecycleHotSearchBean;
import com.ralbenor.module_recycle.bean.entity.RecycleMaxPricePhoneBean;
import com.ralbenor.module_recycle.bean.entity.RecycleModifyPaymentNoticeBean;
import com.ralbenor.module_recycle.bean.entity.RecycleNewProductBean;
import com.ralbenor.module_recycle.bean.entity.RecycleNewUserRecommendBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDoorTimeBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderSuccessBean;
import com.ralbenor.module_recycle.bean.entity.RecycleReceiveCouponListBean;
import com.ralbenor.module_recycle.bean.entity.RecycleSearchFeedBackResp;
import com.ralbenor.module_recycle.bean.entity.RecycleSearchModelBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RecycleServices {

    @Headers({"urlname:recycle"})
    @GET("/evaluate/hot_search")
    Observable<RecycleHotSearchBean> getHotSearch();

    @Headers({"urlname:recycle"})
    @GET("/evaluate/app_search_model")
    Observable<RecycleSearchModelBean> searchAppModel(@QueryMap Map<String, String> params);

    @Headers({"urlname:recycle"})
    @GET("/evaluate/model_memory_price")
    Observable<RecycleMaxPricePhoneBean> getModelMemoryPrice(@QueryMap Map<String, String> params);

    @Headers({"urlname:recycle"})
    @GET("/evaluate/model_feedback_info")
    Observable<RecycleSearchFeedBackResp> getModelFeedbackInfo();

    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/strategy/activation")
    Observable<RecBackDialogResp> activateStrategy(@FieldMap Map<String, String> params);

    /**
     * Returns the plain BaseResponse type rather than a dedicated bean, as do the other update and
     * submit POSTs below.
     */
    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/evaluate/feedback_model_defect")
    Observable<BaseResponse> feedBackModel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/order/modify_payment_method")
    Observable<RecycleGatherWayRespBean> modifyPaymentMethod(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/order/trend_pop")
    Observable<TrendPopResp> getTrendPop(@FieldMap Map<String, String> params);

    @GET("/express/get_service_clip_time")
    @Headers({"urlname:recycle"})
    Observable<RecycleOrderDoorTimeBean> getServiceClipTime(@QueryMap Map<String, String> params);

    @GET("/order/wx_auth_register")
    @Headers({"urlname:recycle"})
    Observable<AuthRegisterBean> getWxAuthRegister(@QueryMap Map<String, String> params);

    @GET("/order/ali_auth_register")
    @Headers({"urlname:recycle"})
    Observable<AuthRegisterBean> getAliAuthRegister(@QueryMap Map<String, String> params);

    /**
     * Shares RecycleOrderDoorTimeBean with getServiceClipTime, so both time-slot replies are
     * parsed into the same shape.
     */
    @GET("/bindnew/order/get_visit_time_limit")
    @Headers({"urlname:recycle"})
    Observable<RecycleOrderDoorTimeBean> getVisitTimeLimit(@QueryMap Map<String, String> params);

    /**
     * With no leading slash, Retrofit resolves the path under the base URL's path, while
     * slash-prefixed paths replace that path. For a base path of /api/, this becomes
     * /api/user/my_center, but /user/my_coupon stays /user/my_coupon.
     */
    @GET("user/my_center")
    @Headers({"urlname:recycle"})
    Observable<RecycleHomeUserResp> getMyCenter(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("order/confirm_detail")
    Observable<RecycleConfirmOrderDetailBean> getConfirmDetail(@FieldMap Map<String, String> fieldMap);

    @GET("/user/my_coupon")
    @Headers({"urlname:recycle"})
    Observable<RecycleReceiveCouponListBean> getUserCoupons(@QueryMap Map<String, String> fieldMap);

    @GET("/order/get_app_auth_str")
    @Headers({"urlname:recycle"})
    Observable<NewSignBean> getAppAuthStr(@QueryMap Map<String, String> params);

    @GET("order/confirm_reorder_detail")
    @Headers({"urlname:recycle"})
    Observable<RecycleOrderSuccessBean> getReorderDetail(@QueryMap Map<String, String> params);

    /**
     * Like confirm_detail and confirm_reorder_detail, this relative path resolves under the base
     * URL's path.
     */
    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("order/confirm_reorder")
    Observable<RecycleCommitOrderResultBean> commitOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/order/update_eva_subscribe")
    Observable<BaseResponse> updateEvaSubscribe(@FieldMap Map<String, String> params);

    /**
     * Tagged urlname product instead of recycle, as is getRecoveryProductDetail.
     */
    @FormUrlEncoded
    @Headers({"urlname:product"})
    @POST("api/recommend/new_user_recommend")
    Observable<RecycleNewUserRecommendBean> getNewUserRecommend(@FieldMap Map<String, String> params);

    @GET("api/product/recovery_product_detail")
    @Headers({"urlname:product"})
    Observable<RecycleNewProductBean> getRecoveryProductDetail(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/order/edit_evaluate_type")
    Observable<BaseResponse> editEvaluateType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/order/machine_abnormal_submit")
    Observable<BaseResponse> submitMachineAbnormal(@FieldMap Map<String, String> params);

    @GET("/order/modify_payment_notice")
    @Headers({"urlname:recycle"})
    Observable<RecycleModifyPaymentNoticeBean> getModifyPaymentNotice(@QueryMap Map<String, String> params);

    @GET("/order/payment_cash_coupon")
    @Headers({"urlname:recycle"})
    Observable<RecycleGatheringWayInfoBean> getPaymentCashCoupon(@QueryMap Map<String, String> params);

    @GET("/user/coupon_tab")
    @Headers({"urlname:recycle"})
    Observable<RecycleCouponTabBean> getCouponTabs(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/user/exchange_coupon")
    Observable<RecycleCouponExchangeResp> exchangeCoupon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:recycle"})
    @POST("/order/update_reorder_expectprice")
    Observable<BaseResponse> updateReorderExpectPrice(@FieldMap Map<String, String> params);

    @GET("/user/choose_coupon")
    @Headers({"urlname:recycle"})
    Observable<RecycleReceiveCouponListBean> getChooseCoupon(@QueryMap Map<String, String> fieldMap);
}
