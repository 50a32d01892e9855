/*
 * Single Retrofit GET endpoint, api/member/get_flow_list, sending the map as query parameters with
 * the urlname header set to user.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateCashRemainBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface EvaluateCashRemainServices {

    @GET("api/member/get_flow_list")
    @Headers({
            "urlname:user"
    })
    Observable<EvaluateCashRemainBean> getFlowList(@QueryMap Map<String, String> params);
}
