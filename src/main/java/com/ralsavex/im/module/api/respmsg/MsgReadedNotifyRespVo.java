package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZMsgReadedNotify;

import java.io.IOException;

/**
 * Pushed when the other side has read the conversation.
 */
public class MsgReadedNotifyRespVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZMsgReadedNotify.ADAPTER.decode(body(data));
        return true;
    }
}
