/*
 * Idle handler that, once the thread's message queue empties, logs and runs every task waiting in
 * the shared ProductTrackIdleServices queue. Because queueIdle returns false, MessageQueue drops
 * it after one call, so tasks added later wait for the next runPendingTasks call.
 */
package com.ralbenor.hdphone.mvp.view.idle.product;

import android.os.MessageQueue;

import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductTrackIdleHandler implements MessageQueue.IdleHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean queueIdle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13360, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Logger2.log("ProductTrackIdleHandler", "主搜的埋点 idleHandler  + zt");
        ProductTrackIdleServices.getInstance().runPendingTasks();

        return false;
    }
}
