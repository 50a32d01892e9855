/*
 * Declares the Retrofit call that posts an option map as a URL-encoded form to
 * api/review/get_order_product_imgs and parses the reply into EvaluateQuickPictureBean.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateQuickPictureBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EvaluateQuickPictureServices {
    @FormUrlEncoded
    @POST("api/review/get_order_product_imgs")
    @Headers({"urlname:activity"})
    Observable<EvaluateQuickPictureBean> fetchOrderProductImages(@FieldMap Map<String, String> option);
}
