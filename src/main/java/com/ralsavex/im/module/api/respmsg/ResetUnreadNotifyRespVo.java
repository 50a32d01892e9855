package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZMsgCommonResp;

import java.io.IOException;

/**
 * Pushed when a conversation's unread count was reset on another device.
 */
public class ResetUnreadNotifyRespVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZMsgCommonResp.ADAPTER.decode(body(data));
        return true;
    }
}
