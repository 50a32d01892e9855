/*
 * Bundles the Dns resolver and OkHttpEventListener that HttpDnsService builds once after init, so
 * callers can plug both into an OkHttp client from a single object.
 */
package com.ralsavex.module.httpdns.service;

import androidx.annotation.NonNull;

import com.ralsavex.module.httpdns.monitor.OkHttpEventListener;

import okhttp3.Dns;

/**
 * 供外界使用的数据包装类
 */
public class HttpDnsDataWrapper {
    private final Dns mDns;
    private final OkHttpEventListener mOkHttpEventListener;

    public HttpDnsDataWrapper(Dns dns, OkHttpEventListener okHttpEventListener) {
        mDns = dns;
        mOkHttpEventListener = okHttpEventListener;
    }

    @NonNull
    public Dns getDns() {
        return mDns;
    }

    @NonNull
    public OkHttpEventListener getOkHttpEventListener() {
        return mOkHttpEventListener;
    }
}
