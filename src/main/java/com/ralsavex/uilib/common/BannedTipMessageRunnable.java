/*
 * Runnable bound to one BannedTipView: when its messageView exists, it reads the line count and
 * sets the text gravity back to START; otherwise it does nothing.
 */
package com.ralsavex.uilib.common;

import android.view.Gravity;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class BannedTipMessageRunnable implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final BannedTipView bannedTipView;
    BannedTipMessageRunnable(BannedTipView bannedTipView){
        this.bannedTipView = bannedTipView;
    }
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (bannedTipView.messageView == null) {
            // The early return also calls sufRunMethod, so every preRunMethod is paired with it.
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        bannedTipView.messageView.getLineCount(); // 拿到该文案的行数
        bannedTipView.messageView.setGravity(Gravity.START);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
