package com.welbelix.shot.util;

import android.app.Application;

import com.ralbenor.platformsdk.logic.core.http.base.DebugChangeHostInterceptor;
import com.welbelix.network.global.ZLjNetworkConstants;
import com.welbelix.network.strategy.DefaultDataParseStrategy;
import com.welbelix.shot.interceptor.ShotBaseUrlInterceptor;

/**
 * 截屏反馈的网络配置：请求按 urlname 选择域名（ShotBaseUrlInterceptor），再经过应用的调试域名切换
 */
public class ShotHttpUtils {

    private static final String DEFAULT_BASE_URL = "https://gitpub.tradeplatform.example/";

    public static void initNetwork(Application application) {
        ZLjNetworkConstants.context = application;
        ZLjNetworkConstants.logEnabled = ShotConfigHelp.getInstance().isDebug();
        ZLjNetworkConstants.defaultBaseUrl = DEFAULT_BASE_URL;
        ZLjNetworkConstants.dataParseStrategy = new DefaultDataParseStrategy();
        ZLjNetworkConstants.interceptorProvider = interceptors -> {
            interceptors.add(new ShotBaseUrlInterceptor());
            interceptors.add(new DebugChangeHostInterceptor());
        };
    }
}
