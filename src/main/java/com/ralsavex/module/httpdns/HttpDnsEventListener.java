package com.ralsavex.module.httpdns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * @description 访问HTTP DNS的支持事件监听器
 */
public interface HttpDnsEventListener {

    /**
     * 监听connect的域名是否在监控名单中，如果在则进行回调
     *
     * @param hostname 连接的域名
     * @param ip       连接的IP
     */
    void onWatchedDomainConnectSucceed(@NonNull String hostname, @Nullable String ip);

    /**
     * 监听connect请求是否是httpdns下发的响应，connect请求成功就回调
     *
     * @param hostname 连接的域名
     * @param ip       连接的IP
     */
    void onHttpDnsConnectSucceed(@NonNull String hostname, @NonNull String ip);

    /**
     * 监听connect请求是否是httpdns下发的响应，connect失败就回调
     *
     * @param hostname 连接的域名
     * @param ip       连接的IP
     * @param e        不为空的时候说明是一个异常
     */
    void onHttpDnsConnectFailed(@NonNull String hostname, @NonNull String ip, @Nullable IOException e);

    /**
     * 解析域名失败回调，入参请求解析的域名，IP、异常
     */
    void onHttpDnsLookUpFailed(@Nullable String hostname, @Nullable String ip, @NonNull Exception e);

}
