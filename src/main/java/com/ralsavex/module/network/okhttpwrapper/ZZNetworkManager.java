/*
 * Builds the shared OkHttpClient from a config and a list of IInitNetwork steps, and exposes the
 * client and listener registration as static calls. init stores the config and collects the
 * built-in, other and user-supplied steps. Each distinct step class then configures one
 * OkHttpClient.Builder, and the client is built through NBSOkHttp3Instrumentation.builderInit.
 * getOkHttpClient returns null until init has finished. Listener registration goes to the
 * EventListenerGroup singleton.
 */
package com.ralsavex.module.network.okhttpwrapper;

import android.util.Log;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.ralsavex.module.network.okhttpwrapper.business.eventlistener.EventListenerGroup;
import com.ralsavex.module.network.okhttpwrapper.config.ZZNetworkConfig;
import com.ralsavex.module.network.okhttpwrapper.init.IInitNetwork;
import com.ralsavex.module.network.okhttpwrapper.init.InitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;

/**
 * 网络层第三方框架(okhttp)对外统一入口
 */
@NBSInstrumented
public class ZZNetworkManager {


    private static final String TAG = "ZZNetworkManager";
    /**
     * 网络层配置
     */
    private static ZZNetworkConfig networkConfig;

    /**
     * okhttp3的OkHttpClient对象
     */
    private static OkHttpClient okHttpClient;


    /**
     * 获取 网络层配置
     */
    @NonNull
    public static ZZNetworkConfig getNetworkConfig() {
        // Falls back to ZZNetworkConfig.generateDefault() so callers get a non-null config even
        // before init; once init runs, the config passed to it replaces this one.
        if (networkConfig == null) {
            networkConfig = ZZNetworkConfig.generateDefault();
        }
        return networkConfig;
    }

    /**
     * get client
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        // The client is null before init. In debug mode this logs an error carrying a
        // NullPointerException's text, but it still returns null rather than throwing.
        if (getNetworkConfig().isDebug() && okHttpClient == null) {
            String msg = "ZZNetworkManager.getOkHttpClient() okHttpClient is NULL";
            Log.e(TAG, "" + new NullPointerException(msg));
        }
        return okHttpClient;
    }

    /**
     * 初始化网络
     */
    public static void init(@NonNull ZZNetworkConfig networkConfig) {
        // Stored first so that the getNetworkConfig() calls below read the config just passed in.
        ZZNetworkManager.networkConfig = networkConfig;
        List<IInitNetwork> initList = new ArrayList<>();
        InitManager initManager = new InitManager();
        // Order matters: inner steps come first, then other steps, then user steps. For a class
        // that appears more than once, only its first occurrence runs.
        initList.addAll(initManager.innerInitList());
        initList.addAll(initManager.otherInitList());
        //添加用户自定义初始化项目
        initList.addAll(getNetworkConfig().getInitList());

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Keyed by class name, so two instances of the same IInitNetwork class count as duplicates
        // even if their state differs.
        final HashMap<String, Boolean> initedMap = new HashMap<>();
        boolean isDebug = getNetworkConfig().isDebug();
        StringBuilder duplicateList = new StringBuilder();
        for (IInitNetwork network : initList) {
            if (network == null) {
                continue;
            }
            final String className = network.getClass().getName();
            // 重复初始化:跳过并打印警告日志,debug 下随后抛异常
            if (initedMap.containsKey(className)) {
                String warnMsg = "[duplicate init] " + className;
                Log.w(TAG, warnMsg);
                duplicateList.append(className).append('、');
            } else {
                network.init(builder);
                initedMap.put(className, true);
                if (isDebug) {
                    String debugInfo = "[init] " + className;
                    Log.d(TAG, debugInfo);
                }
            }

        }
        if (duplicateList.length() > 0) {
            // Drops the trailing separator; for example, duplicates A and B give "A、B、", which
            // becomes "A、B".
            duplicateList.deleteCharAt(duplicateList.length() - 1);
            String warnMsg = "ModuleNetwork 初始化过程中存在 IInitNetwork 子类 " + duplicateList.toString() + " 重复初始化";
            // In debug mode the throw comes after every distinct step has already run on the
            // builder but before the client is built, so okHttpClient stays unassigned.
            if (isDebug) {
                throw new IllegalArgumentException(warnMsg);
            } else {
                Log.w(TAG, warnMsg);
            }
        }

        //给 okhttpClient 绑定网络监控任务 进行监控
        okHttpClient = NBSOkHttp3Instrumentation.builderInit(builder);

    }

    /**
     * 注册 EventListener
     *
     * @param listener 注册
     */
    public static boolean registerEventListener(EventListener listener) {
        return EventListenerGroup.getInstance().add(listener);
    }

    /**
     * 移除 EventListener
     */
    public static boolean unregisterEventListener(EventListener listener) {
        return EventListenerGroup.getInstance().remove(listener);
    }

}
