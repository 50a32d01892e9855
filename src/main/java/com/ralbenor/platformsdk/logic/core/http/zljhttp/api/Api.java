package com.ralbenor.platformsdk.logic.core.http.zljhttp.api;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * ZljHttp 的通用接口：url 为完整地址或相对 baseUrl 的路径，参数 GET/DELETE 放在查询串，POST/PUT 为表单
 */
public interface Api {

    @GET
    Observable<JsonElement> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<JsonElement> post(@Url String url, @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @POST
    Observable<JsonElement> postBody(@Url String url, @Body RequestBody body, @QueryMap Map<String, String> params);

    @DELETE
    Observable<JsonElement> delete(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @PUT
    Observable<JsonElement> put(@Url String url, @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url, @QueryMap Map<String, String> params);
}
