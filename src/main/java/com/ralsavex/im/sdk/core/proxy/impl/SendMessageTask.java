/*
 * Runnable that prepares an outgoing message and hands it to SendMsgProxyImpl.sendMessage. It
 * clears the received flag, sets send status 1, renders the message content, stores the row and
 * announces the message as sending before the network request starts, with the instrumentation
 * calls bracketing the work.
 */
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
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final MessageVo message;
    final EZZUserType type;
    final SendMsgProxyImpl proxy;

    SendMessageTask(SendMsgProxyImpl proxy, MessageVo message, EZZUserType type) {
        this.proxy = proxy;
        this.message = message;
        this.type = type;
    }

    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.message.setIsReceived(false);
        this.message.setSendStatus(1);
        // The rendered content must exist before sendMessage runs, since the proxy sends
        // getOriginalContent as the request body.
        this.message.setOriginalContent(MessageXmlGenerator.generate(this.message));
        MessageDaoMgr.getInstance().insertOrReplaceMsg(this.message);
        MessageNotifyDispatcher.getInstance().notifyMessageSending(this.message);
        this.proxy.sendMessage(this.message, this.type);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
