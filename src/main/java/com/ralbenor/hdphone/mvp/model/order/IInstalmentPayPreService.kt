package com.ralbenor.hdphone.mvp.model.order

import com.ralbenor.hdphone.mvp.entity.order.instalment.CacheInstallmentParamsResponse
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentCalculationResponse
import com.ralbenor.hdphone.mvp.entity.order.instalment.PayMethodPreResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

/**
 * @Package: com.ralbenor.hdphone.mvp.model.order
 * @ClassName: IInstalmentPayPreService
 * @Description: 分期以及支付方式预选相关的接口
 */
interface IInstalmentPayPreService {
    /**
     * 描述：查询分期划扣计算信息
     */
    @Headers(value = arrayOf("urlname:ralsavex"))
    @GET("/zzopen/zzpaymentcenter/queryInstalmentCalculation")
    fun queryInstalmentCalculation(@QueryMap params: Map<String, String>): Observable<InstalmentCalculationResponse>

    /**
     * 描述：缓存用户的分期以及支付方式选择
     */
    @Headers(value = arrayOf("urlname:ralsavex"))
    @GET("/zzopen/zzpaymentcenter/cacheInstallmentParams")
    fun cacheInstallmentParams(@QueryMap params: Map<String, String>): Observable<CacheInstallmentParamsResponse>

    /**
     * 描述：查询支付方式预选
     */
    @Headers(value = arrayOf("urlname:ralsavex"))
    @GET("/zzopen/zzpaymentcenter/queryPayMethodPre")
    fun queryPayMethodPre(@QueryMap params: Map<String, String>): Observable<PayMethodPreResponse>

}
