/*
 * Declares the lease module's Retrofit endpoints: orders, addresses, credit info, refunds and
 * after-sale, bank cards, coupons and gift packs, payments, bills, renewals and member data. Every
 * method returns an RxJava Observable of the parsed response, so a request goes out only on
 * subscription. Methods take either single @Query or @Field values or a whole map. The custom
 * urlname header groups them: lease for most, with user, ralsavex, activity and heika on a few.
 */
package com.ralbenor.module_lease.mvp.service;

import com.ralbenor.module_credit.entity.CreditInfoBean;
import com.ralbenor.module_lease.entity.AddBankCardInfoBean;
import com.ralbenor.module_lease.entity.AllBillListResponse;
import com.ralbenor.module_lease.entity.BillDetailBean;
import com.ralbenor.module_lease.entity.BuyoutConfirmBean;
import com.ralbenor.module_lease.entity.CancelReasonBean;
import com.ralbenor.module_lease.entity.CoustomerPhoneBean;
import com.ralbenor.module_lease.entity.ExpressDetailBean;
import com.ralbenor.module_lease.entity.HuaCeCommitOrderBean;
import com.ralbenor.module_lease.entity.LeaseAddressInfoBean;
import com.ralbenor.module_lease.entity.LeaseBankCardBean;
import com.ralbenor.module_lease.entity.LeaseBankCardSignOrderBean;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.entity.LeaseCouponPackResponse;
import com.ralbenor.module_lease.entity.LeaseCouponResponse;
import com.ralbenor.module_lease.entity.LeaseGiftBoxResponse;
import com.ralbenor.module_lease.entity.LeaseHuaCeCheckOrderBean;
import com.ralbenor.module_lease.entity.LeaseOrderConfirmBean;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.module_lease.entity.LeasePaymentHistoryBean;
import com.ralbenor.module_lease.entity.LeasePersonalCenterBean;
import com.ralbenor.module_lease.entity.LeaseRefundBean;
import com.ralbenor.module_lease.entity.OrderListBean;
import com.ralbenor.module_lease.entity.PayInfoBean;
import com.ralbenor.module_lease.entity.PayTypeBean;
import com.ralbenor.module_lease.entity.RankingListResponse;
import com.ralbenor.module_lease.entity.RefundReasonResponse;
import com.ralbenor.module_lease.entity.RefundUploadImageBean;
import com.ralbenor.module_lease.entity.RenewLeaseNotarizeDetailBean;
import com.ralbenor.module_lease.entity.RenewLeaseNotarizeOrderBean;
import com.ralbenor.module_lease.entity.SwitchControlBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LeaseServices {

    @GET("api/order/order_list")
    @Headers("urlname:lease")
    Observable<OrderListBean> getOrderList(@Query("token") String token, @Query("page") String
            page, @Query("order_type") String orderType);

    @FormUrlEncoded
    @POST("api/adderss/get_address")
    @Headers("urlname:lease")
    Observable<LeaseAddressInfoBean> getAddress(@Field("token") String token);

    /**
     * Leading slash: resolved from the host root, not under the base URL's path like the relative
     * paths around it.
     */
    @GET("/api/order/credit_info_init")
    @Headers("urlname:lease")
    Observable<CreditInfoBean> getCreditInfo(@QueryMap Map<String, String> params);

    /**
     * applyRefund and applyTemplateRefund further down both post a form map and return only a
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("api/order/apply_refund")
    @Headers("urlname:lease")
    Observable<BaseResponse> applyRefund(@FieldMap Map<String, String> params);

    @GET(" /api/goods/product_detail")
    @Headers("urlname:lease")
    Observable<LeaseCommodityResponse> getProductDetail(@QueryMap Map<String, String> params);

    /**
     * The type string is sent as-is alongside order_no; nothing here restricts its values.
     */
    @GET("api/order/order_express_track")
    @Headers("urlname:lease")
    Observable<ExpressDetailBean> getExpressTrack(@Query("token") String token, @Query("order_no") String order_no, @Query("type") String type);

    /**
     * confirmBuyout and payBuyout take the same token and order_no, and the pay call adds the
     * chosen payment_id.
     */
    @FormUrlEncoded
    @POST("api/order/buy_out_confirm")
    @Headers("urlname:lease")
    Observable<BuyoutConfirmBean> confirmBuyout(@Field("token") String token, @Field("order_no")
            String order_no);

    @FormUrlEncoded
    @POST("api/pay/buy_out_pay")
    @Headers("urlname:lease")
    Observable<PayInfoBean> payBuyout(@Field("token") String token, @Field("order_no") String order_no, @Field("payment_id") String payment_id);

    @GET("api/user/bank_list")
    @Headers("urlname:lease")
    Observable<LeaseBankCardBean> getBankList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/order/cancel_order")
    @Headers("urlname:lease")
    Observable<BaseResponse> cancelOrder(@Field("token") String token, @Field("order_no") String order_no, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("api/user/sign_order_map")
    @Headers("urlname:lease")
    Observable<LeaseBankCardSignOrderBean> getSignOrderMap(@FieldMap Map<String, String> params);

    /**
     * Goes to a different urlname group (ralsavex) and path prefix from the lease endpoints,
     * though it sits among the bank-card calls.
     */
    @FormUrlEncoded
    @POST("zzopen/zljusercenter/checkSmsCode")
    @Headers("urlname:ralsavex")
    Observable<BaseResponse> checkSmsCode(@FieldMap Map<String, String> params);

    @GET("api/user/sign_confirm_map")
    @Headers("urlname:lease")
    Observable<BaseResponse> getSignConfirmMap(@QueryMap Map<String, String> params);

    /**
     * Token-only call returning a PayTypeBean; getPaymentMethods further down also returns one,
     * but builds its query from a map.
     */
    @GET("api/order/payment_list")
    @Headers("urlname:lease")
    Observable<PayTypeBean> getPaymentTypes(@Query("token") String token);

    @GET("api/order/remark_list")
    @Headers("urlname:lease")
    Observable<CancelReasonBean> getCancelReasons(@Query("token") String token);

    /**
     * Same token, order_no and payment_id form as payBuyout, but posted to api/pay/go_pay.
     */
    @FormUrlEncoded
    @POST("api/pay/go_pay")
    @Headers("urlname:lease")
    Observable<PayInfoBean> payOrder(@Field("token") String token, @Field("order_no") String order_no, @Field("payment_id") String payment_id);

    @FormUrlEncoded
    @Headers("urlname:user")
    Observable<BaseResponse> postUserForm(@FieldMap Map<String, String> params);

    @GET("api/user/bind_bank_info")
    @Headers("urlname:lease")
    Observable<AddBankCardInfoBean> getBindBankInfo(@QueryMap Map<String, String> params);

    /**
     * Unbinding is a GET that carries its parameters in the query string, not a form POST.
     */
    @GET("api/user/un_bind")
    @Headers("urlname:lease")
    Observable<BaseResponse> unbindBankCard(@QueryMap Map<String, String> params);

    /**
     * Not form-encoded: the caller builds the whole RequestBody, content type included, and
     * Retrofit sends it unchanged under the urlname:activity header.
     */
    @POST("api/review/upload_single_image")
    @Headers("urlname:activity")
    Observable<RefundUploadImageBean> uploadImage(@Body RequestBody body);

    /**
     * Leading slash, so this call and after_create below resolve from the host root.
     */
    @GET("/api/aftersale/reason_list")
    @Headers("urlname:lease")
    Observable<RefundReasonResponse> getRefundReasons(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/aftersale/after_create")
    @Headers("urlname:lease")
    Observable<LeaseRefundBean> createAfterSale(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/order/template_apply_refund")
    @Headers("urlname:lease")
    Observable<BaseResponse> applyTemplateRefund(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/gift_pack")
    @Headers("urlname:lease")
    Observable<LeaseCouponPackResponse> getCouponPack(@FieldMap Map<String, String> params);

    /**
     * The coupon list is read by a GET with a query map, while the gift-pack calls around it post
     * form maps.
     */
    @GET("api/user/coupon_list")
    @Headers("urlname:lease")
    Observable<LeaseCouponResponse> getCouponList(@QueryMap Map<String, String> params);

    @GET("api/order/payment_list ")
    @Headers("urlname:lease")
    Observable<PayTypeBean> getPaymentMethods(@QueryMap Map<String, String> params);

    /**
     * The pay calls from here to payRenewLease all post a form map and return a PayInfoBean,
     * differing only in path.
     */
    @FormUrlEncoded
    @POST("api/pay/go_after_pay")
    @Headers("urlname:lease")
    Observable<PayInfoBean> payAfterLease(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/order/confirm_order")
    @Headers("urlname:lease")
    Observable<LeaseOrderConfirmBean> confirmLeaseOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/pay/indemnify_lease_pay")
    @Headers("urlname:lease")
    Observable<PayInfoBean> payIndemnify(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/pay/go_multi_lease_pay")
    @Headers("urlname:lease")
    Observable<PayInfoBean> payMultiLease(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/pay/relet_lease_pay")
    @Headers("urlname:lease")
    Observable<PayInfoBean> payRenewLease(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/gift_box")
    @Headers("urlname:lease")
    Observable<LeaseGiftBoxResponse> getGiftBox(@FieldMap Map<String, String> params);

    /**
     * addRenewOrder posts a form map for a RenewLeaseNotarizeOrderBean, and getRenewConfirmDetail
     * below fetches a RenewLeaseNotarizeDetailBean by GET.
     */
    @FormUrlEncoded
    @POST("api/order/relet_add_order")
    @Headers("urlname:lease")
    Observable<RenewLeaseNotarizeOrderBean> addRenewOrder(@FieldMap Map<String, String> params);

    @GET("api/order/relet_confirm_detail")
    @Headers("urlname:lease")
    Observable<RenewLeaseNotarizeDetailBean> getRenewConfirmDetail(@QueryMap Map<String, String> params);

    @GET("api/order/pay_history")
    @Headers("urlname:lease")
    Observable<LeasePaymentHistoryBean> getPaymentHistory(@QueryMap Map<String, String> params);

    /**
     * Leading slash: resolved from the host root, while getBillDetail below uses a relative path
     * and single query values.
     */
    @GET("/api/order/bill_list")
    @Headers("urlname:lease")
    Observable<AllBillListResponse> getBillList(@QueryMap Map<String, String> params);

    /**
     * token and order_no travel as separate query parameters, and a null one is dropped from the
     * URL rather than sent empty.
     */
    @GET("api/order/bill_info")
    @Headers("urlname:lease")
    Observable<BillDetailBean> getBillDetail(@Query("token") String token, @Query("order_no") String order_no);

    /**
     * Routed with urlname:heika instead of lease, and its path is root-relative.
     */
    @FormUrlEncoded
    @POST("/api/pay/member_pay")
    @Headers("urlname:heika")
    Observable<PayInfoBean> payMember(@FieldMap Map<String, String> params);

    @GET("api/order/detail")
    @Headers("urlname:lease")
    Observable<LeaseOrderDetailInfoBean> getOrderDetail(@Query("token") String token, @Query("order_no") String order_no);

    /**
     * confirmHuaCeOrder and checkHuaCeOrder share the root-relative /api/order/ prefix and each
     * take a form map.
     */
    @FormUrlEncoded
    @POST("/api/order/huace_confirm_order")
    @Headers("urlname:lease")
    Observable<HuaCeCommitOrderBean> confirmHuaCeOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/order/huace_check_order")
    @Headers("urlname:lease")
    Observable<LeaseHuaCeCheckOrderBean> checkHuaCeOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/user/coupon_pack")
    @Headers("urlname:lease")
    Observable<BaseResponse> submitCouponPack(@FieldMap Map<String, String> params);

    /**
     * Takes user_id as its only query parameter instead of a token.
     */
    @GET("api/member/personal_center")
    @Headers("urlname:lease")
    Observable<LeasePersonalCenterBean> getPersonalCenter(@Query("user_id") String userId);

    /**
     * The only method here with no parameters, so the request carries nothing beyond the path and
     * the urlname header.
     */
    @GET("api/member/service_phone")
    @Headers("urlname:lease")
    Observable<CoustomerPhoneBean> getServicePhone();

    /**
     * Root-relative path with a query map, like the other leading-slash calls.
     */
    @GET("/api/home/board_list")
    @Headers("urlname:lease")
    Observable<RankingListResponse> getRankingList(@QueryMap Map<String,String> params);

    @GET("api/order/switch_control")
    @Headers("urlname:lease")
    Observable<SwitchControlBean> getSwitchControl(@QueryMap Map<String, String> params);
}
