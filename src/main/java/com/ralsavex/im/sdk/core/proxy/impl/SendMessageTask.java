package com.ralsavex.im.sdk.core.proxy.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.im.module.data.pb.EZZUserType;
import com.ralsavex.im.sdk.core.generator.MessageXmlGenerator;
import com.ralsavex.im.sdk.core.notify.dispater.MessageNotifyDispatcher;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.manager.MessageDaoMgr;

@NBSInstrumented
public class SendMessageTask implements Runnable {
    /**
     * Field used by the runnable instrumentation around run().
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final /*synthetic*/ MessageVo val$message;
    final /*synthetic*/ EZZUserType val$type;
    final /*synthetic*/ SendMsgProxyImpl this$0;

    SendMessageTask(SendMsgProxyImpl arg1, MessageVo arg2, EZZUserType arg3) {
        this.this$0 = arg1;
        this.val$message = arg2;
        this.val$type = arg3;
    }

    /**
     * Prepares an outgoing message and then sends it. The row is saved with status 1 and listeners
     * are told it is sending before the network call, so the UI has an entry that the reply can
     * later update.
     */
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.val$message.setIsReceived(Boolean.valueOf(false));
        this.val$message.setSendStatus(1);
        // The XML body must be built before the insert, because sendMessage sends
        // getOriginalContent() as the message data.
        this.val$message.setOriginalContent(MessageXmlGenerator.generate(this.val$message));
        MessageDaoMgr.getInstance().insertOrReplaceMsg(this.val$message);
        MessageNotifyDispatcher.getInstance().notifyMessageSending(this.val$message);
        this.this$0.sendMessage(this.val$message, this.val$type);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
