package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZKickoutUserNotify;

import java.io.IOException;

/**
 * Pushed when the server logs this device out.
 */
public class KickOutNotifyVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZKickoutUserNotify.ADAPTER.decode(body(data));
        return true;
    }
}
