package com.ralsavex.im.module.api.voice;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.message.BaseMsg;
import com.ralsavex.im.module.data.pb.zzmedia.CZZGetRoomReq;
import com.ralsavex.im.sdk.core.model.UserInfo;

/**
 * 获得当前voice房间信息 of the logged-in user.
 */
public class VoiceGetRoomMsg extends BaseMsg<VoiceGetRoomResponseVo> {
    @Override
    protected Cmd getCmd() {
        return CmdConfig.VOICE_GET_ROOM_REQ.setClz(VoiceGetRoomResponseVo.class);
    }

    @Override
    protected Message getPbMessage() {
        return new CZZGetRoomReq.Builder().uid(UserInfo.getInstance().getUid()).build();
    }
}
