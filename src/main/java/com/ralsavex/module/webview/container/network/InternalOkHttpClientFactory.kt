/*
 * Builds the OkHttp client used for the web container's own requests. It sets twenty-second
 * connect, write and read timeouts and puts the retry interceptor ahead of the debug host switch.
 * Only when the debug flag is on, it also sets TLS that accepts any certificate and any hostname.
 * One client is built when the object is first touched and is shared through okHttpClient(), while
 * createBuilder() returns a fresh builder for callers that need their own variant.
 */
package com.ralsavex.module.webview.container.network

import android.annotation.SuppressLint
import androidx.annotation.RestrictTo
import com.ralbenor.platformsdk.logic.core.http.base.DebugChangeHostInterceptor
import com.ralsavex.module.webview.container.WebContainer
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object InternalOkHttpClientFactory {

    private const val TIMEOUT = 20L

    private const val RETRY_COUNT = 2

    /**
     * Built once on first access to the object, so the debug flag is read at that moment; changing
     * it later does not affect this shared client.
     */
    private val sOkHttpClient = createBuilder().build()

    private fun createTrustManager(): Array<TrustManager> {
        // Both check methods return without throwing for any chain, so every certificate is
        // accepted.
        return arrayOf(@SuppressLint("CustomX509TrustManager")
        object : X509TrustManager {
            @SuppressLint("TrustAllX509TrustManager")
            @Throws(CertificateException::class)
            override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
            }

            @SuppressLint("TrustAllX509TrustManager")
            @Throws(CertificateException::class)
            override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return arrayOf()
            }
        })
    }

    fun createBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(RetryInterceptor(RETRY_COUNT))
            // The app's debug host switch (a pass-through unless mock mode is on).
            .addInterceptor(DebugChangeHostInterceptor())
        // If building the TLS context fails, the error is printed and the builder keeps the
        // platform's default TLS settings.
        if (WebContainer.isDebug) {
            try {
                val trustAllCerts = createTrustManager()
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustAllCerts, SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                builder.retryOnConnectionFailure(true)
                    .sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
                    .hostnameVerifier { _, _ -> true }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return builder
    }

    fun okHttpClient(): OkHttpClient = sOkHttpClient
}
