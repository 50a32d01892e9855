package com.ralsavex.module.network.okhttpwrapper.init;

import okhttp3.OkHttpClient;

/**
 * One step of setting up the shared OkHttp client; ZZNetworkManager runs each once, in order.
 */
public interface IInitNetwork {
    void init(OkHttpClient.Builder outClientBuilder);
}
