/*
 * Hands out HTTP clients through one lazily created shared instance. getRetrofitClient borrows the
 * OkHttpClient already inside the Retrofit held by RetrofitMgr. getClient instead builds and
 * caches a separate client that logs traffic and uses 30-second connect, read and write timeouts.
 * Every method first offers its call to PatchProxy and returns the proxy's result, instead of
 * running its own body, when that result is supported.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.retrofit;

import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
        * 功能：提供全局唯一的OkHttpClient对象
 */
@NBSInstrumented public class OkHttpFactory {
    /**
     * Hook passed to every PatchProxy.proxy call in this class; each method's own body runs only
     * when the proxy reports no supported result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static OkHttpFactory instance;

    private OkHttpClient client;

    private OkHttpFactory() {
    }

    public static OkHttpFactory getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31282, new Class[0], OkHttpFactory.class);
        if (proxy.isSupported) {
            return (OkHttpFactory) proxy.result;
        }
        // Double-checked creation: the unlocked null test skips the lock once the instance exists,
        // and the second test inside the lock stops two threads that both saw null from creating
        // two factories.
        if (instance == null) {
            synchronized (OkHttpFactory.class) {
                if (instance == null) {
                    instance = new OkHttpFactory();
                }
            }
        }
        return instance;
    }


    public OkHttpClient getRetrofitClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31283, new Class[0], OkHttpClient.class);
        if (proxy.isSupported) {
            return (OkHttpClient) proxy.result;
        }
        // The cast requires the shared Retrofit to have been built on an OkHttpClient; any other
        // call factory would make it throw ClassCastException.
        return (OkHttpClient) RetrofitMgr.getInstance().getRetrofitV2().callFactory();
    }

    public OkHttpClient getClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31284, new Class[0], OkHttpClient.class);
        if (proxy.isSupported) {
            return (OkHttpClient) proxy.result;
        }
        // The client is built on the first call and reused afterwards, so the interceptor and
        // timeouts below are fixed once it exists.
        if (client == null) {
            // Each log line the interceptor produces is written through Logger2 under the tag
            // DownloadHelper.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
                PatchProxyResult proxy1 = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 31285, new Class[]{String.class}, Void.TYPE);
                if (proxy1.isSupported) {
                    return;
                }
                Logger2.log("DownloadHelper", message);
            });
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(loggingInterceptor);
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            client = builder.build();

        }
        return client;
    }
}
