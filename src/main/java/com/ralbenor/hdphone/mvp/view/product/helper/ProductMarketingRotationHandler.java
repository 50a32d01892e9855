/*
 * Drives the marketing rotation on the helper's thread. Each message with code 2020918 moves the
 * helper's current entry to its next node and passes that node's avatars, nickname and message to
 * the listener if one is set. It then posts the same message again after the helper's delay, so a
 * started cycle keeps repeating.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

@NBSInstrumented
public class ProductMarketingRotationHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler;
    /**
     * The handler reads and writes the helper's package-private fields directly.
     */
    final ProductMarketingHelper helper;

    ProductMarketingRotationHandler(ProductMarketingHelper helper) {
        super();
        nbsHandler = new NBSRunnableInspect();
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17977, new Class[]{Message.class}, Void.TYPE).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        super.handleMessage(msg);
        if (msg.what == 2020918) {
            // Current advances before anything is shown, so the first tick displays the node after
            // the one onBidTipHidden found.
            helper.current = helper.current.next;
            if (helper.listener != null) {
                Object[] displayObjects = ProductMarketingHelper.buildDisplayDataOf(helper, helper.current);
                // These casts depend on the index order documented on buildDisplayData.
                helper.listener.onMarketShow((List<String>) displayObjects[0], (String) displayObjects[1], (String) displayObjects[2]);
            }
            if (helper.handler != null) {
                // The helper initialises this field to this same handler, so the loop re-posts to
                // itself.
                helper.handler.sendEmptyMessageDelayed(2020918, helper.delayMillis);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
