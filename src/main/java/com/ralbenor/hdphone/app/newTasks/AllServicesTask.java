/*
 * Installs a fetcher on the shared ModuleServicesFactory instance that maps a service key to a new
 * app-side implementation of a platform module service. The fetcher compares the key with each
 * base service class's TAG in turn, builds the matching implementation and returns null for any
 * other key.
 */
package com.ralbenor.hdphone.app.newTasks;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.hdphone.mvp.common.logic.communication.JPushModuleService;
import com.ralbenor.hdphone.mvp.common.logic.communication.NativeSkipModuleServices;
import com.ralbenor.hdphone.mvp.common.logic.communication.RecycleModuleServices;
import com.ralbenor.hdphone.mvp.common.logic.communication.UrlInterceptModuleServices;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.BaseJPushModuleService;
import com.ralbenor.platformsdk.logic.core.communication.BaseRecycleModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.BaseSkipModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.BaseUrlInterceptModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * Desc  : 模块通信的初始化，统一初始化
 */
public class AllServicesTask extends BaseTask {
    @Override
    public void run() {
        // Nothing is built at this point; each fetch call below creates a fresh instance when the
        // factory asks for a key.
        ModuleServicesFactory.getInstance().setServiceFetcher(new ModuleServicesFactory.ServiceFetcher() {
            @Override
            public Object fetch(@NonNull String serviceKey) {
                // TextUtils.equals treats two nulls as equal and does not throw, and the first TAG
                // that matches wins.
                if (TextUtils.equals(serviceKey, BaseSkipModuleServices.TAG)) {
                    return new NativeSkipModuleServices();
                }

                if (TextUtils.equals(serviceKey, BaseUrlInterceptModuleServices.TAG)) {
                    return new UrlInterceptModuleServices();
                }

                if (TextUtils.equals(serviceKey, BaseConfigModuleServices.TAG)) {
                    return new AppConfigService();
                }

                if (TextUtils.equals(serviceKey, BaseRecycleModuleServices.TAG)) {
                    // The recycle and push services need the task's context, which they reach
                    // through the qualified outer reference AllServicesTask.this.
                    return new RecycleModuleServices(AllServicesTask.this.context);
                }

                if (TextUtils.equals(serviceKey, BaseJPushModuleService.TAG)) {
                    return new JPushModuleService(AllServicesTask.this.context);
                }
                // Any unrecognised key yields null, so the caller must handle a missing service.
                return null;
            }
        });
        Logger2.info(tag, "InitAllServicesTask");
    }
}
