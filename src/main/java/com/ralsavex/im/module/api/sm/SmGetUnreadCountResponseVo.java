package com.ralsavex.im.module.api.sm;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.CZZMsgCommonResp;

import java.io.IOException;

/**
 * Answer to the sm unread count request.
 */
public class SmGetUnreadCountResponseVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZMsgCommonResp.ADAPTER.decode(body(data));
        return true;
    }
}
