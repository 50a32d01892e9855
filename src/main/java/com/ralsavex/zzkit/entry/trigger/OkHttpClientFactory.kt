/*
 * Supplies one shared OkHttpClient, created lazily, with 20-second connect, read and write
 * timeouts. If ZZKitEntryTrigger reports debug mode or an active entry when the client is first
 * used, the builder also turns on retry after connection failure and gets an SSL socket factory
 * backed by the platform's default trust managers. The client is built only once, so later changes
 * to those flags do not affect it.
 */
package com.ralsavex.zzkit.entry.trigger

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation

import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

object OkHttpClientFactory {

    private val sOkHttpClient by lazy {
        createBuilder().run {
            // The instrumentation's builderInit takes the configured builder and produces the
            // client.
            if (this is OkHttpClient.Builder) {
                NBSOkHttp3Instrumentation.builderInit(this)
            } else {
                this.build()
            }
        }
    }

    private fun createBuilder(): OkHttpClient.Builder {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder().apply {
            val time = 20L
            connectTimeout(time, TimeUnit.SECONDS)
            readTimeout(time, TimeUnit.SECONDS)
            writeTimeout(time, TimeUnit.SECONDS)
        }
        if (ZZKitEntryTrigger.isDebugMode() || ZZKitEntryTrigger.isEntryActive()) {
            // 调试模式或入口有效期内, 支持网络调试
            try {
                // 使用系统默认证书校验
                val trustManagers: Array<TrustManager> = createTrustManager()
                // 创建SSL上下文
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustManagers, SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                // 设置SSL配置
                builder.retryOnConnectionFailure(true)
                // The first trust manager is cast to X509TrustManager. Any failure in this block
                // is printed, and the builder is returned without the SSL settings.
                builder.sslSocketFactory(sslSocketFactory, (trustManagers[0] as X509TrustManager))
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
        return builder
    }

    private fun createTrustManager(): Array<TrustManager> {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted certificates.
        factory.init(null as KeyStore?)
        return factory.trustManagers
    }

    fun getClient(): OkHttpClient {
        val client = sOkHttpClient
        return client
    }
}
