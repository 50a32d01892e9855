package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.SendMessageRespVo;
import com.ralsavex.im.module.data.pb.CZZSendMsgReq;
import com.ralsavex.im.module.data.pb.EZZUserType;

/**
 * 发送聊天消息
 */
public class SendMessageMsg extends BaseMsg<SendMessageRespVo> {
    private Long clientMsgId;
    private EZZUserType reqUserType;
    private Long toUid;
    private Long fromUid;
    private Integer msgType;
    private Long time;
    private String msgData;

    @Override
    protected Cmd getCmd() {
        return CmdConfig.SUB_CMD_SEND_COMMON_MSG.setClz(SendMessageRespVo.class);
    }

    @Override
    protected Message getPbMessage() {
        return new CZZSendMsgReq.Builder()
                .client_msg_id(clientMsgId)
                .req_user_type(reqUserType == null ? null : reqUserType.getValue())
                .from_uid(fromUid)
                .to_uid(toUid)
                .msg_type(msgType)
                .time(time)
                .msg_data(msgData)
                .build();
    }

    public SendMessageMsg setClientMsgId(Long clientMsgId) {
        this.clientMsgId = clientMsgId;
        return this;
    }

    public SendMessageMsg setReqUserType(EZZUserType reqUserType) {
        this.reqUserType = reqUserType;
        return this;
    }

    public SendMessageMsg setToUid(Long toUid) {
        this.toUid = toUid;
        return this;
    }

    public SendMessageMsg setFromUid(long fromUid) {
        this.fromUid = fromUid;
        return this;
    }

    public SendMessageMsg setMsgType(int msgType) {
        this.msgType = msgType;
        return this;
    }

    public SendMessageMsg setTime(Long time) {
        this.time = time;
        return this;
    }

    public SendMessageMsg setMsgData(String msgData) {
        this.msgData = msgData;
        return this;
    }
}
