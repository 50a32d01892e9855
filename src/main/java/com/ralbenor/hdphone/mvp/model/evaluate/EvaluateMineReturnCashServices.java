/*
 * Retrofit declaration for the single wallet-info GET call: the map becomes query parameters, and
 * the request carries the urlname header with value user.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateMineReturnCashBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface EvaluateMineReturnCashServices {

    @Headers({
            "urlname:user"
    })
    @GET("api/member/get_wallat_info")
    Observable<EvaluateMineReturnCashBean> getWalletInfo(@QueryMap Map<String, String> params);
}
