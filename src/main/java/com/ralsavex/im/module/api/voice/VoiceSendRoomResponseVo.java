package com.ralsavex.im.module.api.voice;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.zzmedia.CZZSendRoomResp;

import java.io.IOException;

/**
 * Answer to calling a user into a voice room.
 */
public class VoiceSendRoomResponseVo extends BaseRespDataVo {

    private CZZSendRoomResp responseVo;

    public CZZSendRoomResp getResponseVo() {
        return responseVo;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        responseVo = CZZSendRoomResp.ADAPTER.decode(body(data));
        return true;
    }
}
