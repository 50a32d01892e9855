package com.ralsavex.module.webview.prefetch

import retrofit2.Call
import retrofit2.http.GET

/**
 * The prefetch config of the offline-resource server (the pages' requests to load ahead).
 */
internal interface PrefetchRequestApi {
    @GET("api/offline/getprefetchconfig")
    fun getPrefetchConfig(): Call<ZZResp<PrefetchConfig>>
}
