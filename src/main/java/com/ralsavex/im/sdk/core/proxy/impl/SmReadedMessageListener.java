/*
 * Takes the read time from the server's reply and stores it as the target read time of the contact
 * given by contactUid. It passes the same time to the SM message store for that uid and hands it
 * to the listener. A missing reply or a transport error becomes an error instead.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.sm.SmGetMsgReadedResponseVo;
import com.ralsavex.im.module.excep.SocketErrorException;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.proxy.interfaces.IProxyListener;
import com.ralsavex.im.sdk.db.manager.ContactsDaoMgr;
import com.ralsavex.im.sdk.db.manager.SmMessageDaoMgr;
import com.ralsavex.im.sdk.utils.ParseUtils;
import com.ralsavex.im.sdk.utils.ProxyListenerUtils;

public class SmReadedMessageListener implements IMsgListener<SmGetMsgReadedResponseVo> {
    IProxyListener listener;
    long contactUid;

    public boolean onGetMessage(SmGetMsgReadedResponseVo vo) {
        if((vo == null) || (vo.getResponseVo() == null)) {
            ProxyListenerUtils.notifyError(this.listener, new SocketErrorException("resp is null", -202));
            return true;
        }

        // A null read_time becomes 0, which is still written to both tables and sent to the
        // listener.
        long readTime = ParseUtils.longValueOrZero(vo.getResponseVo().read_time);
        ContactsDaoMgr.getInstance().updateTargetReadTime(this.contactUid, readTime);
        SmMessageDaoMgr.getInstance().setSmMessageReadByUid(this.contactUid, readTime);
        ProxyListenerUtils.notifyData(this.listener, readTime);
        return true;
    }

    public void onError(IException exception) {
        ProxyListenerUtils.notifyError(this.listener, exception);
    }
}
