/*
 * Sends HTTP requests through one OkHttp client that is built with 20-second connect, read and
 * write timeouts on first use and reused for every request after that. doPostToServer posts a text
 * body to a fixed endpoint, but only when uploadException was set at construction, and it only
 * logs the outcome. doSendFileToServer builds a multipart form from string fields plus one file
 * and enqueues it. DefaultCallback turns the reply into a success flag and a message for the
 * caller. Both requests are enqueued, so their callbacks run on OkHttp's dispatcher threads and
 * not on the caller's thread.
 */
package com.ralsavex.module.lego.logic.core

import android.annotation.SuppressLint
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.ralsavex.module.lego.logic.exception.ExceptionHandler
import com.ralsavex.module.lego.logic.interfaces.ILegoSendCallback
import com.ralsavex.module.lego.logic.logger.Logger
import java.io.File
import java.io.IOException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

@NBSInstrumented
internal class NetworkClient(
    private val logger: Logger,
    private val uploadException: Boolean = false,
) {
    /**
     * Holds null until the client getter first runs, which then stores the built client here so
     * later calls reuse it.
     */
    private var _client: OkHttpClient? = null
    private val client: OkHttpClient
        get() {
            if (_client == null) {
                val builder = OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                trustAllCertsIfNeed(builder)
                _client = if (builder is OkHttpClient.Builder) {
                    NBSOkHttp3Instrumentation.builderInit(builder)
                } else {
                    builder.build()
                }
            }
            return _client!!
        }

    private fun trustAllCertsIfNeed(builder: OkHttpClient.Builder) {
        if (!logger.IS_OUTPUT_ANDROIDLOG) {
            return
        }
        try {
            val trustManager = object : X509TrustManager {
                @SuppressLint("TrustAllX509TrustManager")
                override fun checkClientTrusted(
                    certs: Array<out X509Certificate>,
                    authType: String
                ) {
                }

                @SuppressLint("TrustAllX509TrustManager")
                override fun checkServerTrusted(
                    certs: Array<out X509Certificate>,
                    authType: String
                ) {
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return arrayOf()
                }
            }
            val trustAllCerts = arrayOf<TrustManager>(trustManager)
            val context = SSLContext.getInstance("TLS").apply {
                init(null, trustAllCerts, SecureRandom())
            }
            val sslSocketFactory = context.socketFactory
            builder.sslSocketFactory(sslSocketFactory, trustManager)
            builder.hostnameVerifier { _, _ -> true }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Returns at once unless uploadException is true. The json string is sent as a text/plain
     * body, and the call is enqueued and never awaited.
     */
    fun doPostToServer(json: String) {
        if (!uploadException) {
            return
        }
        val requestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), json)
        val request = Request.Builder()
            .url("https://lego-tech.example/page/mark-p-tech")
            .header("referer", "https://app.example/")
            .post(requestBody)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                logger.i("LegoNetworkClient", "postException onFailure $e")
            }

            override fun onResponse(call: Call, response: Response) {
                logger.i("LegoNetworkClient", "postException onResponse ${response.request}")
                // The body is never read here, so closing the response is what releases its
                // connection.
                response.close()
            }

        })
    }

    /**
     * Headers are merged into the same map after params, so a shared key keeps the header value:
     * params {"a":"1"} with headers {"a":"2"} sends field a=2. All entries travel as form parts,
     * not as HTTP headers.
     */
    fun doSendFileToServer(
        url: String,
        formName: String,
        file: File,
        params: Map<String, String>?,
        headers: Map<String, String>?,
        result: ILegoSendCallback?,
    ) {
        val multipartBodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        val allParams = mutableMapOf<String, String>().apply {
            params?.also { putAll(it) }
            headers?.also { putAll(it) }
        }
        allParams.forEach {
            // Entries with an empty key are dropped, while empty values are still sent as parts.
            if (it.key.isNotEmpty()) {
                multipartBodyBuilder.addFormDataPart(
                    it.key, null,
                    RequestBody.create("text/plain".toMediaTypeOrNull(), it.value)
                )
            }
        }
        // The file goes in as the last part, named formName, with file.name as its filename and no
        // media type.
        multipartBodyBuilder.addFormDataPart(formName, file.name, RequestBody.create(null, file))

        // Building the request or enqueuing it can throw, for example on a malformed url. The
        // failure is then reported to ExceptionHandler and to result as (false, message or "").
        try {
            val request = Request.Builder()
                .url(url)
                .post(multipartBodyBuilder.build())
                .build()
            client.newCall(request).enqueue(DefaultCallback(result))
        } catch (e: Throwable) {
            ExceptionHandler.post("senderPostException", mapOf("exception" to e.toString()))
            result?.onResult(false, e.message ?: "")
        }
    }

    class DefaultCallback(private val result: ILegoSendCallback?) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            result?.onResult(false, e.message ?: "")
        }

        override fun onResponse(call: Call, response: Response) {
            // The body is read once as a string, and the status code is not checked. Success needs
            // the body to be exactly "true", so "TRUE" or "true\n" yield false, though the body is
            // still passed on as the message.
            val body = response.body?.string()
            result?.onResult("true" == body, body ?: "")
        }
    }

}
