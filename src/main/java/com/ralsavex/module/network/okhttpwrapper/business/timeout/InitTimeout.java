/*
 * Sets the connect, read and write timeouts of the given client builder to the same 20-second
 * value.
 */
package com.ralsavex.module.network.okhttpwrapper.business.timeout;

import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class InitTimeout implements IInitNetwork {

        final private int  TIME_OUT_VALUE = 20;

    @Override
    public void init(OkHttpClient.Builder outClientBuilder) {
        // Each of the three calls reads TIME_OUT_VALUE in seconds, so changing that field moves
        // all three timeouts together.
        outClientBuilder
                .connectTimeout(TIME_OUT_VALUE, TimeUnit.SECONDS) // 设置连接超时时间
                .readTimeout(TIME_OUT_VALUE, TimeUnit.SECONDS)// 设置读取超时时间
                .writeTimeout(TIME_OUT_VALUE, TimeUnit.SECONDS);// 设置写入超时时间
    }
}
