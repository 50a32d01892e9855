package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.BackwardMessageRespVo;
import com.ralsavex.im.module.data.pb.CZZMsgBackwardReq;

// 消息撤回
public class BackwardMessageMsg extends BaseMsg<BackwardMessageRespVo> {
    /**
     * 客户端消息id
     */
    private long clientMsgId;

    /**
     * 消息发送方uid
     */
    private long fromUid;

    /**
     * 消息发送时间
     */
    private long time;

    /**
     * 消息接收方uid
     */
    private long toUid;

    /**
     * Package-private, so instances are built only from within this package.
     */
    BackwardMessageMsg() {
    }

    @Override
    protected Cmd getCmd() {
        // Sets the response class on the shared BACKWARD_MSG command each time the command is
        // read.
        return CmdConfig.BACKWARD_MSG.setClz(BackwardMessageRespVo.class);
    }

    @Override
    protected Message getPbMessage() {
        // The client message id is sent in the msg_id field.
        return new CZZMsgBackwardReq.Builder()
                .from_uid(fromUid)
                .to_uid(toUid)
                .msg_id(clientMsgId)
                .time(time)
                .build();
    }

    /**
     * Returning false makes send fail at once with an error when there is no network.
     */
    @Override
    protected boolean needWaitWhenNoNet() {
        return false;
    }

    /**
     * 客户端消息id
     *
     * @param clientMsgId client message id
     * @return the backward message msg
     */
    public BackwardMessageMsg setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
        return this;
    }

    /**
     * 消息发送方uid
     *
     * @param fromUid send message uid
     * @return the backward message msg
     */
    public BackwardMessageMsg setFromUid(long fromUid) {
        this.fromUid = fromUid;
        return this;
    }

    /**
     * 消息发送时间
     *
     * @param time time
     * @return the backward message msg
     */
    public BackwardMessageMsg setTime(long time) {
        this.time = time;
        return this;
    }

    /**
     * 消息接收方uid
     *
     * @param toUid receive message uid
     * @return the backward message msg
     */
    public BackwardMessageMsg setToUid(long toUid) {
        this.toUid = toUid;
        return this;
    }
}
