package com.ralbenor.hdphone.mvp.model.order

import com.ralbenor.hdphone.mvp.entity.order.CheckCanPayBean
import com.ralbenor.hdphone.mvp.entity.order.XYAuthBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.CombinePayInfoBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.PayInfoBean

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * @Package: com.ralbenor.hdphone.mvp.model.order
 * @ClassName: IOrderPayService
 * @Description: 订单支付相关的接口
 */
interface IOrderPayService {
    /**
     * 描述：获取支付分期价格显示
     */
    @Headers(value = arrayOf("urlname:user_order"))
    @GET("api/order/get_stages_strategy")
    fun getStagesStrategy(@QueryMap params: Map<String, String>): Observable<HirePriceBean>
    /**
     * 描述：支付信息
     */
    @Headers(value = arrayOf("dynamic:orderPaymentInfo"))
    @GET("/api/order/payment_info")
    fun getPaymentInfo(@QueryMap params: Map<String, String>): Observable<PayInfoBean>
    /**
     * 描述：获取订单签名
     */
    @Headers(value = arrayOf("urlname:user_order"))
    @GET("api/order/pay_sign")
    fun getPaySign(@QueryMap params: Map<String, String>): Observable<CheckCanPayBean>
    /**
     * 描述：创建小蜻蜓支付 openid
     */
    @FormUrlEncoded
    @Headers(value = arrayOf("urlname:user_order"))
    @POST("api/win/oauth_create_openid")
    fun createOauthOpenId(@FieldMap params: Map<String, String>): Observable<XYAuthBean>

    /**
     * 描述：获取合并支付信息
     */
    @FormUrlEncoded
    @Headers(value = arrayOf("urlname:user_order"))
    @POST("api/order/combine_pay_info")
    fun getCombinePayInfo(@FieldMap params: Map<String,String>): Observable<CombinePayInfoBean>
}
