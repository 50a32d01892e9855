package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZMsgCommonResp;

import java.io.IOException;

/**
 * Answer to resetting a contact's unread count; it carries nothing.
 */
public class ResetContactUnreadCountRespVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZMsgCommonResp.ADAPTER.decode(body(data));
        return true;
    }
}
