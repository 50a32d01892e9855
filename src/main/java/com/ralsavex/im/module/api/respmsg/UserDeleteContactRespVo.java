package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZUserDeleteContactResp;

import java.io.IOException;

/**
 * Answer to deleting a contact; it carries nothing.
 */
public class UserDeleteContactRespVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZUserDeleteContactResp.ADAPTER.decode(body(data));
        return true;
    }
}
