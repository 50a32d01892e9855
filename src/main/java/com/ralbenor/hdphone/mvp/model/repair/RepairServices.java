/*
 * Declares the Retrofit endpoints for repair payment, each tagged with the urlname:repair header
 * and returning an RxJava Observable of its response bean.
 */
package com.ralbenor.hdphone.mvp.model.repair;

import com.ralbenor.hdphone.mvp.entity.repair.PayTypeBean;
import com.ralbenor.hdphone.mvp.entity.repair.RepairPayBean;
import com.ralbenor.hdphone.mvp.entity.repair.RepairPayInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RepairServices {
    @Headers({"urlname:repair"})
    @FormUrlEncoded
    @POST("repair/order/order_info")
    Observable<RepairPayBean> getOrderInfo(@Field("user_id") String user_id, @Field("order_no") String order_no);

    @Headers({"urlname:repair"})
    @POST("repair/custom/paylist")
    Observable<PayTypeBean> getPayList();

    @Headers({"urlname:repair"})
    @FormUrlEncoded
    @POST("repair/order/pay")
    Observable<RepairPayInfoBean> payOrder(@FieldMap HashMap<String, String> params);
}
