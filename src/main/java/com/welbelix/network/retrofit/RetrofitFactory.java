/*
 * Builds a Retrofit instance around an OkHttpClient supplied by the caller, using either
 * ZLjNetworkConstants.defaultBaseUrl or a base URL the caller passes. Both builder methods use the
 * same converter and call adapter setup and create a new Retrofit on every call; only the factory
 * itself is cached. As elsewhere in this package, each method first offers the call to the Robust
 * PatchProxy redirect.
 */
package com.welbelix.network.retrofit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.welbelix.network.global.ZLjNetworkConstants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static RetrofitFactory instance;

    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37921, new Class[0], RetrofitFactory.class);
        if (result.isSupported) {
            return (RetrofitFactory) result.result;
        }
        // Double-checked locking: the lock is taken only while no instance exists yet.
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
     * Same setup as createRetrofit, but with a caller-supplied base URL instead of
     * ZLjNetworkConstants.defaultBaseUrl.
     */
    public Retrofit createRetrofitWithBaseUrl(String baseUrl, OkHttpClient client) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseUrl, client}, this, changeQuickRedirect, false, 37922, new Class[]{String.class, OkHttpClient.class}, Retrofit.class);
        if (result.isSupported) {
            return (Retrofit) result.result;
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                // 添加 Rxjava2 CallAdapter
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Each call gives a separate Retrofit, so callers that want to reuse service proxies must
        // keep the result.
        return retrofitBuilder.build();
    }

    /**
     * defaultBaseUrl is read on every call, so a change to it affects only Retrofit instances
     * built afterwards.
     */
    public Retrofit createRetrofit(OkHttpClient client) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 37923, new Class[]{OkHttpClient.class}, Retrofit.class);
        if (result.isSupported) {
            return (Retrofit) result.result;
        }
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(ZLjNetworkConstants.defaultBaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                // 添加 Rxjava2 CallAdapter
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

}
