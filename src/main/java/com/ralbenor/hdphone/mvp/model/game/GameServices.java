/*
 * Declares one Retrofit endpoint that posts form-encoded fields to obtain an access token, parsed
 * into AccessTokenInfoBean.
 */
package com.ralbenor.hdphone.mvp.model.game;

import com.ralbenor.hdphone.mvp.entity.game.AccessTokenInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GameServices {

    /**
     * 获取相关信息
     *
     * @param params params
     * @return Observable
     */
    @Headers("urlname:user")
    @FormUrlEncoded
    @POST(value = "api/service/get_access_token")
    Observable<AccessTokenInfoBean> getAccessToken(@FieldMap Map<String, String> params);
}
