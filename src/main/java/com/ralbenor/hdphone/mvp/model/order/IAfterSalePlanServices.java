/*
 * Declares the form POST that sends the after-sale plan agreement under the user_order tag.
 * AfterSalePlanModelImpl.submitPlan calls it and returns the result as a BaseResponse.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IAfterSalePlanServices {
    @FormUrlEncoded
    @Headers({"urlname:user_order"})
    @POST("api/aftersale/arbitration_agree_result")
    Observable<BaseResponse> arbitrationAgreeResult(@FieldMap Map<String, String> filter);

}
