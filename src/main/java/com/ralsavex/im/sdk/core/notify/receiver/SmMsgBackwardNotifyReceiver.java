package com.ralsavex.im.sdk.core.notify.receiver;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.listener.PersistMsgListener;
import com.ralsavex.im.module.api.respmsg.AckGetMessageRespVo;
import com.ralsavex.im.module.api.sm.SmMsgBackwardNotifyVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.notify.dispater.SmMessageNotifyDispatcher;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.SmMessageVo;
import com.ralsavex.im.sdk.db.manager.ContactsDaoMgr;
import com.ralsavex.im.sdk.db.manager.SmMessageDaoMgr;
import com.ralsavex.im.sdk.utils.ParseUtils;

public class SmMsgBackwardNotifyReceiver extends PersistMsgListener<SmMsgBackwardNotifyVo> {

    private static volatile SmMsgBackwardNotifyReceiver instance;

    private IMsgListener<AckGetMessageRespVo> ackListener = new IMsgListener<AckGetMessageRespVo>() {
        @Override
        public boolean onGetMessage(AckGetMessageRespVo message) {
            return false;
        }

        @Override
        public void onError(IException exception) {

        }
    };

    private SmMsgBackwardNotifyReceiver() {

    }

    public static SmMsgBackwardNotifyReceiver getInstance() {
        if (instance == null) {
            synchronized (SmMsgBackwardNotifyReceiver.class) {
                if (instance == null) {
                    instance = new SmMsgBackwardNotifyReceiver();
                }
            }
        }
        return instance;
    }


    @Override
    public boolean onGetMsg(SmMsgBackwardNotifyVo message) {
        if (message == null || message.getResponseVo() == null) {
            return true;
        }
        ZLog.info("receive SmMsgBackward notify");
        SmMessageVo smMessage = null;
        if (message.getResponseVo().client_msg_id != null) {
            smMessage = SmMessageDaoMgr.getInstance().querySmMessageByClientId(message.getResponseVo().client_msg_id);
        }
        if (smMessage == null) {
            return true;
        }
        SmMessageDaoMgr.getInstance().deleteSmMessageByKeys(smMessage.getServerId(), smMessage.getClientId());
        SmMessageDaoMgr.getInstance().markSmMessageBackward(smMessage.getClientId(), smMessage.getMotherUid());
        SmMessageNotifyDispatcher.getInstance().notifyMessageSent(
                ParseUtils.longValueOrZero(smMessage.getMotherUid()),
                ParseUtils.longValueOrZero(smMessage.getSonUid()),
                ParseUtils.longValueOrZero(smMessage.getClientId()),
                smMessage);

        //更新预览数据
        ContactsVo contactMember = ContactsDaoMgr.getInstance().queryContactByType(smMessage.getMotherUid(), 3);
        if (contactMember != null) {
            contactMember.setLatestSmMessage(smMessage);
            ContactsDaoMgr.getInstance().updateContact(contactMember, true);
        }
        return true;
    }

    @Override
    public Cmd getListenCmd() {
        return CmdConfig.SM_BACKWARD_MSG_NOTIFY;
    }

    @Override
    public void onError(IException exception) {
    }

}
