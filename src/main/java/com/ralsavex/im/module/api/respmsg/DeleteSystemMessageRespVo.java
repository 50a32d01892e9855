package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZMsgCommonResp;

import java.io.IOException;

/**
 * Answer to deleting a system message; it carries nothing.
 */
public class DeleteSystemMessageRespVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZMsgCommonResp.ADAPTER.decode(body(data));
        return true;
    }
}
