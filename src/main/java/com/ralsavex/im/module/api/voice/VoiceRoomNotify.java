package com.ralsavex.im.module.api.voice;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.zzmedia.CZZSendRoomNotify;

import java.io.IOException;

/**
 * Pushed when another user calls this one into a voice room.
 */
public class VoiceRoomNotify extends BaseRespDataVo {

    private CZZSendRoomNotify notifyVo;

    public CZZSendRoomNotify getNotifyVo() {
        return notifyVo;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        notifyVo = CZZSendRoomNotify.ADAPTER.decode(body(data));
        return true;
    }
}
