/*
 * Fetches the prefetch configuration through a lazily built Retrofit client and hands the result
 * to a callback the caller supplies. Every request passes through one interceptor that replaces
 * the User-Agent header and sets a Cookie header from the cookie property. loadPrefetchConfig is
 * asynchronous: Retrofit reports the outcome, and the callback then runs on a Dispatchers.IO
 * coroutine rather than on Retrofit's callback thread.
 */
package com.ralsavex.module.webview.prefetch

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.network.InternalOkHttpClientFactory
import com.ralsavex.module.webview.container.util.InternalAppUtils
import com.ralsavex.module.webview.container.util.WebViewOpenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PrefetchRequest {

    private const val baseUrl: String = "https://h5offline.shop.example/"

    /**
     * Built once on first use, locking on the PrefetchRequest object, so every call shares one
     * client and one interceptor.
     */
    private val retrofit by lazy(this) {
        val client = InternalOkHttpClientFactory.createBuilder().addInterceptor { chain ->
            val userAgent = System.getProperty("http.agent") ?: chain.request()
                .header("User-Agent")
            val request = chain.request().newBuilder()
                .header(
                    "User-Agent",
                    WebViewOpenUtils.toValidUserAgent(userAgent) ?: ""
                )
                .header("Cookie", cookie)
            chain.proceed(request.build())
        }.build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Recomputed on every read, giving for example "t=<token>;v=<versionName>;", so each request
     * carries the current WebContainer.t() value.
     */
    internal val cookie: String
        get() {
            return "t=${WebContainer.t()};" +
                    "v=${InternalAppUtils.getAppVersionName(WebPrefetch.application)};"
        }

    fun loadPrefetchConfig(onCompleted: (PrefetchConfig?) -> Unit) {
        retrofit.create(PrefetchRequestApi::class.java)
            .getPrefetchConfig().enqueue(object : Callback<ZZResp<PrefetchConfig>> {

                // A transport or parsing failure still completes the caller, with null.
                override fun onFailure(call: Call<ZZResp<PrefetchConfig>>, t: Throwable) {
                    ZLog.logThrowable("[WebPrefetch] load_prefetch_config_failed", t)
                    GlobalScope.launch(Dispatchers.IO) {
                        onCompleted(null)
                    }
                }

                override fun onResponse(
                    call: Call<ZZResp<PrefetchConfig>>,
                    response: Response<ZZResp<PrefetchConfig>>
                ) {
                    val body = response.body()
                    // respCode only chooses which log line is written; onCompleted receives
                    // respData whenever a body was parsed.
                    if (body == null || body.respCode != 0) {
                        ZLog.log("[WebPrefetch] load_prefetch_config_failed")
                    } else {
                        ZLog.log("[WebPrefetch] load_prefetch_config_succeed")
                    }
                    GlobalScope.launch(Dispatchers.IO) {
                        onCompleted(body?.respData)
                    }
                }
            })
    }
}
