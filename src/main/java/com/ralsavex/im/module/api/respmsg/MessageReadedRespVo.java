package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZMsgReadedResp;

import java.io.IOException;

/**
 * Answer to marking a conversation read; it carries nothing.
 */
public class MessageReadedRespVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZMsgReadedResp.ADAPTER.decode(body(data));
        return true;
    }
}
