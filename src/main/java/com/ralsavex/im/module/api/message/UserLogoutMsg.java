package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.CZZUserLogoutReq;

/**
 * 登出请求 (no answer is awaited).
 */
public class UserLogoutMsg extends BaseMsg<BaseRespDataVo> {
    @Override
    protected Cmd getCmd() {
        return CmdConfig.SUB_CMD_LOGOUT;
    }

    @Override
    protected Message getPbMessage() {
        return new CZZUserLogoutReq.Builder().build();
    }
}
