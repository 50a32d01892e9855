package com.ralsavex.module.network.okhttpwrapper.business.https;

import android.annotation.SuppressLint;

import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Debug builds only (InitManager adds it when the network config is in debug): accepts any
 * server certificate and host name, so that traffic can go through a debugging proxy.
 */
public class InitHttpsCertificate implements IInitNetwork {

    @SuppressLint({"CustomX509TrustManager", "TrustAllX509TrustManager", "BadHostnameVerifier"})
    @Override
    public void init(OkHttpClient.Builder outClientBuilder) {
        X509TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            outClientBuilder.sslSocketFactory(context.getSocketFactory(), trustAll);
            outClientBuilder.hostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
