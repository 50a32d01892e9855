package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.AfterSaleSubmitMessageBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleUploadImageBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit service for after-sale messages: a picture's upload (a multipart body with the token
 * and the image) and the request's submit.
 */
public interface AfterSaleMessageServices {
    @Headers({"urlname:user_order"})
    @POST("api/aftersale/upload_image")
    Observable<AfterSaleUploadImageBean> uploadImage(@Body RequestBody body);

    @FormUrlEncoded
    @Headers({"urlname:user_order"})
    @POST("api/aftersale/submit_message")
    Observable<AfterSaleSubmitMessageBean> submitMessage(@FieldMap Map<String, String> params);
}
