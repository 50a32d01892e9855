/*
 * Handles the server's reply to a request that takes back a sent message. On a zero result it
 * rewrites local storage for the message found by clientMsgId, notifies dispatcher subscribers and
 * refreshes the contact's latest message. It then forwards the reply, or an error, to the optional
 * proxy listener. The four package-private fields carry the request's context and must be set
 * before a reply or error arrives, since both callbacks read them.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.respmsg.BackwardMessageRespVo;
import com.ralsavex.im.module.excep.ExceptionManager;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.notify.dispater.MessageNotifyDispatcher;
import com.ralsavex.im.sdk.core.proxy.interfaces.IProxyListener;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.manager.ContactsDaoMgr;
import com.ralsavex.im.sdk.db.manager.MessageDaoMgr;
import com.ralsavex.im.sdk.utils.ProxyListenerUtils;

public class BackwardMessageListener implements IMsgListener<BackwardMessageRespVo> {
    long clientMsgId;
    long oldMsgId;
    long targetUid;
    IProxyListener listener;

    public boolean onGetMessage(BackwardMessageRespVo vo) {
        // A non-zero result skips every local change, yet the reply still reaches the listener
        // below, so callers must check the result themselves.
        if((vo != null) && (vo.getResult() == 0)) {
            MessageVo newMsg = MessageDaoMgr.getInstance().queryMsgByClientId(this.clientMsgId);
            // If no local row has clientMsgId, storage and the contact are left as they are.
            if(newMsg != null) {
                MessageDaoMgr.getInstance().deleteMessagesByOwner(this.oldMsgId);
                MessageDaoMgr.getInstance().markMessagesBackward(this.clientMsgId, this.targetUid);
                MessageNotifyDispatcher.getInstance().notifyMessageBackward(this.targetUid, this.clientMsgId, newMsg);
                ContactsVo contact = ContactsDaoMgr.getInstance().queryContact(this.targetUid);
                if(contact != null) {
                    contact.setLatestMessage(newMsg);
                    ContactsDaoMgr.getInstance().updateContact(contact, true);
                }
            }
        }

        if(this.listener != null) {
            if(vo != null) {
                ProxyListenerUtils.notifyData(this.listener, vo);
            }
            else {
                ProxyListenerUtils.notifyError(this.listener, ExceptionManager.getException("BackwardMessageRespVo is null", -5, "zzmsg", "backward", "BackwardMessageRespVo is null"));
            }
        }

        return true;
    }

    public void onError(IException exception) {
        ProxyListenerUtils.notifyError(this.listener, exception);
    }
}
