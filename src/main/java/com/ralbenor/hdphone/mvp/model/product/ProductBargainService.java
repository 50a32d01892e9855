/*
 * Declares the three user_order endpoints that the bargain dialog model calls: a GET for the offer
 * page, and form-encoded POSTs that create an order and adjust an offer. The map parameter, named
 * headers, becomes query parameters or form fields, never HTTP headers.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.entity.product.BargainDetailBean;
import com.ralbenor.hdphone.mvp.entity.product.BargainOrderBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ProductBargainService {
    @GET("api/bargain/offer_page")
    @Headers("urlname:user_order")
    Observable<NewBaseResponse<BargainDetailBean>> getOfferPage(@QueryMap Map<String, String> headers);

    @POST("api/order/create")
    @Headers("urlname:user_order")
    @FormUrlEncoded
    Observable<NewBaseResponse<BargainOrderBean>> createOrder(@FieldMap Map<String, String> headers);


    @POST("api/bargain/adjust_offer")
    @FormUrlEncoded
    @Headers("urlname:user_order")
    Observable<NewBaseResponse> adjustOffer(@FieldMap Map<String, String> headers);
}
