/*
 * Startup task that hooks the IM helper up to this app and then initializes it. It first registers
 * a listener that tells the helper whether IM is on and which Context to use, and only then calls
 * init. The task runs on a sub thread, and it reports itself enabled for browse mode only when
 * isEnabled() holds and browse mode is currently on.
 */
package com.ralbenor.hdphone.mvp.view.zzim;

import android.content.Context;

import com.ralbenor.platformsdk.im_module.ZljImHelper;
import com.ralbenor.platformsdk.im_module.ZljImParamListener;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 文件描述：转转IM模块初始化相关
 */
public class ZzImTask extends BaseTask {
    /**
     * Set by the Robust patch library; when a patch supplies a redirect, each guarded method below
     * returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initIm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getContext() reads the task's context field each time the helper calls it, not at
        // registration, so it returns whatever value the field holds at that moment.
        ZljImHelper.getInstance().setParamListener(new ZljImParamListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isImEnabled() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14926, new Class[0], Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Reads the application-wide flag on every query, so the helper sees a change to
                // it the next time it asks.
                return BaseApplication.isImEnabled();
            }

            @Override
            public Context getContext() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14925, new Class[0], Context.class);
                if (proxy.isSupported) {
                    return (Context) proxy.result;
                }
                return ZzImTask.this.context;
            }
        });
        ZljImHelper.getInstance().init();
    }

    @Override
    public boolean shouldEnableInBrowseMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14924, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return isEnabled() && BrowseModeEntrance.getInstance().isBrowseMode();
    }

    @Override
    public InitThread getThreadType() {
        return InitThread.SUB_THREAD;
    }
}
