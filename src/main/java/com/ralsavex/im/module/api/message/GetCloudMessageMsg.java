/*
 * Builds a request for a page of cloud chat history with one contact. It carries a start
 * timestamp, a message count, the contact uid and the ids of messages already held locally.
 * Missing parameters are only logged, and the request is still built.
 */
package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.GetCloudMessageRespVo;
import com.ralsavex.im.module.data.pb.CZZGetCloudMsgReq;
import com.ralsavex.im.sdk.logger.Logger;

import java.util.ArrayList;
import java.util.List;

// 获取云端历史聊天消息
public class GetCloudMessageMsg extends BaseMsg<GetCloudMessageRespVo> {
    /**
     * 获取消息的条数
     */
    private Integer msgCount;

    /**
     * 本地消息对应的消息ID，用作避免消息重复
     */
    private List<Long> serverMsgId;

    /**
     * 起始时间戳
     */
    private long startTime;

    /**
     * 具体云端联系人的uid
     */
    private long uid;

    /**
     * Package-private, so instances are created only from within this package.
     */
    GetCloudMessageMsg() {
    }

    @Override
    protected Cmd getCmd() {
        return CmdConfig.SUB_CMD_GET_CLOUND_MSG.setClz(GetCloudMessageRespVo.class);
    }

    /**
     * 本地消息对应的消息ID，用作避免消息重复
     *
     * @return local msg id
     */
    public List<Long> getLocalMsgId() {
        // Returns the same list that setServerMsgId stores; both names refer to the serverMsgId
        // field.
        return serverMsgId;
    }

    /**
     * 获取消息的条数
     *
     * @return msg count
     */
    public Integer getMsgCount() {
        return msgCount;
    }

    @Override
    protected Message getPbMessage() {
        // A zero startTime or uid counts as missing here, as does a null count or id list. This
        // only logs and does not stop the build.
        if (startTime == 0 || msgCount == null || getLocalMsgId() == null || getUid() == 0) {
            Logger.logInfo("api", getCmd().toString()
                    + ":lack param startTime = "
                    + startTime
                    + " msgCount = "
                    + msgCount + " local_msg_id= "
                    + getLocalMsgId()
                    + " uid= "
                    + getUid());
        }

        if (getLocalMsgId() == null) {
            // A null id list is replaced with an empty list stored on this object, so later
            // getLocalMsgId calls return that list.
            setServerMsgId(new ArrayList<>());
        }

        // msgCount is passed as an Integer and may still be null at this point.
        return new CZZGetCloudMsgReq.Builder()
                .start_timestamp(startTime)
                .msg_count(msgCount)
                .contact_uid(getUid())
                .msg_id(getLocalMsgId())
                .build();
    }

    /**
     * 起始时间戳
     *
     * @return start time
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 具体云端联系人的uid
     *
     * @return uid uid
     */
    public long getUid() {
        return uid;
    }

    /**
     * 获取消息的条数
     *
     * @param msgCount msg Count
     * @return msg count
     */
    public GetCloudMessageMsg setMsgCount(Integer msgCount) {
        this.msgCount = msgCount;
        return this;
    }

    /**
     * 本地消息对应的消息ID，用作避免消息重复
     *
     * @param localMsgId local msg id
     * @return server msg id
     */
    public GetCloudMessageMsg setServerMsgId(List<Long> localMsgId) {
        this.serverMsgId = localMsgId;
        return this;
    }

    /**
     * 起始时间戳
     *
     * @param startTime start time
     * @return start time
     */
    public GetCloudMessageMsg setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * 具体云端联系人的uid
     *
     * @param uid uid
     * @return uid uid
     */
    public GetCloudMessageMsg setUid(Long uid) {
        // The Long argument is unboxed into a long, so passing null throws NullPointerException.
        this.uid = uid;
        return this;
    }
}
