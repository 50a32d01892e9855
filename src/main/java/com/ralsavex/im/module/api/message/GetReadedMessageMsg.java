/*
 * Builds the request for read-receipt uids, carrying only a to_uid. A zero uid is logged but still
 * sent.
 */
package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.GetReadedMessageRespVo;
import com.ralsavex.im.module.data.pb.CZZGetReadedMsgReq;
import com.ralsavex.im.sdk.logger.Logger;

// 获取已读用户uid
public class GetReadedMessageMsg extends BaseMsg<GetReadedMessageRespVo> {
    /**
     * 获取已读用户uid信息的时候，自己的uid
     */
    private long toUid;

    /**
     * Package-private, so instances are created only within this package.
     */
    GetReadedMessageMsg() {
    }

    @Override
    protected Cmd getCmd() {
        return CmdConfig.SUB_CMD_GET_MSG_READED.setClz(GetReadedMessageRespVo.class);
    }

    @Override
    protected Message getPbMessage() {
        // Zero is the field's default, so it stands for "never set". It is logged, not rejected.
        if (toUid == 0) {
            Logger.logInfo("api", getCmd().toString() + ":lack param");
        }

        return new CZZGetReadedMsgReq.Builder()
                .to_uid(toUid)
                .build();
    }

    /**
     * 获取已读用户uid信息的时候，自己的uid
     *
     * @return the to uid
     */
    public long getToUid() {
        return toUid;
    }

    /**
     * 获取已读用户uid信息的时候，自己的uid
     *
     * @param toUid to uid
     * @return the to uid
     */
    public GetReadedMessageMsg setToUid(long toUid) {
        this.toUid = toUid;
        return this;
    }
}
