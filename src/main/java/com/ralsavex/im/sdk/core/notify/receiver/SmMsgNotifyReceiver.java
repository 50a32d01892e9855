package com.ralsavex.im.sdk.core.notify.receiver;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.listener.PersistMsgListener;
import com.ralsavex.im.module.api.message.MsgReqCmd;
import com.ralsavex.im.module.api.respmsg.AckGetMessageRespVo;
import com.ralsavex.im.module.api.sm.SmMsgNotifyVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.module.interf.IMsgListener;
import com.ralsavex.im.sdk.core.model.UserInfo;
import com.ralsavex.im.sdk.core.notify.dispater.SmMessageNotifyDispatcher;
import com.ralsavex.im.sdk.db.bean.SmMessageVo;
import com.ralsavex.im.sdk.db.manager.SmMessageDaoMgr;
import com.ralsavex.im.sdk.utils.ConvertUtils;

public class SmMsgNotifyReceiver extends PersistMsgListener<SmMsgNotifyVo> {

    private static volatile SmMsgNotifyReceiver instance;

    private IMsgListener<AckGetMessageRespVo> ackListener = new IMsgListener<AckGetMessageRespVo>() {
        @Override
        public boolean onGetMessage(AckGetMessageRespVo message) {
            return false;
        }

        @Override
        public void onError(IException exception) {

        }
    };

    private SmMsgNotifyReceiver() {

    }

    public static SmMsgNotifyReceiver getInstance() {
        if (instance == null) {
            synchronized (SmMsgNotifyReceiver.class) {
                if (instance == null) {
                    instance = new SmMsgNotifyReceiver();
                }
            }
        }
        return instance;
    }


    @Override
    public boolean onGetMsg(SmMsgNotifyVo message) {
        if (message == null || message.getResponseVo() == null) {
            return true;
        }
        ZLog.info("receive chat message notify");
        SmMessageVo smMessage = ConvertUtils.sendNotifyToSmMessageVo(message.getResponseVo());

        if (!SmMessageDaoMgr.getInstance().isSmMessageExist(smMessage.getClientId())) {
            //保存smMessage
            SmMessageDaoMgr.getInstance().saveSmMessage(smMessage, true, true);

            SmMessageNotifyDispatcher.getInstance().notifyMessageReceived(smMessage);
            //根据消息内容是否标记服务器已读
            if (smMessage.getReceived() != null && smMessage.getReceived() && smMessage.getType() != null && 8 != smMessage.getType()) {
                SmMsgReadedNotifyReceiver.getInstance().setReadedAndNotify(smMessage.getMotherUid(), smMessage.getSonUid(), smMessage.getTimestamp());
            }
            //发送ack
            MsgReqCmd.createAckGetMessageMsg().setFormUid(smMessage.getSonUid()).setToUid(UserInfo.getInstance().getUid()).setMsgId(smMessage.getServerId()).setLoginUid(UserInfo.getInstance().getUid()).setListener(ackListener).send();
        }
        return true;
    }

    @Override
    public Cmd getListenCmd() {
        return CmdConfig.SM_RECEIVE_MSG_NOTIFY;
    }

    @Override
    public void onError(IException exception) {
    }

}
