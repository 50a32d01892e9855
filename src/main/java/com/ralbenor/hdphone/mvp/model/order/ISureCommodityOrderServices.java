/*
 * Declares three Retrofit calls for confirming an order: a JSON bundle-list lookup, plus form
 * posts that confirm the order and create it. Each call is tagged with the urlname header
 * ralsavex.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.BundleListBean;
import com.ralbenor.hdphone.mvp.entity.order.BundleListRequestBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ISureCommodityOrderServices {
    @Headers("urlname:ralsavex")
    @POST("/api/zzsale/getBundleList")
    Observable<BundleListBean> getBundleList(@Body BundleListRequestBean productBundleRequestBean);

    /**
     * Map entries go out as form fields. A leading slash makes Retrofit resolve the path from the
     * host root, ignoring any path on the base URL.
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("/zz/transfer/zljCreateOrderV2")
    Observable<SureOrderPayInfo> createOrder(@FieldMap Map<String, String> requestBody);

    /**
     * 确认订单
     */
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("/zz/transfer/zljConfirmOrderV2")
    Observable<SureOrderBean2> confirmOrder(@FieldMap Map<String, String> requestBody);
}
