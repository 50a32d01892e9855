/*
 * Adds a RetryInterceptor, built with the argument 2, as an application interceptor on the client
 * builder it is given.
 */
package com.ralsavex.module.network.okhttpwrapper.business.interceptors;

import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork;

import okhttp3.OkHttpClient;

public class InitInterceptors implements IInitNetwork {
    @Override
    public void init(OkHttpClient.Builder outClientBuilder) {
        outClientBuilder.addInterceptor(new RetryInterceptor(2)); // 添加重试拦截器
    }
}
