package com.ralsavex.im.sdk.core.notify.receiver;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.listener.PersistMsgListener;
import com.ralsavex.im.module.api.respmsg.PushMsgNotifyRespVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.sdk.core.notify.dispater.SystemMessageNotifyDispatcher;
import com.ralsavex.im.sdk.core.parser.SysMsgXmlParser;
import com.ralsavex.im.sdk.db.bean.SystemMessageVo;
import com.ralsavex.im.sdk.db.manager.SysMessageDaoMgr;

public class SysMsgNotifyReceiver extends PersistMsgListener<PushMsgNotifyRespVo> {

    private static volatile SysMsgNotifyReceiver instance;

    private SysMsgNotifyReceiver() {

    }

    public static SysMsgNotifyReceiver getInstance() {
        if (instance == null) {
            synchronized (SysMsgNotifyReceiver.class) {
                if (instance == null) {
                    instance = new SysMsgNotifyReceiver();
                }
            }
        }
        return instance;
    }


    @Override
    public boolean onGetMsg(PushMsgNotifyRespVo message) {
        if (message == null) {
            return true;
        }
        ZLog.info("receive system message notify");

        SystemMessageVo systemMessageVo = new SystemMessageVo();
        systemMessageVo.setMsgId(message.getId());
        systemMessageVo.setGroupId(message.getGroupId());
        systemMessageVo.setTime(message.getTime());
        systemMessageVo.setReadStatus(1);
        systemMessageVo.setOriginalContent(message.getData());

        SysMsgXmlParser parser = new SysMsgXmlParser(systemMessageVo);

        if (parser.parse2()) {
            if (parser.isNonDefaultTid()) {
                SystemMessageNotifyDispatcher.getInstance().notifySystemMessageUpdated(systemMessageVo);
            } else {
                if (!SysMessageDaoMgr.getInstance().isSysMessageExist(systemMessageVo.getMsgId())) {
                    SysMessageDaoMgr.getInstance().saveSysMessage(systemMessageVo, true);
                    SystemMessageNotifyDispatcher.getInstance().notifySystemMessageReceived(systemMessageVo);
                }
            }
        }
        return true;
    }

    @Override
    public Cmd getListenCmd() {
        return CmdConfig.NOTIFY_PUSH_MSG;
    }

    @Override
    public void onError(IException exception) {

    }

}
