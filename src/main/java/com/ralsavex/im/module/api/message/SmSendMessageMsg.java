package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.sm.SmSendMessageResponseVo;
import com.ralsavex.im.module.data.pb.zzsm.CSMSendMsgReq;

/**
 * 发送账户消息
 */
public class SmSendMessageMsg extends BaseMsg<SmSendMessageResponseVo> {
    private Long clientMsgId;
    private Integer fromUser;
    private Long motherUid;
    private Long sonUid;
    private String msgData;
    private Long msgTime;
    private Integer msgType;
    private Integer lob;

    @Override
    protected Cmd getCmd() {
        return CmdConfig.SM_SEND_MSG_REQ;
    }

    @Override
    protected Message getPbMessage() {
        return new CSMSendMsgReq.Builder()
                .client_msg_id(clientMsgId)
                .from_user(fromUser)
                .m_uid(motherUid)
                .s_uid(sonUid)
                .msg_data(msgData)
                .msg_time(msgTime)
                .msg_type(msgType)
                .lob(lob)
                .build();
    }

    public SmSendMessageMsg setClientMsgId(Long clientMsgId) {
        this.clientMsgId = clientMsgId;
        return this;
    }

    public SmSendMessageMsg setFromUser(int fromUser) {
        this.fromUser = fromUser;
        return this;
    }

    public SmSendMessageMsg setMotherUid(Long motherUid) {
        this.motherUid = motherUid;
        return this;
    }

    public SmSendMessageMsg setSonUid(Long sonUid) {
        this.sonUid = sonUid;
        return this;
    }

    public SmSendMessageMsg setMsgData(String msgData) {
        this.msgData = msgData;
        return this;
    }

    public SmSendMessageMsg setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
        return this;
    }

    public SmSendMessageMsg setMsgType(int msgType) {
        this.msgType = msgType;
        return this;
    }

    public SmSendMessageMsg setLob(int lob) {
        this.lob = lob;
        return this;
    }
}
