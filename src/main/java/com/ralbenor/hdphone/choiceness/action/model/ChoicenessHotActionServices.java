/*
 * Retrofit declaration of a GET to api/pretty/product/hot_sell that sends each map entry as a
 * query parameter, adds the urlname header and parses the body into ChoicenessHotActionBean.
 */
package com.ralbenor.hdphone.choiceness.action.model;

import com.ralbenor.hdphone.choiceness.action.entity.ChoicenessHotActionBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface ChoicenessHotActionServices {

    @Headers("urlname:product")
    @GET("api/pretty/product/hot_sell")
    Observable<ChoicenessHotActionBean> getHotSellActions(@QueryMap Map<String, String> params);
}
