/*
 * Builds an incremental fetch of cloud chat contacts. It uses a count, an end timestamp and an
 * optional message-type filter, all set through chained setters. None is checked, so unset numbers
 * go out as zero.
 */
package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.IncrementGetContactsRespVo;
import com.ralsavex.im.module.data.pb.CZZUserIncrementContactsReq;

import java.util.ArrayList;
import java.util.List;

/**
 * 增量式获取云端聊天联系人
 */
public class IncrementGetContactsMsg extends BaseMsg<IncrementGetContactsRespVo> {
    /**
     * 请求的数量
     */
    private int count;

    /**
     * 过滤消息类型,如果为空,或者长度为0，简单为不过滤，否则1,普通消息,2,系统消息
     */
    private List<Integer> msgType;

    /**
     * 结束时间戳
     */
    private long timeStamp;

    @Override
    protected Cmd getCmd() {
        return CmdConfig.SUB_CMD_INCREMENT_CONTACTS.setClz(IncrementGetContactsRespVo.class);
    }

    @Override
    protected Message getPbMessage() {
        // count and timeStamp are primitives, so unset values are sent as 0.
        return new CZZUserIncrementContactsReq.Builder()
                .count(count)
                .end_timestamp(timeStamp)
                .msg_type(msgType == null ? new ArrayList<>() : msgType).build();
    }

    /**
     * 设置请求的数量
     *
     * @param count count
     * @return the count
     */
    public IncrementGetContactsMsg setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * 设置过滤消息类型 ,如果为空,或者长度为0，简单为不过滤，否则1,普通消息,2,系统消息
     *
     * @param msgType msg type
     * @return the msg type
     */
    public IncrementGetContactsMsg setMsgType(List<Integer> msgType) {
        // The caller's list is stored by reference. Changes made to it before send are included in
        // the request.
        this.msgType = msgType;
        return this;
    }

    /**
     * 设置结束时间戳
     *
     * @param timeStamp time stamp
     * @return the time stamp
     */
    public IncrementGetContactsMsg setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }
}
