/*
 * Holds one OkHttp client, built once when the object is first used and shared by every caller of
 * getOkHttpClient. The builder sets 10-second timeouts and a retry interceptor, then, depending on
 * ZZHotfix.isTrustAllSsl, installs a TLS socket factory and host name verifier. The switch is read
 * only at that first build, so later changes have no effect.
 */
package com.ralsavex.lib.zzhotfix.common

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.ralsavex.lib.zzhotfix.ZZHotfix

import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

@NBSInstrumented
object OkHttpClientFactory {
    private val sOkHttpClient = NBSOkHttp3Instrumentation.builderInit(createBuilder())


    private fun createBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)

            // Up to two extra attempts on 5xx responses; see RetryInterceptor.
            addInterceptor(RetryInterceptor(2))

            // When the switch is on, a dedicated TLS context backed by the platform's trust store and host name check is used
            if (ZZHotfix.isTrustAllSsl()) {
                // If any step throws, the trace is printed and the builder keeps whatever settings
                // were applied before the failing step.
                try {
                    val trustManagers = createTrustManager()
                    val sslContext = SSLContext.getInstance("TLS")
                    sslContext.init(null, trustManagers, SecureRandom())

                    retryOnConnectionFailure(true)
                    // Assumes the default factory lists an X509TrustManager first.
                    sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
                    hostnameVerifier { s, sslSession ->
                        verifyHostname(s, sslSession)
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }

    /**
     * A null KeyStore makes the factory use the platform's default trust anchors.
     */
    private fun createTrustManager(): Array<TrustManager> {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers
    }

    fun getOkHttpClient(): OkHttpClient {
        return sOkHttpClient
    }

    /**
     * Rejects null arguments, otherwise delegates to the platform default verifier.
     */
    private fun verifyHostname(s: String?, sslSession: SSLSession?): Boolean {
        if (s == null || sslSession == null) {
            return false
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)
    }
}
