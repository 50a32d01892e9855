package com.ralsavex.im.sdk.core.notify.receiver;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.listener.PersistMsgListener;
import com.ralsavex.im.module.api.voice.VoiceRoomNotify;
import com.ralsavex.im.module.data.pb.zzmedia.CZZSendRoomNotify;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.sdk.core.notify.dispater.VoiceNotifyDispatcher;

public class VoiceNotifyReceiver extends PersistMsgListener<VoiceRoomNotify> {


    private static volatile VoiceNotifyReceiver instance;

    public static VoiceNotifyReceiver getInstance() {
        if (instance == null) {
            synchronized (VoiceNotifyReceiver.class) {
                if (instance == null) {
                    instance = new VoiceNotifyReceiver();
                }
            }
        }
        return instance;
    }

    @Override
    public Cmd getListenCmd() {
        return CmdConfig.VOICE_ROOM_NOTIFY;
    }

    @Override
    public void onError(IException exception) {

    }

    @Override
    public boolean onGetMsg(VoiceRoomNotify message) {
        if (message == null) {
            return true;
        }
        ZLog.info("receive voiceNotify");
        CZZSendRoomNotify roomNotify = message.getNotifyVo();
        if (roomNotify != null && roomNotify.from_uid != null && roomNotify.room_timestamp != null && roomNotify.room_info != null) {
            VoiceNotifyDispatcher.getInstance().notifyRoomNotify(roomNotify);
        }
        return false;
    }
}
