/*
 * Retrofit declaration of a GET to api/pretty/product/rush that sends each map entry as a query
 * parameter, adds the urlname header and parses the body into ChoicenessRushActionBean.
 */
package com.ralbenor.hdphone.choiceness.action.model;

import com.ralbenor.hdphone.choiceness.action.entity.ChoicenessRushActionBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface IChoicenessRushActionServices {

    @Headers("urlname:product")
    @GET("api/pretty/product/rush")
    Observable<ChoicenessRushActionBean> getRushActions(@QueryMap Map<String,
            String> params);
}
