package com.ralsavex.im.module.api.voice;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.zzmedia.CZZCallerRoomInfo;

import java.io.IOException;

/**
 * The voice room that is calling this user.
 */
public class VoiceGetRoomResponseVo extends BaseRespDataVo {

    private CZZCallerRoomInfo responseVo;

    public CZZCallerRoomInfo getResponseVo() {
        return responseVo;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        responseVo = CZZCallerRoomInfo.ADAPTER.decode(body(data));
        return true;
    }
}
