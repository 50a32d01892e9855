/*
 * Declares Retrofit endpoints that read and submit Qc item feedback. Both are POST calls whose
 * request object is serialized as the body and whose reply is parsed into FeedbackImageBean.
 */
package com.ralbenor.hdphone.mvp.model.feedback;

import com.ralbenor.hdphone.mvp.entity.product.FeedbackImageBean;
import com.ralbenor.hdphone.mvp.entity.product.params.FeedbackInfoRequestBean;
import com.ralbenor.hdphone.mvp.entity.product.params.FeedbackInfoSubmitParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime. Each method sends the same static urlname header
 * with its body and returns a cold Observable that issues the request only when subscribed.
 */
public interface FeedbackServices {

    /**
     * 获取反馈信息
     *
     * @param params bean
     * @return result
     */
    @Headers("urlname:ralsavex")
    @POST("zzopen/hypermall/getQcItemFeedbackInfo")
    Observable<FeedbackImageBean> getFeedbackInfo(@Body FeedbackInfoRequestBean params);

    /**
     * 提交反馈
     *
     * @param params params
     * @return result
     */
    @Headers("urlname:ralsavex")
    @POST("zzopen/hypermall/submitQcItemFeedback")
    Observable<FeedbackImageBean> submitFeedback(@Body FeedbackInfoSubmitParams params);
}
