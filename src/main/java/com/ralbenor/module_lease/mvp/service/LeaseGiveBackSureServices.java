/*
 * Declares the give-back requests as form-encoded POSTs that take their fields as a map: one
 * confirms giving an order back and yields a SureGiveBackBean, the other pays for it and yields a
 * LeaseSurePayBean.
 */
package com.ralbenor.module_lease.mvp.service;

import com.ralbenor.module_lease.entity.LeaseSurePayBean;
import com.ralbenor.module_lease.entity.SureGiveBackBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LeaseGiveBackSureServices {

    @FormUrlEncoded
    @POST("api/order/order_back_confirm")
    @Headers("urlname:lease")
    Observable<SureGiveBackBean> confirmGiveBackOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/pay/go_back_pay")
    @Headers("urlname:lease")
    Observable<LeaseSurePayBean> payGiveBack(@FieldMap Map<String, String> params);
}
