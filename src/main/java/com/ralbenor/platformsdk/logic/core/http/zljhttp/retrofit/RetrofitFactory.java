/*
 * Supplies Retrofit instances through one lazily created shared factory. createRetrofit assembles
 * a fresh Retrofit from a caller-given base URL and client, adding the custom Gson converter and
 * the RxJava2 call adapter. getRetrofit just returns the shared Retrofit kept by RetrofitMgr.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.retrofit;

import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.logic.core.http.gson.factory.MyGsonConverterFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
        * 功能：获取一个唯一的Retrofit对象
 */
public class RetrofitFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RetrofitFactory instance;

    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31286, new Class[0], RetrofitFactory.class);
        if (proxy.isSupported) {
            return (RetrofitFactory) proxy.result;
        }
        // Same double-checked pattern as the other singletons: only callers that see null take the
        // lock, and the inner check keeps the instance unique.
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Every call uses its own builder, so calls from different threads do not mix base URLs or
     * clients.
     */
    public Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
        // A supported patch result replaces the whole build; otherwise the builder below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseUrl, client}, this, changeQuickRedirect, false, 31287, new Class[]{String.class, OkHttpClient.class}, Retrofit.class);
        if (proxy.isSupported) {
            return (Retrofit) proxy.result;
        }
        //支持RxJava2
        //支持Gson解析
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Each build gives a new Retrofit that uses the client and base URL passed to this call.
        return builder.build();
    }

    public Retrofit getRetrofit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31288, new Class[0], Retrofit.class);
        if (proxy.isSupported) {
            return (Retrofit) proxy.result;
        }
        // No new object is built here; callers share this Retrofit and its client with everything
        // else that uses RetrofitMgr.
        return RetrofitMgr.getInstance().getRetrofitV2();
    }
}
