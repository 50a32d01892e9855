/*
 * Initialises HttpDnsService on a background thread with the application instance and a default
 * host data object built with no settings. Its shouldRun reports isInitAllowed(). Any exception is
 * printed and swallowed, so the service stays uninitialised without stopping startup.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralsavex.module.httpdns.host.vo.HostData;
import com.ralsavex.module.httpdns.service.HttpDnsService;
import com.ralsavex.module.httpdns.service.HttpDnsServiceInitConfig;

/**
 * Desc  : 初始化 HttpDNS
 */
public class HttpDnsTask extends BaseTask {

    @Override
    public boolean shouldRun() {
        return isInitAllowed();
    }

    @Override
    public InitThread getInitThread() {
        return InitThread.SUB_THREAD;
    }

    @Override
    public void run() {
        try {
            // HttpDNS
            HttpDnsService.init(new HttpDnsServiceInitConfig.Builder(BaseApplication.getInstance())
                    .setDefaultHostData(new HostData.Builder()
                            .build())
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
