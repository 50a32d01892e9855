/*
 * Builds one OkHttp client and one Retrofit manager per config when the object is constructed, and
 * hands them out through the INetwork accessors. The init block runs in a fixed order: timeouts on
 * the builder, then the config-dependent TLS setup, then the instrumented build, and only then the
 * Retrofit config, because the finished client is passed into it.
 */
package com.ralsavex.module.lego.realtime.network

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.ralsavex.module.gsonutil.impl.UtilExport
import com.ralsavex.module.lego.realtime.config.LegoRealtimeConfig
import com.ralsavex.module.lego.realtime.util.LegoRealtimeUtils
import com.ralsavex.module.network.retrofitwrapper.ZZRetrofitManager
import com.ralsavex.module.network.retrofitwrapper.init.ZZRetrofitConfig
import com.ralsavex.module.network.retrofitzz.ZZCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * @desc: 网络层采用 OkHttp + Retrofit 的形式处理
 */
@NBSInstrumented
internal class NetworkManager(config: LegoRealtimeConfig) : INetwork {
    companion object {
        /**
         * Seconds; shared by the connect, read and write timeouts below.
         */
        private const val NETWORK_TIMEOUT = 20L
    }

    private var okHttpClient: OkHttpClient? = null
    private var retrofitManager: ZZRetrofitManager? = null

    init {
        //OkHttp 配置
        var builder = OkHttpClient.Builder()
            .connectTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)

        //自定义 TrustManager
        LegoRealtimeUtils.trustManager(builder, config)

        //初始化
        okHttpClient = NBSOkHttp3Instrumentation.builderInit(builder)

        //Retrofit 配置
        val retrofitConfigBuilder = ZZRetrofitConfig.Builder(config.sendUrl)
            .setOkHttpClient(okHttpClient)
            .addCallAdapterFactory(ZZCallAdapterFactory.create())
            .setGson(UtilExport.GSON.gson) //设置自定义的 Gson，此逻辑只影响构建 Retrofit 的 Gson
            .build()
        // The Retrofit config takes its base URL from config.sendUrl, so every request built
        // through this manager resolves against that address.
        retrofitManager = ZZRetrofitManager.generate(retrofitConfigBuilder)
    }

    override fun okHttpClient(): OkHttpClient? = okHttpClient

    override fun retrofit(): ZZRetrofitManager? = retrofitManager
}
