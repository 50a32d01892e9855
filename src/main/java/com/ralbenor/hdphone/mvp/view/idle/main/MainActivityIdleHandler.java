/*
 * Runs once when the main thread's message queue has no pending messages. It logs whether RootUtil
 * reports the device as rooted, runs every task queued in the shared ProductTrackIdleServices,
 * then sends a PPU verification request through a new VerifyAppPpuStatus. Returning false makes
 * MessageQueue remove this handler after that single call.
 */
package com.ralbenor.hdphone.mvp.view.idle.main;

import android.os.MessageQueue;

import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.logic.core.safe.ppu.VerifyAppPpuStatus;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.RootUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MainActivityIdleHandler implements MessageQueue.IdleHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean queueIdle() {
        // A patch registered in changeQuickRedirect replaces the whole body and supplies the
        // return value.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13359, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Logger2.log("ProductTrackIdleHandler", " 首页空闲线程 idleHandler isRoot : " + RootUtil.isRooted());
        ProductTrackIdleServices.getInstance().runPendingTasks();
        VerifyAppPpuStatus appStatus = new VerifyAppPpuStatus();
        appStatus.requestPpuVerification();
        return false;
    }


}
