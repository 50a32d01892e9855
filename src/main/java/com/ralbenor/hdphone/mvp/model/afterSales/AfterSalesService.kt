package com.ralbenor.hdphone.mvp.model.afterSales

import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDefaultAddressBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDetailBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesExpressDoorTimeBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesLogisticsProgressBean
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleServicesInfoBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 功能：售后接口
 */
interface AfterSalesService {
    /**
     * 售后提交快递信息
     */
    @POST("api/aftersale/add_aftersale_express_info")
    @Headers("urlname:user_order")
    @FormUrlEncoded
    fun addAftersaleExpressInfo(@FieldMap params: Map<String, String>)
            : Observable<BaseResponse>

    /**
     * 获取快递信息中的默认地址信息
     */
    @GET("api/address/get_address")
    @Headers("urlname:user")
    fun getAddress(@QueryMap params: Map<String, String>): Observable<AfterSalesDefaultAddressBean>

    /**
     * 获取上门取件时间段
     */
    @GET("api/aftersale/get_aftersale_take_package_time")
    @Headers("urlname:user_order")
    fun getAftersaleTakePackageTime(@QueryMap params: Map<String, String>)
            : Observable<AfterSalesExpressDoorTimeBean>

    /**
     * 获取售后进度
     */
    @POST("api/aftersale/get_aftersale_progress_list")
    @Headers("urlname:user_order")
    @FormUrlEncoded
    fun getAftersaleProgressList(@FieldMap params: Map<String, String>)
            : Observable<AfterSalesLogisticsProgressBean>

    /**
     * 售后取件提交
     */
    @POST("api/aftersale/aftersale_take_package")
    @Headers("urlname:user_order")
    @FormUrlEncoded
    fun aftersaleTakePackage(@FieldMap params: Map<String, String>)
            : Observable<BaseResponse>

    /**
     * 售后详情
     */
    @POST("api/aftersale/get_after_sales_detail")
    @Headers("urlname:user_order")
    @FormUrlEncoded
    fun getAfterSalesDetail(@FieldMap params: Map<String, String>): Observable<AfterSalesDetailBean>

    /**
     * 取消顺丰上门预约
     */
    @POST("api/aftersale/cancel_reservation")
    @Headers("urlname:user_order")
    @FormUrlEncoded
    fun cancelReservation(@FieldMap params: Map<String, String>): Observable<BaseResponse>

    /**
     * 订单可申请的售后服务 (no file names this path: it is named from the presenter's method)
     */
    @GET("api/aftersale/get_after_sale_services")
    @Headers("urlname:user_order")
    fun getAfterSaleServices(@QueryMap params: Map<String, String>): Observable<AfterSaleServicesInfoBean>
}
