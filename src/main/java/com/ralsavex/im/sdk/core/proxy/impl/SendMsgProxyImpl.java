/*
 * Sends a normal message or an SM message through its request builder and keeps local state in
 * step with the outcome. The two send tasks store and announce the message first and then call
 * these methods. On success, each registered listener adopts the server's time and id, sets status
 * 4 and updates the contact or message tables. On a null reply or an error, it writes status 2 and
 * reports failure through the matching dispatcher.
 */
package com.ralsavex.im.sdk.core.proxy.impl;

import com.ralsavex.im.module.api.message.MsgReqCmd;
import com.ralsavex.im.module.api.message.SmMsgReqCmd;
import com.ralsavex.im.module.api.respmsg.SendMessageRespVo;
import com.ralsavex.im.module.api.sm.SmSendMessageResponseVo;
import com.ralsavex.im.module.data.pb.EZZUserType;
import com.ralsavex.im.module.data.pb.zzsm.CSMSendMsgResp;
import com.ralsavex.im.module.excep.SocketErrorException;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.model.UserInfo;
import com.ralsavex.im.sdk.core.notify.dispater.MessageNotifyDispatcher;
import com.ralsavex.im.sdk.core.notify.dispater.SmMessageNotifyDispatcher;
import com.ralsavex.im.sdk.core.proxy.SendMessageProxy;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.bean.SmMessageVo;
import com.ralsavex.im.sdk.db.manager.ContactsDaoMgr;
import com.ralsavex.im.sdk.db.manager.MessageDaoMgr;
import com.ralsavex.im.sdk.db.manager.SmMessageDaoMgr;
import com.ralsavex.im.sdk.utils.ParseUtils;

/**
 * 发送消息代理
 *
 */
public class SendMsgProxyImpl extends SendMessageProxy {
    /**
     * Package-private so the send tasks can call it once the content is rendered; the same
     * MessageVo instance is captured by the listener and updated in place when the reply arrives.
     */
    final void sendMessage(final MessageVo message, EZZUserType type) {
        MsgReqCmd.createSendMessageMsg()
                .setClientMsgId(message.getClientId())
                .setReqUserType(type)
                .setToUid(message.getTargetUid())
                .setFromUid(UserInfo.getInstance().getUid())
                .setMsgType(1)
                .setTime(message.getTime())
                .setMsgData(message.getOriginalContent())
                .setLoginUid(UserInfo.getInstance().getUid())
                .setListener(new IMsgListener<SendMessageRespVo>() {
                    @Override
                    public boolean onGetMessage(SendMessageRespVo messageRespVo) {
                        // A missing reply is treated like a transport error: status 2 is stored
                        // and subscribers get a SocketErrorException with code -202.
                        if (messageRespVo == null) {
                            MessageDaoMgr.getInstance().updateMessageSendStatus(message, 2);
                            MessageNotifyDispatcher.getInstance().notifyMessageFailed(message, new SocketErrorException("send message resp is null", -202));
                            return true;
                        }
                        // Server time and id replace the local values before the row is rewritten,
                        // so later reads see the server's view.
                        message.setTime(messageRespVo.getMsgTime());
                        message.setRiskTipJson(messageRespVo.getMsgContent());
                        message.setServerId(messageRespVo.getServerMsgId());
                        message.setSendStatus(4);
                        MessageDaoMgr.getInstance().insertOrReplaceMsg(message);
                        ContactsVo contacts = ContactsDaoMgr.getInstance().queryContact(message.getTargetUid());
                        // When the contact's latest message is this one, only the contact's time
                        // is refreshed to the server time; otherwise saveMessage updates storage.
                        // Comparing longValue avoids Long reference equality, which fails for
                        // equal ids outside the small boxed cache, e.g. 1001 against 1001.
                        if (contacts != null && contacts.getMessageId() != null && message.getClientId() != null && contacts.getMessageId().longValue() == message.getClientId().longValue()) {
                            contacts.setTime(messageRespVo.getMsgTime());
                            ContactsDaoMgr.getInstance().replaceContacts(contacts, true);
                        } else {
                            MessageDaoMgr.getInstance().saveMessage(message, true, true);
                        }
                        MessageNotifyDispatcher.getInstance().notifyMessageSent(message);
                        return true;
                    }

                    @Override
                    public void onError(IException e) {
                        MessageDaoMgr.getInstance().updateMessageSendStatus(message, 2);
                        MessageNotifyDispatcher.getInstance().notifyMessageFailed(message, e);
                    }
                })
                .send();
    }

    /**
     * Same flow for SM messages, keyed by mother and son uid instead of a single target.
     */
    final void sendSmMessage(final SmMessageVo message) {
        SmMsgReqCmd.createSendMessageMsg()
                .setClientMsgId(message.getClientId())
                .setFromUser(1)
                .setMotherUid(message.getMotherUid())
                .setSonUid(message.getSonUid())
                .setMsgData(message.getData())
                .setMsgTime(message.getTimestamp())
                .setMsgType(1)
                .setLob(ParseUtils.intValueOrZero(message.getLob()))
                .setLoginUid(UserInfo.getInstance().getUid())
                .setListener(new IMsgListener<SmSendMessageResponseVo>() {
                    @Override
                    public boolean onGetMessage(SmSendMessageResponseVo smSendMessageResponseVo) {
                        // The wrapper and its inner protobuf reply must both be present; if either
                        // is missing, the send counts as failed with status 2.
                        if (smSendMessageResponseVo == null || smSendMessageResponseVo.getResponseVo() == null) {
                            SmMessageDaoMgr.getInstance().updateSmMessageSendStatus(message, 2);
                            SmMessageNotifyDispatcher.getInstance().notifyMessageFailed(message, new SocketErrorException("send message resp is null", -202));
                            return true;
                        }
                        CSMSendMsgResp messageRespVo = smSendMessageResponseVo.getResponseVo();
                        // Null protobuf fields become 0 here, so a reply without msg_time stores
                        // timestamp 0, and that value also becomes the contact time below.
                        message.setTimestamp(ParseUtils.longValueOrZero(messageRespVo.msg_time));
                        message.setRiskTipJson(messageRespVo.resp_message);
                        message.setServerId(ParseUtils.longValueOrZero(messageRespVo.msg_id));
                        message.setSendStatus(4);
                        // dataPrepare is cleared before the row is written, so the stored copy
                        // does not keep it.
                        message.setDataPrepare(null);
                        SmMessageDaoMgr.getInstance().insertOrReplaceSmMessage(message);
                        ContactsVo contacts = ContactsDaoMgr.getInstance().queryContactByType(message.getMotherUid(), 3);
                        // Uses equals on the boxed client ids to match by value; the contact is
                        // looked up with type 3 for the mother uid.
                        if (contacts != null && contacts.getSmMsgClientId() != null && message.getClientId() != null && contacts.getSmMsgClientId().equals(message.getClientId())) {
                            contacts.setTime(message.getTimestamp());
                            ContactsDaoMgr.getInstance().replaceContacts(contacts, true);
                        } else {
                            SmMessageDaoMgr.getInstance().saveSmMessage(message, true, true);
                        }
                        SmMessageNotifyDispatcher.getInstance().notifyMessageRecalled(message);
                        return true;
                    }

                    @Override
                    public void onError(IException e) {
                        SmMessageDaoMgr.getInstance().updateSmMessageSendStatus(message, 2);
                        SmMessageNotifyDispatcher.getInstance().notifyMessageFailed(message, e);
                    }
                })
                .send();
    }
}
