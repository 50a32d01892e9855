/*
 * Singleton that runs at most one host data fetch at a time and fans its result out to every
 * listener that asked while it was in flight. Requests add their listener to a shared set under
 * its lock; only the caller that finds isFetching false starts a fetch, handed to
 * ThreadUtil.runOnMainThread and delegated to the installed fetcher. When the fetcher reports
 * back, the set is copied and cleared and the flag reset under that lock, then each copied
 * listener is called outside it.
 */
package com.ralsavex.module.httpdns.service.fetch;

import androidx.annotation.NonNull;

import com.ralsavex.module.httpdns.host.vo.HostData;
import com.ralsavex.module.httpdns.service.log.HttpDnsServiceLoggerHolder;
import com.ralsavex.module.httpdns.service.util.ThreadUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 持有 HostData 拉取器，合并进行中的拉取请求并分发结果；
 * 对外只提供 fetchHostDataFromNetWork 方法来获取 HostData 数据
 */
public class HttpDnsServiceHostDataFetcherHolder {
    private static final String TAG = "HD-HostDataFetcherHolder";
    public static class HttpDnsServiceHostDataFetcherHolderHolder {
        private final static HttpDnsServiceHostDataFetcherHolder INSTANCE = new HttpDnsServiceHostDataFetcherHolder();

        private HttpDnsServiceHostDataFetcherHolderHolder() {
        }
    }

    public static HttpDnsServiceHostDataFetcherHolder getInstance() {
        return HttpDnsServiceHostDataFetcherHolderHolder.INSTANCE;
    }

    private HttpDnsServiceHostDataFetcherHolder() {
    }

    /** 是否在获取更新 */
    private final AtomicBoolean isFetching = new AtomicBoolean(false);
    /**
     * Installed by HttpDnsService.init; read when the scheduled task runs, so the fetcher in place
     * at that moment does the work.
     */
    private HttpDnsServiceHostDataFetcher sFetcher;

    private boolean hasFetcher() {
        boolean hasFetcher = sFetcher != null;
        if (!hasFetcher) {
            HttpDnsServiceLoggerHolder.w(TAG, "HttpDnsServiceHostDataFetcher is null");
        }
        return hasFetcher;
    }

    /**
     * 拉取完成后的回调监听
     */
    public interface FetchStateListener {
        void onFetchSucceed(@NonNull HostData hostData);

        void onFetchFailed();
    }

    // 等待拉取结果的监听
    private final Set<FetchStateListener> mFetchStateListenerSet = new LinkedHashSet<>();

    /**
     * 获取IP数据
     */
    public void fetchHostDataFromNetWork(FetchStateListener callback) {
        // Without a fetcher only this caller is told of failure; listeners waiting on an earlier
        // fetch are untouched.
        if (!hasFetcher()) {
            if (callback != null) {
                callback.onFetchFailed();
            }
            return;
        }
        synchronized (mFetchStateListenerSet) {
            // 回调存起来
            if (callback != null) {
                mFetchStateListenerSet.add(callback);
            }

            // 处理中返回
            if (isFetching.get()) {
                return;
            }
            // 标记为拉取中
            isFetching.set(true);
        }
        // 在主线程发起拉取
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                sFetcher.fetchHostDataFromNetWork(new HostDataResult(new HostDataResult.HostDataResultCallback() {
                    @Override
                    public void onFailed() {
                        List<FetchStateListener> listeners;
                        // The flag is cleared together with the listeners, before any is called, so
                        // a request made inside a callback starts a new fetch and keeps its listener.
                        synchronized (mFetchStateListenerSet) {
                            listeners = new ArrayList<>(mFetchStateListenerSet);
                            mFetchStateListenerSet.clear();
                            isFetching.set(false);
                        }
                        for (FetchStateListener listener : listeners) {
                            listener.onFetchFailed();
                        }
                    }

                    @Override
                    public void onSucceed(@NonNull HostData hostData) {
                        List<FetchStateListener> listeners;
                        // Same snapshot, clear and reset as the failure path, so listeners called
                        // below can start a fresh fetch.
                        synchronized (mFetchStateListenerSet) {
                            listeners = new ArrayList<>(mFetchStateListenerSet);
                            mFetchStateListenerSet.clear();
                            isFetching.set(false);
                        }
                        for (FetchStateListener listener : listeners) {
                            listener.onFetchSucceed(hostData);
                        }
                    }
                }));
            }
        });
    }

    /** 设置【拉取配置】的执行器 */
    public void setHttpDnsServiceHostDataFetcher(HttpDnsServiceHostDataFetcher fetcher) {
        this.sFetcher = fetcher;
    }

}
