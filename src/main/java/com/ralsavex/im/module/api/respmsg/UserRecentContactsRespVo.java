package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZUserRecentContactsResp;

import java.io.IOException;

/**
 * The latest contacts of the user.
 */
public class UserRecentContactsRespVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZUserRecentContactsResp.ADAPTER.decode(body(data));
        return true;
    }
}
