/*
 * Retrofit declaration with one GET call that sends a URL as the url query parameter and returns a
 * Call of DevelopersInfoBean.
 */
package com.ralsavex.module.webview.debugger.network

import com.ralsavex.module.webview.debugger.databean.DevelopersInfoBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("appcicd/apptool/geturlmessage")
    fun queryDevelopersInfo(@Query("url") url: String): Call<DevelopersInfoBean>
}
