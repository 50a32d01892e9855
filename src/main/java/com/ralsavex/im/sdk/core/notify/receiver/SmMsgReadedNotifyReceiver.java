package com.ralsavex.im.sdk.core.notify.receiver;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.listener.PersistMsgListener;
import com.ralsavex.im.module.api.sm.SmMsgReadedNotifyVo;
import com.ralsavex.im.module.data.pb.zzsm.CSMReadedMsgNotify;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.sdk.core.notify.dispater.SmMessageNotifyDispatcher;
import com.ralsavex.im.sdk.db.manager.SmMessageDaoMgr;
import com.ralsavex.im.sdk.utils.ParseUtils;

public class SmMsgReadedNotifyReceiver extends PersistMsgListener<SmMsgReadedNotifyVo> {

    private static volatile SmMsgReadedNotifyReceiver instance;

    private SmMsgReadedNotifyReceiver() {

    }

    public static SmMsgReadedNotifyReceiver getInstance() {
        if (instance == null) {
            synchronized (SmMsgReadedNotifyReceiver.class) {
                if (instance == null) {
                    instance = new SmMsgReadedNotifyReceiver();
                }
            }
        }
        return instance;
    }

    public void setReadedAndNotify(Long mUid, Long sUid, long readedTime) {
        ZLog.info("set SmMsg readed and send notify");
        SmMessageDaoMgr.getInstance().setSmMessageReadByUid(mUid, readedTime);
        SmMessageNotifyDispatcher.getInstance().notifyMessageRead(ParseUtils.longValueOrZero(mUid), ParseUtils.longValueOrZero(sUid), readedTime);

    }


    @Override
    public boolean onGetMsg(SmMsgReadedNotifyVo messageRespVo) {
        if (messageRespVo != null && messageRespVo.getResponseVo() != null) {
            CSMReadedMsgNotify readedMsgNotify = messageRespVo.getResponseVo();
            if (readedMsgNotify.m_uid != null && readedMsgNotify.read_time != null) {
                ZLog.info("receive sm msg readed notify");
                setReadedAndNotify(readedMsgNotify.m_uid, readedMsgNotify.s_uid, readedMsgNotify.read_time);
            }
        }
        return true;
    }

    @Override
    public Cmd getListenCmd() {
        return CmdConfig.SM_READED_MSG_NOTIFY;
    }

    @Override
    public void onError(IException exception) {
    }

}
