package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZSendMsgResp;
import com.ralsavex.im.sdk.utils.ParseUtils;

import java.io.IOException;

/**
 * Answer to sending a chat message: the server id and time of the message, and the server's note on it (a risk tip).
 */
public class SendMessageRespVo extends BaseRespDataVo {

    private CZZSendMsgResp resp;

    public String getMsgContent() {
        return resp == null ? null : resp.resp_message;
    }

    public long getMsgTime() {
        return resp == null ? 0 : ParseUtils.longValueOrZero(resp.msg_timestamp);
    }

    public long getServerMsgId() {
        return resp == null ? 0 : ParseUtils.longValueOrZero(resp.msg_id);
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        resp = CZZSendMsgResp.ADAPTER.decode(body(data));
        return true;
    }
}
