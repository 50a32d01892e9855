/*
 * Process-wide singleton that sets up client logging and keeps one LegoConfig in step with
 * ReportManager. init must run first. In the main process it registers a connectivity receiver,
 * stores the config, hands it to ReportManager and opens the client once. Each setter changes a
 * field on that shared config under the class lock and then pushes the whole config to
 * ReportManager again. Outside the main process the setters do nothing, and inside it they throw
 * if init has not stored a config.
 */
package com.ralsavex.module.lego4apm.clientlog;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.ralsavex.module.lego4apm.logger.Logger;
import com.ralsavex.module.lego4apm.service.LegoRecevier;
import com.ralsavex.module.processutil.impl.UtilExport;

import java.io.File;

/**
 * 统一构建Lego的处理类
 */
public class Lego {
    /**
     * volatile so that the double-checked get() never hands another thread a partly built
     * instance.
     */
    private static volatile Lego sInstance;

    /**
     * Set by the first main-process init and never cleared; it guards the receiver registration
     * and the setters.
     */
    private boolean mInit = false;
    /**
     * Limits ReportManager.openClient to one call per process, even when init runs again with a
     * new config.
     */
    private boolean mOpenClient = false;
    private LegoConfig mConfig;

    private Context mAppContext;
    /**
     * Filled on the first getStoreDir call; later calls return the cached path whatever context
     * they pass.
     */
    private String sDir;

    public static Lego get() {
        if (sInstance == null) {
            synchronized (Lego.class) {
                if (sInstance == null) {
                    sInstance = new Lego();
                }
            }
        }
        return sInstance;
    }

    private Lego() {
    }

    public String getStoreDir(@NonNull Context context) {
        if (sDir == null) {
            sDir = context.getFilesDir().getAbsolutePath() + File.separator + "lego4apm";
        }
        return sDir;
    }

    public void appendCommonTraceParam(Context context, String key, String value){
        ReportManager.appendCommonTraceParam(context, key, value);
    }

    public void init(Context context, LegoConfig config) {
        this.mAppContext = context;
        // 初始化调试开关
        if (null != config) {
            // This runs in every process because it comes before the main-process check; a null
            // config leaves logging as it was.
            Logger.setEnable(config.isLogEnable(), config.isDataPoolLogEnable());
        }

        // 只在主进程初始化
        if (!UtilExport.PROCESS.isMainProcess(mAppContext)) {
            return;
        }
        synchronized (Lego.class) {
            // 只需要监听网络连接状态变化的广播
            if (!mInit) {
                LegoRecevier lineDetectionReceiver = new LegoRecevier();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(lineDetectionReceiver, intentFilter);
            }
            mInit = true;
            // Each init call replaces the stored config, so after repeated calls the last one
            // wins, and a null config is stored and passed on as it is.
            mConfig = config;
            ReportManager.setLegoConfig(mAppContext, mConfig);
            if (!mOpenClient) {
                mOpenClient = true;
                ReportManager.openClient(mAppContext);
            }
            Logger.e("Lego", "Lego has init  !!!!!!!!!!!!");
        }
    }

    boolean isInitialized() {
        return mInit;
    }

    /**
     * 设置设备id
     */
    public void setDeviceId(String deviceId) {
        // 只在主进程中设置
        if (!UtilExport.PROCESS.isMainProcess(mAppContext)) {
            return;
        }
        synchronized (Lego.class) {
            // Every setter needs init to have run in the main process with a non-null config;
            // otherwise it throws instead of keeping the value for later.
            if (!mInit || mConfig == null) {
                throw new NullPointerException("Lego is not initialize");
            }
            mConfig.setDeviceId(deviceId);
        }
        // The whole config, not just the changed field, is pushed again after the lock is
        // released.
        ReportManager.setLegoConfig(mAppContext, mConfig);
    }

    public void setLocation(double latitude, double longitude) {
        // 只在主进程中设置
        if (!UtilExport.PROCESS.isMainProcess(mAppContext)) {
            return;
        }
        synchronized (Lego.class) {
            if (!mInit || mConfig == null) {
                throw new NullPointerException("Lego is not initialize");
            }
            mConfig.setLocation(latitude, longitude);
        }
        ReportManager.setLegoConfig(mAppContext, mConfig);
    }

    /**
     * 设置用户id
     */
    public void setUid(String uid) {
        // 只在主进程中设置
        if (!UtilExport.PROCESS.isMainProcess(mAppContext)) {
            return;
        }
        synchronized (Lego.class) {
            if (!mInit || mConfig == null) {
                throw new NullPointerException("Lego is not initialize");
            }
            mConfig.setUid(uid);
        }
        ReportManager.setLegoConfig(mAppContext, mConfig);
    }

    /**
     * 设置上报的周期
     */
    public void setUploadInterval(long uploadInterval) {
        // 只在主进程中设置
        if (!UtilExport.PROCESS.isMainProcess(mAppContext)) {
            return;
        }
        synchronized (Lego.class) {
            if (!mInit || mConfig == null) {
                throw new NullPointerException("Lego is not initialize");
            }
            mConfig.setUploadInterval(uploadInterval);
        }
        ReportManager.setLegoConfig(mAppContext, mConfig);
    }

    public void startSendLog() {
        ReportManager.startSendLog(mAppContext);
    }
}
