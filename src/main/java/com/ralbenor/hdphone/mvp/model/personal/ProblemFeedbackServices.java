/*
 * Declares the two feedback endpoints: a GET for the opinion types and a form POST for a new
 * opinion. Both carry the user_order urlname header and use paths without a leading slash, so they
 * resolve under the base URL's path.
 */
package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.mvp.entity.personal.FeedbackQuestionTypeBean;
import com.ralbenor.hdphone.mvp.entity.personal.ProblemFeedbackBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ProblemFeedbackServices {
    @Headers("urlname:user_order")
    @GET("api/feedback/get_opinion_type")
    Observable<FeedbackQuestionTypeBean> getOpinionTypes(@QueryMap Map<String, String> paramMap);


    @Headers("urlname:user_order")
    @FormUrlEncoded
    @POST("api/feedback/add_opinion")
    Observable<ProblemFeedbackBean> addOpinion(@FieldMap Map<String, String> paramMap);
}
