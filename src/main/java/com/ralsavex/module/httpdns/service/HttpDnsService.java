/*
 * Static entry point that sets up the HttpDns module once and exposes its resolver. init stores
 * the application and default host data in Config, installs the fetcher, logger and state
 * reporter, initializes HttpDns from the current switch state and cached host data, then wraps the
 * resulting Dns and event listener. Public queries first pass checkNotInitialized, so calls made
 * before init log a warning and return null or false. With the switch on, init ends by requesting
 * fresh host data for the state manager.
 */
package com.ralsavex.module.httpdns.service;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.httpdns.HttpDns;
import com.ralsavex.module.httpdns.HttpDnsInitConfig;
import com.ralsavex.module.httpdns.host.vo.HostData;
import com.ralsavex.module.httpdns.service.cache.DnsIpCacheManager;
import com.ralsavex.module.httpdns.service.config.Config;
import com.ralsavex.module.httpdns.service.fetch.HttpDnsServiceHostDataFetcherHolder;
import com.ralsavex.module.httpdns.service.fetch.impl.HttpDnsServerHostDataFetcherImpl;
import com.ralsavex.module.httpdns.service.log.HttpDnsServiceLoggerHolder;
import com.ralsavex.module.httpdns.service.log.HttpDnsServiceStateEventReporterHolder;
import com.ralsavex.module.httpdns.service.log.impl.HttpDnsServiceLoggerImpl;
import com.ralsavex.module.httpdns.service.log.impl.HttpDnsServiceStateEventReporterImpl;
import com.ralsavex.module.httpdns.service.monitor.HttpDnsMonitor;
import com.ralsavex.module.httpdns.service.state.HttpDnsServiceStateManager;

/**
 * 功能服务入口
 */
public class HttpDnsService {
    private static final String TAG = "HD-" + HttpDnsService.class.getSimpleName();

    /**
     * Set once by init and never reset; guards both the public getters and repeated init calls.
     */
    private static boolean sInitialized;
    private static HttpDnsDataWrapper sHttpDnsDataWrapper;

    /**
     * Returns true when init has not run yet, logging a warning so the caller's early return shows
     * up in logs.
     */
    private static boolean checkNotInitialized() {
        boolean notInitialized = !sInitialized;
        if (notInitialized) {
            Log.w(TAG, "未初始化，请调用 HttpDnsService.init 方法");
        }
        return notInitialized;
    }

    /**
     * 获取 HttpDns 包装类
     */
    @Nullable
    public static HttpDnsDataWrapper getHttpDnsDataWrapper() {
        if (checkNotInitialized()) {
            return null;
        }
        return sHttpDnsDataWrapper;
    }

    /**
     * 构造 HttpDns 初始化配置
     */
    private static HttpDnsInitConfig getHttpDnsInitConfig() {
        // Reads the switch state and DnsIpCacheManager at call time; with no cached data the cache
        // falls back to Config's default host data, so this must run after init has stored that
        // default in Config.
        return new HttpDnsInitConfig.Builder()
                .application(Config.getApplication())
                .switchOn(HttpDnsServiceStateManager.getInstance().isSwitchOn())
                .setHostData(DnsIpCacheManager.getInstance().getCacheOrDefault())
                .setHttpDnsEventListener(new HttpDnsMonitor())
                .build();
    }

    /**
     * 初始化 HttpDns
     */
    public synchronized static void init(HttpDnsServiceInitConfig config) {
        if (sInitialized) {
            Log.w(TAG, "can not init twice");
            return;
        }
        // The flag is raised before any setup step; together with synchronized this lets exactly
        // one call perform the setup.
        sInitialized = true;

        Log.i(TAG, "init");
        Config.setApplication(config.getApplication());
        Config.setDefaultHostData(config.getDefaultHostData());

        HttpDnsServiceHostDataFetcherHolder.getInstance().setHttpDnsServiceHostDataFetcher(
                new HttpDnsServerHostDataFetcherImpl());

        HttpDnsServiceLoggerHolder.setHttpDnsServiceLogger(new HttpDnsServiceLoggerImpl());

        HttpDnsServiceStateEventReporterHolder.setHttpDnsServiceStateEventReporter(
                new HttpDnsServiceStateEventReporterImpl());

        //初始化 HttpDns
        HttpDns.init(getHttpDnsInitConfig());
        //初始化 HttpDns 包装类
        sHttpDnsDataWrapper = new HttpDnsDataWrapper(HttpDns.getDns(), HttpDns.getOkHttpEventListener());

        //上报初始化事件
        HttpDnsServiceStateEventReporterHolder.onHttpDnsServiceInit(isSwitchOn());
        //开启了 HttpDns 则刷新IP
        if (isSwitchOn()) {
            // Runs only with the switch on; the result arrives through the listener below, where
            // successful host data goes to the state manager and a failure is not acted on.
            refreshHostData();
        }
    }

    /**
     * 判断是否开启 HttpDns
     *
     * @return {@code true}：是<br>{@code false}：否
     */
    public static boolean isSwitchOn() {
        if (checkNotInitialized()) return false;

        return HttpDnsServiceStateManager.getInstance().isSwitchOn();
    }

    /**
     * 刷新IP
     */
    private static void refreshHostData() {
        HttpDnsServiceHostDataFetcherHolder.getInstance().fetchHostDataFromNetWork(
                new HttpDnsServiceHostDataFetcherHolder.FetchStateListener() {
                    @Override
                    public void onFetchSucceed(@NonNull HostData data) {
                        HttpDnsServiceStateManager.getInstance().updateHostData(data);
                    }

                    @Override
                    public void onFetchFailed() {

                    }
                });
    }

}
