package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZMsgBackwardNotify;

import java.io.IOException;

/**
 * Pushed when the other side recalls a message.
 */
public class MsgBackwardNotifyRespVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZMsgBackwardNotify.ADAPTER.decode(body(data));
        return true;
    }
}
