/*
 * Receives a page of SM messages fetched from the server, stores them and gives the listener the
 * newest 20 rows read back from local storage. When the reply is missing or fails, localOnly
 * decides whether the caller gets the prepared cachedList or an error; an empty page always yields
 * cachedList.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.sm.SmGetCloudMsgResponseVo;
import com.ralsavex.im.module.data.pb.zzsm.CSMCloudMsgInfo;
import com.ralsavex.im.module.excep.SocketErrorException;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.proxy.interfaces.IProxyListener;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.SmMessageVo;
import com.ralsavex.im.sdk.db.manager.ContactsDaoMgr;
import com.ralsavex.im.sdk.db.manager.SmMessageDaoMgr;
import com.ralsavex.im.sdk.utils.ConvertUtils;
import com.ralsavex.im.sdk.utils.ProxyListenerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SmCloudMessageListener implements IMsgListener<SmGetCloudMsgResponseVo> {
    boolean localOnly;
    IProxyListener listener;
    List cachedList;
    long motherUid;
    long sonUid;

    public boolean onGetMessage(SmGetCloudMsgResponseVo vo) {
        // A missing reply or inner protobuf counts as a failure with code -202 unless localOnly is
        // set.
        if((vo == null) || (vo.getResponseVo() == null)) {
            if(this.localOnly) {
                ProxyListenerUtils.notifyData(this.listener, this.cachedList);
            }
            else {
                ProxyListenerUtils.notifyError(this.listener, new SocketErrorException("resp is null", -202));
            }

            return true;
        }

        List msg_data = vo.getResponseVo().msg_data;
        if((msg_data == null) || (msg_data.isEmpty())) {
            ProxyListenerUtils.notifyData(this.listener, this.cachedList);
            return true;
        }

        // The contact is read once for all messages; without it no message gets status 5.
        ContactsVo contactsVo = ContactsDaoMgr.getInstance().queryContactByType(this.motherUid, 3);
        List list = new ArrayList();
        Iterator iterator = msg_data.iterator();
        while(iterator.hasNext()) {
            CSMCloudMsgInfo msg = (CSMCloudMsgInfo)iterator.next();
            SmMessageVo message = ConvertUtils.toSmMessageVo(msg);
            // a sent message older than the peer's read time is marked as read
            if(!message.getReceived() && contactsVo != null && contactsVo.getTargetReadTime() != null
                    && contactsVo.getTargetReadTime() > message.getTimestamp()) {
                message.setSendStatus(5);
            }

            list.add(message);
        }

        if(!list.isEmpty()) {
            // The first converted message is saved through saveSmMessage and the rest in one bulk
            // insert; with 3 messages, one goes through saveSmMessage and two through
            // insertOrReplaceSmMessageList.
            SmMessageVo write = (SmMessageVo)list.remove(0);
            SmMessageDaoMgr.getInstance().insertOrReplaceSmMessageList(list);
            SmMessageDaoMgr.getInstance().saveSmMessage(write, true, true);
        }

        // The listener's data is re-read from storage rather than taken from the converted list.
        list = SmMessageDaoMgr.getInstance().querySmMessageByUid(this.motherUid, this.sonUid, 20);
        ProxyListenerUtils.notifyData(this.listener, list);
        return true;
    }

    public void onError(IException exception) {
        if(this.localOnly) {
            ProxyListenerUtils.notifyData(this.listener, this.cachedList);
        }
        else {
            ProxyListenerUtils.notifyError(this.listener, exception);
        }
    }
}
