package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.AckGetMessageRespVo;
import com.ralsavex.im.module.data.pb.CZZAckMsgReq;

/**
 * ack服务器同步消息
 */
public class AckGetMessageMsg extends BaseMsg<AckGetMessageRespVo> {
    /**
     * 发送者uid
     */
    private long formUid;

    /**
     * 消息ID
     */
    private long msgId;

    /**
     * 接受者uid
     */
    private long toUid;

    /**
     * Package-private, so instances are built only from within this package.
     */
    AckGetMessageMsg() {
    }

    @Override
    protected Cmd getCmd() {
        // setClz is called on the shared CMD_ACK_MSG object and tells it which response class to
        // parse into.
        return CmdConfig.CMD_ACK_MSG.setClz(AckGetMessageRespVo.class);
    }

    @Override
    protected Message getPbMessage() {
        // Unset ids go out as 0, since the fields are primitive longs.
        return new CZZAckMsgReq.Builder()
                .from_uid(formUid)
                .to_uid(toUid)
                .msg_id(msgId)
                .build();
    }

    /**
     * 发送者uid
     *
     * @param formUid sender uid
     * @return the ack get message msg
     */
    public AckGetMessageMsg setFormUid(long formUid) {
        this.formUid = formUid;
        return this;
    }

    /**
     * 消息ID
     *
     * @param msgId message id
     * @return the ack get message msg
     */
    public AckGetMessageMsg setMsgId(long msgId) {
        this.msgId = msgId;
        return this;
    }

    /**
     * 接受者uid
     *
     * @param toUid receiver uid
     * @return the ack get message msg
     */
    public AckGetMessageMsg setToUid(long toUid) {
        this.toUid = toUid;
        return this;
    }
}
