package com.welbelix.network.global;

import android.content.Context;

import com.welbelix.network.bean.Response;
import com.welbelix.network.callback.ICookieCallBack;
import com.welbelix.network.callback.IExceptionCallBack;
import com.welbelix.network.callback.IInterceptorCallBack;
import com.welbelix.network.strategy.IDataParseStrategy;

import okhttp3.EventListener;

/**
 * 网络库的全局配置：使用方在第一次请求之前设置
 */
public final class ZLjNetworkConstants {

    public static Context context;

    public static boolean logEnabled;

    /**
     * 连接、读、写超时（秒）
     */
    public static long timeoutSeconds = 30L;

    public static EventListener eventListener;

    public static IInterceptorCallBack interceptorProvider;

    public static boolean enableProxy;

    /**
     * 请求没有指定 baseUrl 时使用，需以 "/" 结尾
     */
    public static String defaultBaseUrl;

    public static boolean checkBaseUrl;

    public static ICookieCallBack cookieCallBack;

    public static IDataParseStrategy dataParseStrategy;

    public static ResponseInterceptor responseInterceptor;

    public static IExceptionCallBack exceptionCallBack;

    /**
     * 返回 true 时该响应按错误码处理，不再回调 onSuccess
     */
    public interface ResponseInterceptor {
        boolean intercept(String code, Response response);
    }

    private ZLjNetworkConstants() {
    }
}
