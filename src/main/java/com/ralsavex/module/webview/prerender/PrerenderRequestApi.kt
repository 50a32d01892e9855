package com.ralsavex.module.webview.prerender

import retrofit2.Call
import retrofit2.http.GET

/**
 * The prerender config of the offline-resource server (templates, scenes, limits).
 */
internal interface PrerenderRequestApi {
    @GET("api/offline/getprerenderconfig")
    fun getPrerenderConfig(): Call<PrerenderResp<PrerenderConfig>>
}
