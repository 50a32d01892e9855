package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZSendMsgNotify;

import java.io.IOException;

/**
 * Pushed for a new chat message.
 */
public class NotifyRespVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZSendMsgNotify.ADAPTER.decode(body(data));
        return true;
    }
}
