/*
 * Runnable that prepares an SM message and passes it to SendMsgProxyImpl.sendSmMessage. It clears
 * the received flag, sets send status 1, renders the message's own generate output into its data,
 * stores the row and dispatches a notification before the network request starts.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.im.sdk.core.generator.MessageXmlGenerator;
import com.ralsavex.im.sdk.core.notify.dispater.SmMessageNotifyDispatcher;
import com.ralsavex.im.sdk.db.bean.SmMessageVo;
import com.ralsavex.im.sdk.db.manager.SmMessageDaoMgr;

@NBSInstrumented
public class SendSmMessageTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final SmMessageVo message;
    final SendMsgProxyImpl proxy;

    SendSmMessageTask(SendMsgProxyImpl proxy, SmMessageVo message) {
        this.proxy = proxy;
        this.message = message;
    }

    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.message.setReceived(false);
        this.message.setSendStatus(1);
        // The data must be set here because sendSmMessage sends getData as the request body.
        this.message.setData(MessageXmlGenerator.generate(this.message.generate()));
        SmMessageDaoMgr.getInstance().insertOrReplaceSmMessage(this.message);
        SmMessageNotifyDispatcher.getInstance().notifyMessageDeleted(this.message);
        this.proxy.sendSmMessage(this.message);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
