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
    final /*synthetic*/ SmMessageVo val$message;
    final /*synthetic*/ SendMsgProxyImpl this$0;

    SendSmMessageTask(SendMsgProxyImpl arg1, SmMessageVo arg2) {
        this.this$0 = arg1;
        this.val$message = arg2;
    }

    /**
     * Prepares an outgoing account message and sends it. The generated data is stored before
     * sendSmMessage reads getData() for the request.
     */
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.val$message.setReceived(Boolean.valueOf(false));
        this.val$message.setSendStatus(1);
        this.val$message.setData(MessageXmlGenerator.generate(this.val$message.generate()));
        // Persisting first gives the later reply handler a row to update by client id.
        SmMessageDaoMgr.getInstance().insertOrReplaceSmMessage(this.val$message);
        SmMessageNotifyDispatcher.getInstance().notifyMessageDeleted(this.val$message);
        this.this$0.sendSmMessage(this.val$message);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
