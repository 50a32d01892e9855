package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZUserKeepAliveResp;

import java.io.IOException;

/**
 * Answer to a keep-alive; it carries nothing.
 */
public class UserKeepAliveRespVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZUserKeepAliveResp.ADAPTER.decode(body(data));
        return true;
    }
}
