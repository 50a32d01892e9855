/*
 * Sets up the shared OkHttp network layer and the Retrofit center at startup. run builds a base
 * ZZNetworkConfig whose init list adds the user-agent and cookie header interceptors. It seeds a
 * second builder from that config, sets debug from the application flag, adds the API interceptor
 * chain and passes the result to ZZNetworkManager.init. It then initialises ZZRetrofitCenter with
 * a Retrofit config built on RetrofitMgr's okHttpClientV2. Unlike the sibling tasks, it is marked
 * breakPrivacyCheck, depends only on logger_task, and has no try/catch, so exceptions in run
 * propagate.
 */
package com.ralbenor.hdphone.app.tasks

import android.net.Uri
import com.ralbenor.hdphone.mvp.view.browser.base.helper.WebViewCookieHelper
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr
import com.ralbenor.platformsdk.logic.core.http.base.ApiSignInterceptor
import com.ralbenor.platformsdk.logic.core.http.base.BaseHeaderInterceptor
import com.ralbenor.platformsdk.logic.core.http.base.BaseParamsIntercepterWrapper
import com.ralbenor.platformsdk.logic.core.http.base.BaseParamsInterceptorV2
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponseInterceptor
import com.ralbenor.platformsdk.logic.core.http.base.BaseUrlInterceptor
import com.ralbenor.platformsdk.logic.core.http.base.DebugChangeHostInterceptor
import com.ralbenor.platformsdk.logic.core.http.base.dynamic.DynamicUrlInterceptor
import com.ralbenor.platformsdk.logic.core.http.base.log.PrintLoggingInterceptor
import com.ralbenor.platformsdk.util.Logger2
import com.ralsavex.module.http.zzreferer.interceptor.ZZRefererInterceptor
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager
import com.ralsavex.module.network.okhttpwrapper.business.interceptors.HeaderInterceptor
import com.ralsavex.module.network.okhttpwrapper.config.ZZNetworkConfig
import com.ralsavex.module.network.retrofitwrapper.ZZRetrofitManager
import com.ralsavex.module.network.retrofitwrapper.init.ZZRetrofitConfig
import com.ralsavex.module.network.retrofitzz.ZZCallAdapterFactory
import com.ralsavex.module.network.retrofitzz.ZZRetrofitCenter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@StartTaskDep(
    breakPrivacyCheck = true,
    name = "zz_retrofit_task",
    thread = ThreadDispatcher.MAIN,
    depdences = ["logger_task"]
)
class ZZRetrofitTask : BaseStartTask() {
    private fun generateZZNetworkConfig(): ZZNetworkConfig {
        return ZZNetworkConfig.Builder()
            .setDebug(true)
            .addInitList { builder -> addHeaderInterceptors(builder) }
            .build()
    }

    private fun createRetrofitConfig(baseUrl: String?): ZZRetrofitConfig {
        val uri = Uri.parse(baseUrl)
        return ZZRetrofitConfig.Builder(uri.scheme + "://" + uri.host + "/")
            .setOkHttpClient(RetrofitMgr.getInstance().okHttpClientV2)
            .addCallAdapterFactory(ZZCallAdapterFactory.create())
            .build()
    }

    override fun run() {
        Logger2.log("StartTaskAnnotationMgr", "ZZRetrofitTask zt")
        ZZNetworkManager.init(
            ZZNetworkConfig.Builder(generateZZNetworkConfig())
                .setDebug(BaseApplication.isDebug())
                .addInitList { builder -> addApiInterceptors(builder) }
                .build()
        )
        ZZRetrofitCenter.init(
            ZZRetrofitManager.generate(createRetrofitConfig("https://app.secondhand.example")))
    }

    companion object {
        /**
         * OkHttp runs application interceptors in the order they are added. Each request therefore
         * passes the header, URL, parameter, logging, signing, debug-host, referer and response
         * interceptors in that sequence, and responses return through them in reverse order.
         */
        private fun addApiInterceptors(builder: OkHttpClient.Builder) {
            builder.addInterceptor(BaseHeaderInterceptor())
            builder.addInterceptor(BaseUrlInterceptor())
            builder.addInterceptor(
                BaseParamsIntercepterWrapper(
                    BaseParamsInterceptorV2(),
                    DynamicUrlInterceptor()
                )
            )
            builder.addInterceptor(PrintLoggingInterceptor())
            builder.addInterceptor(ApiSignInterceptor())
            builder.addInterceptor(DebugChangeHostInterceptor())
            builder.addInterceptor(ZZRefererInterceptor())
            builder.addInterceptor(BaseResponseInterceptor())
            // Takes the cookie jar that RetrofitMgr exposes instead of creating one here.
            builder.cookieJar(RetrofitMgr.getInstance().cookieJar)
        }

        private fun addHeaderInterceptors(builder: OkHttpClient.Builder) {
            builder.addInterceptor(Interceptor { chain: Interceptor.Chain ->
                setUserAgent(
                    chain
                )
            })
            // Passes the WebView cookies on to requests for the service's own hosts
            builder.addInterceptor(object : HeaderInterceptor() {
                override fun addHeaders(request: Request): Map<String, String>? {
                    val url = request.url
                    // The leading dot in each suffix means only subdomains match; the bare domain
                    // itself does not end with ".suffix" and gets no header. Returning null leaves
                    // every other host without the extra Cookie header.
                    return if (url.host
                            .endsWith(".secondhand.example") || url.host
                            .endsWith(".secondhand-office.example")
                    ) {
                        val hashMap: MutableMap<String, String> = HashMap()
                        // The header value is the string form of whatever buildCookieList returns,
                        // and it is rebuilt for each matching request.
                        hashMap["Cookie"] = WebViewCookieHelper.buildCookieList().toString()
                        hashMap
                    } else null
                }
            })
        }

        /**
         * Removing the header before adding it leaves exactly one User-Agent, because addHeader
         * alone would append a second value alongside any existing one.
         */
        private fun setUserAgent(chain: Interceptor.Chain): Response {
            val oldRequest = chain.request()
            val newRequest = oldRequest
                .newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "i am zt ua")
                .build()
            return chain.proceed(newRequest)
        }
    }
}
