package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.GetPassSystemMessageRespVo;
import com.ralsavex.im.module.data.pb.CZZGetPassSysMsgReq;

import java.util.ArrayList;

/**
 * The type Get pass sys message msg.
 * 获取透传消息
 */
public class GetPassSysMessageMsg extends BaseMsg<GetPassSystemMessageRespVo> {
    /**
     * Both fields may stay null when the setters are not called; they are passed to the builder
     * unchanged.
     */
    private Integer msgCount;
    private Long startTimeStamp;

    @Override
    protected Cmd getCmd() {
        return CmdConfig.CMD_GET_PASS_MSG.setClz(GetPassSystemMessageRespVo.class);
    }

    @Override
    protected Message getPbMessage() {

        // Always sends an empty id list.
        return new CZZGetPassSysMsgReq.Builder()
                .msg_count(msgCount)
                .msg_id(new ArrayList<>())
                .start_timestamp(startTimeStamp)
                .build();
    }

    /**
     * Sets msg count.
     *
     * @param msgCount msgCount
     * @return the msg count
     */
    public GetPassSysMessageMsg setMsgCount(Integer msgCount) {
        this.msgCount = msgCount;
        return this;
    }

    /**
     * Sets start time stamp.
     *
     * @param startTimeStamp startTimeStamp
     * @return the start time stamp
     */
    public GetPassSysMessageMsg setStartTimeStamp(Long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
        return this;
    }
}
