package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.UserKeepAliveRespVo;
import com.ralsavex.im.module.data.pb.CZZUserKeepAliveReq;

/**
 * 心跳请求
 */
public class UserKeepAliveMsg extends BaseMsg<UserKeepAliveRespVo> {
    @Override
    protected Cmd getCmd() {
        return CmdConfig.SUB_CMD_KEEP_ALIVE;
    }

    @Override
    protected Message getPbMessage() {
        return new CZZUserKeepAliveReq.Builder().build();
    }
}
