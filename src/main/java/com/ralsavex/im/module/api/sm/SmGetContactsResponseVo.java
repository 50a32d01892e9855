package com.ralsavex.im.module.api.sm;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.zzsm.CSMGetContactsResp;

import java.io.IOException;

/**
 * The sm conversations of the user.
 */
public class SmGetContactsResponseVo extends BaseRespDataVo {

    private CSMGetContactsResp responseVo;

    public CSMGetContactsResp getResponseVo() {
        return responseVo;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        responseVo = CSMGetContactsResp.ADAPTER.decode(body(data));
        return true;
    }
}
