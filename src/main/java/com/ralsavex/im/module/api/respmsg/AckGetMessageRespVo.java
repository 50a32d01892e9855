package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZAckMsgResp;

import java.io.IOException;

/**
 * Answer to a message ack; it carries nothing.
 */
public class AckGetMessageRespVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZAckMsgResp.ADAPTER.decode(body(data));
        return true;
    }
}
