/*
 * Delegates to the network module's ZZNetworkManager for its OkHttpClient, keeping this older
 * entry point callable.
 */
package com.ralsavex.okhttpcontroller;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.network.okhttpwrapper.ZZNetworkManager;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient构造
 *
 */
@Deprecated
@NBSInstrumented
public class OkHttpClientFactory {
    @Deprecated
    public static OkHttpClient getOkHttpClient() {
        return ZZNetworkManager.getOkHttpClient();
    }
}
