/*
 * Handles the reply to taking back an SM message. On a zero result it deletes the rows keyed by
 * oldMsgId and clientMsgId, marks the message found by clientMsgId, notifies subscribers and
 * points the mother uid's type 3 contact at that message. It then forwards the reply, or an error,
 * to the optional listener. Its fields carry the request context and must be set before a callback
 * runs.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.sm.SmBackwardMsgResponseVo;
import com.ralsavex.im.module.excep.ExceptionManager;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.notify.dispater.SmMessageNotifyDispatcher;
import com.ralsavex.im.sdk.core.proxy.interfaces.IProxyListener;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.SmMessageVo;
import com.ralsavex.im.sdk.db.manager.ContactsDaoMgr;
import com.ralsavex.im.sdk.db.manager.SmMessageDaoMgr;
import com.ralsavex.im.sdk.utils.ParseUtils;
import com.ralsavex.im.sdk.utils.ProxyListenerUtils;

public class SmBackwardMessageListener implements IMsgListener<SmBackwardMsgResponseVo> {
    long clientMsgId;
    long oldMsgId;
    long motherUid;
    long sonUid;
    IProxyListener listener;

    public boolean onGetMessage(SmBackwardMsgResponseVo vo) {
        // intValueOrZero turns a missing result into 0, so a reply whose result field is null is
        // handled as success; any non-zero result skips the local changes but is still forwarded.
        if(((vo != null) && (vo.getResponseVo() != null)) && (ParseUtils.intValueOrZero(vo.getResponseVo().result) == 0)) {
            SmMessageVo newMsg = SmMessageDaoMgr.getInstance().querySmMessageByClientId(this.clientMsgId);
            if(newMsg != null) {
                SmMessageDaoMgr.getInstance().deleteSmMessageByKeys(this.oldMsgId, this.clientMsgId);
                SmMessageDaoMgr.getInstance().markSmMessageBackward(this.clientMsgId, this.motherUid);
                SmMessageNotifyDispatcher.getInstance().notifyMessageSent(this.motherUid, this.sonUid, this.clientMsgId, newMsg);
                ContactsVo contact = ContactsDaoMgr.getInstance().queryContactByType(this.motherUid, 3);
                if(contact != null) {
                    contact.setLatestSmMessage(newMsg);
                    ContactsDaoMgr.getInstance().updateContact(contact, true);
                }
            }
        }

        if(this.listener != null) {
            if(vo != null) {
                ProxyListenerUtils.notifyData(this.listener, vo);
            }
            else {
                // A null reply reaches the listener as an error with code -5.
                ProxyListenerUtils.notifyError(this.listener, ExceptionManager.getException("BackwardMessageRespVo is null", -5, "zzmsg", "backward", "BackwardMessageRespVo is null"));
            }
        }

        return true;
    }

    public void onError(IException exception) {
        ProxyListenerUtils.notifyError(this.listener, exception);
    }
}
