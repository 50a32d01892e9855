/*
 * Requests the unread message count with an empty protobuf body, so the Cmd alone identifies the
 * request.
 */
package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.GetUnreadMsgCountRespVo;
import com.ralsavex.im.module.data.pb.CZZGetUnreadMsgCountReq;

// 获取未读消息数
public class GetUnreadMsgCountMsg extends BaseMsg<GetUnreadMsgCountRespVo> {
    /**
     * Package-private, so instances are created only within this package.
     */
    GetUnreadMsgCountMsg() {
    }

    @Override
    protected Cmd getCmd() {
        return CmdConfig.SUB_CMD_GET_UNREAD_COUNT.setClz(GetUnreadMsgCountRespVo.class);
    }

    @Override
    protected Message getPbMessage() {
        return new CZZGetUnreadMsgCountReq.Builder().build();
    }
}
