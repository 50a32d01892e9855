/*
 * Callback invoked with a non-null list of OkHttp interceptors.
 */
package com.welbelix.network.callback;

import androidx.annotation.NonNull;

import java.util.List;

import okhttp3.Interceptor;

public interface IInterceptorCallBack {

    void onInterceptors(@NonNull List<Interceptor> interceptors);
}
