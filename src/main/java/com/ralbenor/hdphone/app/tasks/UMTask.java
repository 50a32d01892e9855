/*
 * Initializes Umeng analytics on a worker thread once privacy is agreed, enabling SDK logging only
 * in debug builds and switching page statistics to automatic collection.
 */
package com.ralbenor.hdphone.app.tasks;

import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 *  友盟task
 */
public class UMTask extends BaseTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void call() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 961, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Waits half a second first, and an interrupt during the wait falls into the catch and
            // skips init entirely.
            Thread.sleep(500);
            UMConfigure.setLogEnabled(BaseApplication.isDebug());
            // Initializes as a phone device and passes null as the push secret.
            UMConfigure.init(mContext, UMConfigure.DEVICE_TYPE_PHONE, null);
            //统一设置页面统计使用自动模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            Logger2.info(TAG, "InitUMTask");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isReady() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 962, new Class[0], Boolean.TYPE);
        // Privacy consent is the only gate unless a patch answers.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isPrivacyAgree();
    }

    @Override
    public InitThread getInitThread() {
        return InitThread.SUB_THREAD;
    }
}
