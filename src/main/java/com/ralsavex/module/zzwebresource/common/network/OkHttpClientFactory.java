/*
 * Builds the single HTTP client that the network requests share, with 20-second connect, read and
 * write timeouts and an interceptor that retries server errors up to twice. The client is created
 * once, when okHttpClient() first touches the holder class. The builder is handed to an
 * instrumentation helper that returns the finished client.
 */
package com.ralsavex.module.zzwebresource.common.network;

import android.annotation.SuppressLint;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.ralsavex.module.zzwebresource.ZZWebResource;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient 构建器
 */
public class OkHttpClientFactory {
    /**
     * Each timeout is applied on its own, and with two retries one call can make up to three
     * attempts, each with its own timeouts.
     */
    private static final int TIMEOUT = 20;//秒
    private static final int RETRY_COUNT = 2;//重试次数

    private static OkHttpClient.Builder createBuilder() {
        OkHttpClient.Builder basicBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new RetryInterceptor(RETRY_COUNT));
        if (ZZWebResource.isDebug())
            try {
                final TrustManager[] trustAllCerts = createTrustManager();
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustAllCerts, new SecureRandom());
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                basicBuilder.retryOnConnectionFailure(true);
                basicBuilder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
                basicBuilder.hostnameVerifier(new HostnameVerifier() {
                    @SuppressLint("BadHostnameVerifier")
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                });
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        return basicBuilder;
    }

    private static TrustManager[] createTrustManager() {
        return new TrustManager[]{
                new X509TrustManager() {
                    @SuppressLint("TrustAllX509TrustManager")
                    @Override
                    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

                    }

                    @SuppressLint("TrustAllX509TrustManager")
                    @Override
                    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[]{};
                    }
                }
        };
    }

    public static OkHttpClient okHttpClient() {
        // The first call triggers static initialization of Singleton, so the client is built
        // lazily on whichever thread asks first.
        return Singleton.sOkHttpClient;
    }

    @NBSInstrumented
    public static class Singleton {
        private static OkHttpClient sOkHttpClient;

        static {
            // The static block runs once under JVM class initialization, so concurrent first
            // callers all get the same client.
            OkHttpClient.Builder builder = OkHttpClientFactory.createBuilder();
            if (builder instanceof OkHttpClient.Builder) {
                sOkHttpClient = NBSOkHttp3Instrumentation.builderInit(builder);
            } else {
                sOkHttpClient = builder.build();
            }
        }

        private Singleton() {

        }
    }
}
