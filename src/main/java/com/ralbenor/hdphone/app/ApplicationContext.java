/*
 * Starts the app process. attachBaseContext applies the WebView data-directory fix. onCreate sets
 * up storage, privacy, uploading and start tasks, running the start tasks in the main process
 * only. initDependences reflectively builds each module named in AppComponentsConfig. Every
 * overridden entry point first asks the Robust PatchProxy whether a patch handles the call and
 * returns early if so. The static instance2 is assigned in onCreate, and both startActivity
 * overloads notify ZPMManager of the next page before delegating.
 */
package com.ralbenor.hdphone.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.melon.MelonInit;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.components.IComponentApplication;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.OnProjectExecuteListener;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.StartTaskAnnotationMgr;
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.StartTaskUtils;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.logic.core.http.uploading.UploadAuthConfig;
import com.ralbenor.platformsdk.logic.core.http.uploading.UploadManager;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mmkv.MMKV;
import com.ralsavex.base.preview.MediaUtils;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy;
import com.ralsavex.module.webview.container.util.WebViewOpenUtils;
import com.ralsavex.zpm.ZPMManager;

import java.io.File;

/**
 * 应用启动入口
 */
@NBSInstrumented
public class ApplicationContext extends BaseApplication implements IComponentApplication {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onCreate after super.onCreate; reads before that point return null.
     */
    private static ApplicationContext instance2;
    public static ApplicationContext getInstance2() {
        return instance2;
    }
    public String wxAppId = "YOUR_WECHAT_APP_ID";

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    @Override
    public void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        // When a patch handles this call, the end marker is still emitted so the instrumentation's
        // begin and end calls stay paired.
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 872, new Class[]{Context.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.attachBaseContextEndIns();
            return;
        }
        super.attachBaseContext(base);
        // Runs as soon as the base context is attached, so the fix precedes onCreate and the rest
        // of startup.
        fixWebViewDataDir();
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    /**
     * 修复多进程使用WebView时的数据目录锁问题
     */
    private void fixWebViewDataDir() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception from the fix is reported and logged rather than rethrown, so a failure
        // here does not stop startup.
        try {
            WebViewOpenUtils.INSTANCE.fixWebViewDataDirLock(this);
        } catch (Exception e) {
            ExceptionMonitorTrack.report("ZLJ_KeyDataNull",
                    getInstance2(), "多进程使用WebView崩溃问题修复：fixWebView异常");
            Logger2.error("WebViewUtils: fixWebView = ", e.getMessage());
        }
    }

    /**
     * Empty for the host itself; module components are set up through initDependences.
     */
    @Override
    public void initComponent(Application application) {}

    @Override
    public void initDependences(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 874, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reloading the names first leaves the list holding exactly the three configured entries,
        // in order. Each one, for example the login module's class name, is loaded with
        // Class.forName and built through its no-argument constructor. It then receives the
        // application only if it implements IComponentApplication.
        AppComponentsConfig.loadComponentClassNames();
        for (String componentClassName: AppComponentsConfig.componentClassNames) {
            // Any failure is printed and the loop moves on to the next name, so one broken module
            // does not block the others. This covers a missing class, an inaccessible or abstract
            // constructor, and an exception thrown by initComponent.
            try {
                Class<?> clazz = Class.forName(componentClassName);
                Object obj = clazz.newInstance();
                // Classes that do not implement the interface are still instantiated, then
                // ignored.
                if (obj instanceof IComponentApplication) {
                    ((IComponentApplication)obj).initComponent(application);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        // A patched onCreate skips all setup below, but the end marker still closes the
        // instrumentation span opened above.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 871, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.applicationCreateEndIns();
            return;
        }
        super.onCreate();
        // Assigned before the remaining setup, so anything called from here on can reach the
        // instance through getInstance2.
        instance2 = this;
        MelonInit.init(this, DeviceUuidFactory.getInstance().getDeviceUuid());

        // A VmPolicy built with no detections replaces any VM policy set earlier, so no VM
        // violations are detected or penalized.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        GlobalConfig.applyBaseConfig();

        final String rootDir = getBaseContext().getFilesDir().getAbsolutePath();
        // Storage lives under the app's internal files directory, as <filesDir>/zljmmkv. It must
        // be initialized before the MMKVUtil write on the next line.
        MMKV.initialize(rootDir + File.separator + "zljmmkv");
        MMKVUtil.putBoolean("make sure mmkv init succeed", true);
        ZZPrivacy.init(this);
        MediaUtils.registerMediaTypeProvider();
        // The upload client authenticates with the secret held in GlobalConfig.UploadConfig, read
        // after applyBaseConfig has run.
        UploadManager.init(new UploadAuthConfig.PpuAuth(GlobalConfig.UploadConfig.uploadSecret));
        Logger2.info("ApplicationContext", "UploadManager initialized");
        // Privacy consent is accepted automatically only outside browse mode; in browse mode this
        // step is skipped.
        if (!BrowseModeEntrance.getInstance().isBrowseMode2()) {
            ZZPrivacyPolicy.INSTANCE.acceptPrivacyPolicy();
            Log.d("privacy", " 同意隐私协议 ");
        }

        // Start tasks run only in the main process, and they are skipped when the manager already
        // reports itself initialized.
        if (Utils.isMainProcess(this)) {
            if (!StartTaskAnnotationMgr.INSTANCE.isInitialized()) {

                Log.i("StartTaskAnnotationMgr", "包名 : " + getPackageName());
                Log.i("StartTaskAnnotationMgr", "StartTaskAnnotationMgr.init()  object: " + this);
                StartTaskAnnotationMgr.initialize();
                // The listener only logs progress: project start, each finished task by name, the
                // end of the main-thread tasks, and project finish.
                StartTaskUtils.INSTANCE.executeTask(new OnProjectExecuteListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onProjectStart() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 878, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Log.i("StartTaskAnnotationMgr", "onProjectStart ");
                    }

                    @Override
                    public void onTaskFinish(@NonNull String task_Name) {
                        if (PatchProxy.proxy(new Object[]{task_Name}, this, changeQuickRedirect, false, 879, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Log.i("StartTaskAnnotationMgr", "onTaskFinish, taskName is : " + task_Name);
                    }

                    @Override
                    public void onMainThreadTasksFinish() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 877, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Log.i("StartTaskAnnotationMgr", "mainTask Run ok  主线程执行的任务已经跑完了");
                    }

                    @Override
                    public void onProjectFinish() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 880, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Log.i("StartTaskAnnotationMgr", "onProjectFinish");
                    }
                });
            }
        }
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    @Override
    public void startActivity(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 875, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Before the launch, the page tracker is given the current top activity and the outgoing
        // intent. The overload below does the same before passing its options through.
        ZPMManager.INSTANCE.prepareNextPage(
                ZPMManager.INSTANCE.getTopActivity(), intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (PatchProxy.proxy(new Object[]{intent, options}, this, changeQuickRedirect, false, 876, new Class[]{Intent.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ZPMManager.INSTANCE.prepareNextPage(
                ZPMManager.INSTANCE.getTopActivity(), intent);
        super.startActivity(intent, options);
    }
}
