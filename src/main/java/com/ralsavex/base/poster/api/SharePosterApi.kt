/*
 * Declares a form-encoded Retrofit POST that fetches share poster data for a scene, extra JSON,
 * picture type and page URL; as a suspend function it needs a coroutine.
 */
package com.ralsavex.base.poster.api

import com.ralsavex.base.poster.model.response.SharePosterResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SharePosterApi {
    @FormUrlEncoded
    @POST("/zzopen/ptuserlogic/getshareposter")
    suspend fun fetchSharePoster(
        @Field("scene") scene: String?,
        @Field("extParamJson") extParamJson: String?,
        @Field("pictureType") pictureType: String?,
        @Field("pageUrl") pageUrl: String?,
    ): SharePosterResponse?
}
