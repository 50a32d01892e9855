/*
 * Fetches the prerender config over HTTP and hands the result to a callback. A lazily built
 * Retrofit client adds a User-Agent and a Cookie header to every request through an interceptor.
 * loadPrerenderConfig queues the call, logs the outcome, and then calls onCompleted on a
 * Dispatchers.Default coroutine with either the config or null.
 */
package com.ralsavex.module.webview.prerender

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

internal object PrerenderRequest {

    private const val baseUrl = "https://h5offline.example/"

    /**
     * The client is built once on first use, locking on the object itself, so concurrent first
     * calls share one client.
     */
    private val retrofit: Retrofit by lazy(this) {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                InternalOkHttpClientFactory.createBuilder()
                    .addInterceptor { chain ->
                        // 每个请求设置 User-Agent 和 Cookie
                        val userAgent = System.getProperty("http.agent")
                            ?: chain.request().header("User-Agent")
                        // The system http.agent property takes precedence over the request's own
                        // User-Agent, and if toValidUserAgent returns null the header is sent
                        // empty. cookie is a getter, so its values are read again for each
                        // request.
                        chain.proceed(
                            chain.request().newBuilder()
                                .header(
                                    "User-Agent",
                                    WebViewOpenUtils.toValidUserAgent(userAgent) ?: ""
                                )
                                .header("Cookie", cookie)
                                .build()
                        )
                    }
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Cookie: 用户 t，应用 v
     */
    private val cookie: String
        get() = "t=${WebContainer.t()};v=${InternalAppUtils.getAppVersionName(WebPrerender.application)};"

    fun loadPrerenderConfig(onCompleted: (config: PrerenderConfig?) -> Unit) {
        // A new service proxy is created on every call; only the Retrofit client itself is cached.
        val requestInterface =
            retrofit.create(PrerenderRequestApi::class.java)
        requestInterface.getPrerenderConfig()
            .enqueue(object : Callback<PrerenderResp<PrerenderConfig>> {
                override fun onFailure(
                    call: Call<PrerenderResp<PrerenderConfig>>,
                    t: Throwable
                ) {
                    PrerenderLogger.e(
                        WebPrerender.TAG,
                        "load_prerender_config_failed",
                        t
                    )
                    PrerenderTrace.traceFetchConfigFailure(type = 0, error = t.message)
                    // onCompleted runs on a Default-dispatcher coroutine rather than inside the
                    // Retrofit callback, so callers must not assume the main thread.
                    GlobalScope.launch(Dispatchers.Default) {
                        onCompleted(null)
                    }
                }

                override fun onResponse(
                    call: Call<PrerenderResp<PrerenderConfig>>,
                    response: Response<PrerenderResp<PrerenderConfig>>
                ) {
                    // body() is null when the HTTP status is not successful, and then respCode
                    // reads as null and the error branch logs respCode=null.
                    val result: PrerenderResp<PrerenderConfig>? = response.body()
                    if (result?.respCode == 0) {
                        PrerenderLogger.d(
                            WebPrerender.TAG,
                            "load_prerender_config_succeed"
                        )
                    } else {
                        PrerenderLogger.e(
                            WebPrerender.TAG,
                            "load_prerender_config_failed respCode=${result?.respCode}"
                        )
                    }
                    // respData is passed on whatever respCode is, so a non-zero code that carries
                    // data still reaches onCompleted; the caller gets null only when the body or
                    // its respData is missing.
                    GlobalScope.launch(Dispatchers.Default) {
                        onCompleted(result?.respData)
                    }
                }

            })
    }

}
