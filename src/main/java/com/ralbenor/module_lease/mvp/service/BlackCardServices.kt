/*
 * Declares the Retrofit HTTP endpoints for the lease flow. Each method maps one relative path to a
 * typed response bean wrapped in an RxJava Observable, and the request is built from form fields,
 * query parameters or a raw body. Every endpoint carries the header "urlname:heika". Callers
 * subscribe to the returned Observable, and Retrofit's RxJava adapter sends the request at that
 * point.
 */
package com.ralbenor.module_lease.mvp.service

import com.ralbenor.module_lease.entity.BlackConfirmOrderBean
import com.ralbenor.module_lease.entity.BlackPayInfoBean
import com.ralbenor.module_lease.entity.CheckBoxOrderBean
import com.ralbenor.module_lease.entity.CompensateOrderConfirmBean
import com.ralbenor.module_lease.entity.DefaultAddressBean
import com.ralbenor.module_lease.entity.DeviceOverdueConfirmBean
import com.ralbenor.module_lease.entity.LeaseBlackCardCouponChooseBean
import com.ralbenor.module_lease.entity.LeaseBoxListBean
import com.ralbenor.module_lease.entity.LostDevicePayConfirmBean
import com.ralbenor.module_lease.entity.OrderConfirmBean
import com.ralbenor.module_lease.entity.OrderCreateBean
import com.ralbenor.module_lease.entity.OrderUploadCardIdBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BlackCardServices {
    /**
     * 黑卡确认订单接口
     */
    @POST("/api/order/new_order_confirm")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun confirmNewOrder(@FieldMap params: Map<String, String>): Observable<BlackConfirmOrderBean>

    /**
     * 箱子列表
     */
    @GET("/api/box/lists")
    @Headers("urlname:heika")
    fun getBoxList(@Query("token") token: String): Observable<LeaseBoxListBean>

    /**
     * 选择优惠卷接口
     */
    @POST("/api/member/coupon_choose")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun couponChoose(
        @Field("token") token: String,
        @Field("coupon_ids") coupon_ids: String,
        @Field("month") month: String,
        @Field("amount") amount: String
    ): Observable<LeaseBlackCardCouponChooseBean>

    /**
     * 创建租赁订单
     */
    @POST("/api/order/create_order")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun createOrder(@FieldMap params: Map<String, String>): Observable<OrderCreateBean>

    /**
     * 装前检查 -- 部分赔偿支付
     */
    @POST("/api/pay/compensate_pay")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun compensatePay(@FieldMap params: Map<String, String>): Observable<BlackPayInfoBean>

    /**
     * 装前检查 -- 部分赔偿确认
     */
    @POST("/api/order/compensate_confirm")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun compensateConfirm(@FieldMap params: Map<String, String>): Observable<CompensateOrderConfirmBean>
    /**
     * 使用过程中delete -- 归还逾期确认
     */
    @POST("/api/device/return_overdue_confirm")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun returnOverdueConfirm(@FieldMap params: Map<String, String>): Observable<DeviceOverdueConfirmBean>

    /**
     * 清理箱子中的设备
     */
    @POST("/api/box/clear_device")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun clearDevice(@Field("token") token: String, @Field("box_ids") box_ids: String): Observable<OrderConfirmBean>

    /**
     * 订单确认
     */
    @POST("/api/order/order_confirm")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun orderConfirm(@Field("token") token: String): Observable<OrderConfirmBean>

    /**
     * 获取地址信息
     */
    @GET("/api/user/get_address")
    @Headers("urlname:heika")
    fun getAddress(@QueryMap params: Map<String, String>): Observable<DefaultAddressBean>

    /**
     * 装前检查 -- 丢失赔偿确认
     */
    @POST("/api/device/lost_device_pay_confirm")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun lostDevicePayConfirm(@FieldMap params: Map<String, String>): Observable<LostDevicePayConfirmBean>

    /**
     * 装前检查 -- 丢失赔偿
     */
    @POST("/api/pay/lost_device_pay")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun lostDevicePay(@FieldMap params: Map<String, String>): Observable<BlackPayInfoBean>


    /**
     * 上传身份证信息
     */
    @POST("/api/member/upload_card")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun uploadCard(
        @Field("token") token: String,
        @Field("user_name") user_name: String,
        @Field("card_front_image") card_front_image: String,
        @Field("card_back_image") card_back_image: String
    ): Observable<BaseResponse>

    /**
     * 使用过程中delete -- 归还逾期支付
     */
    @POST("/api/pay/device_return_overdue_pay")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun deviceReturnOverduePay(@FieldMap params: Map<String, String>): Observable<BlackPayInfoBean>

    /**
     * 检查是否生成过赔偿订单
     */
    @POST("/api/order/check_order")
    @FormUrlEncoded
    @Headers("urlname:heika")
    fun checkOrder(@FieldMap params: Map<String, String>): Observable<CheckBoxOrderBean>

    /**
     * 装前检查 -- 图片上传
     */
    @POST("/api/member/upload_img")
    @Headers("urlname:heika")
    fun uploadImg(@Body body: RequestBody): Observable<OrderUploadCardIdBean>
}
