package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZUserLoginResp;

import java.io.IOException;

/**
 * The server's answer to a login: the uid it logged in.
 */
public class UserLoginRespVo extends BaseRespDataVo {
    private CZZUserLoginResp responseVo;

    @Override
    public boolean decode(byte[] data) throws IOException {
        responseVo = CZZUserLoginResp.ADAPTER.decode(body(data));
        return true;
    }

    public CZZUserLoginResp getResponseVo() {
        return responseVo;
    }
}
