package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.DeleteSystemMessageRespVo;
import com.ralsavex.im.module.data.pb.CZZDeleteSysMsgReq;
import com.ralsavex.im.sdk.logger.Logger;

// 删除系统消息
public class DeleteSysMessageMsg extends BaseMsg<DeleteSystemMessageRespVo> {
    /**
     * 消息所在用户id
     */
    private long deleteUid;

    /**
     * 消息id
     */
    private long msgId;

    /**
     * Package-private, so instances are built only from within this package.
     */
    DeleteSysMessageMsg() {
    }

    @Override
    protected Cmd getCmd() {
        // Sets the response class on the shared command object each time the command is read.
        return CmdConfig.SUB_CMD_DELETE_SYS_MSG.setClz(DeleteSystemMessageRespVo.class);
    }

    /**
     * 消息所在用户id
     *
     * @return the delete uid
     */
    public long getDeleteUid() {
        return deleteUid;
    }

    /**
     * 获取消息id
     *
     * @return the msg id
     */
    public long getMsgId() {
        return msgId;
    }

    @Override
    protected Message getPbMessage() {
        // A missing uid or msg id is only logged; the request is still built with 0 in place.
        if (deleteUid == 0 || msgId == 0) {
            Logger.logInfo("api", getCmd().toString() + ":lack param deleteUid = " + deleteUid);
        }
        return new CZZDeleteSysMsgReq.Builder()
                .del_uid(deleteUid)
                .msg_id(msgId)
                .build();
    }

    /**
     * 设置消息所在用户id
     *
     * @param deleteUid delete uid
     * @return the delete sys message msg
     */
    public DeleteSysMessageMsg setDeleteUid(long deleteUid) {
        this.deleteUid = deleteUid;
        return this;
    }

    /**
     * Sets msg id
     *
     * @param msgId msg id
     * @return the delete sys message msg
     */
    public DeleteSysMessageMsg setMsgId(long msgId) {
        this.msgId = msgId;
        return this;
    }
}
