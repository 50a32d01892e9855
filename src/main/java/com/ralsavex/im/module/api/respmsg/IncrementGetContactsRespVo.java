package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZUserIncrementContactsResp;

import java.io.IOException;

/**
 * Contacts changed since a time.
 */
public class IncrementGetContactsRespVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZUserIncrementContactsResp.ADAPTER.decode(body(data));
        return true;
    }
}
