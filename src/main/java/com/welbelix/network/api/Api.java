/*
 * Declares a Retrofit service whose five methods each take a full request URL through @Url, so one
 * interface can reach any endpoint. Callers pass query or form parameters and headers as string
 * maps and get the raw response body back as an RxJava Observable<String>, which leaves parsing to
 * later code; postBody instead sends a prebuilt OkHttp RequestBody.
 */
package com.welbelix.network.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface Api {

    @GET
    Observable<String> get(@Url() String url, @QueryMap Map<String, String> param, @HeaderMap Map<String, String> header);

    @POST
    Observable<String> postBody(@Url() String url, @Body RequestBody body, @HeaderMap Map<String, String> header);

    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url() String url, @FieldMap Map<String, String> param, @HeaderMap Map<String, String> header);

    @FormUrlEncoded
    @PUT
    Observable<String> putForm(@Url() String url, @FieldMap Map<String, String> param, @HeaderMap Map<String, String> header);

    @DELETE
    Observable<String> delete(@Url() String url, @QueryMap Map<String, String> param, @HeaderMap Map<String, String> header);
}
