package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZMsgReadedNotify;
import com.ralsavex.im.sdk.utils.ParseUtils;

import java.io.IOException;

/**
 * The time up to which a contact has read this user's messages.
 */
public class GetReadedMessageRespVo extends BaseRespDataVo {

    private CZZMsgReadedNotify resp;

    public long getReadTime() {
        return resp == null ? 0 : ParseUtils.longValueOrZero(resp.read_time);
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        resp = CZZMsgReadedNotify.ADAPTER.decode(body(data));
        return true;
    }
}
