/*
 * Declares the Retrofit endpoints for comparing phone models: a GET of the list keyed by token, a
 * form-encoded POST that adds or deletes an entry, and a GET of the comparison result built from a
 * query map. All three carry the same urlname header.
 */
package com.ralbenor.hdphone.mvp.model.contrast;

import com.ralbenor.hdphone.mvp.entity.contrast.ContrastTwoResultBean;
import com.ralbenor.hdphone.mvp.entity.contrast.MachineContrastListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 描述：机型对比相关接口
 */
public interface ContrastServices {
    @GET("/api/contrast/list")
    @Headers({
            "urlname:product"
    })
    Observable<MachineContrastListBean> getContrastList(@Query("token") String token);

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's own path, while
     * the list endpoint's leading slash resolves from the host root.
     */
    @POST("api/contrast/add_or_del")
    @FormUrlEncoded
    @Headers({
            "urlname:product"
    })
    Observable<BaseResponse> addOrDeleteContrast(@FieldMap Map<String, String> paramsMap);

    @GET("api/contrast/action")
    @Headers({
            "urlname:product"
    })
    Observable<ContrastTwoResultBean> performContrastAction(@QueryMap Map<String, String> paramsMap);


}
