package com.ralsavex.im.module.api.sm;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.CZZMsgBackwardResp;

import java.io.IOException;

/**
 * Answer to recalling an sm message: result 0 means it was recalled.
 */
public class SmBackwardMsgResponseVo extends BaseRespDataVo {

    private CZZMsgBackwardResp responseVo;

    public CZZMsgBackwardResp getResponseVo() {
        return responseVo;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        responseVo = CZZMsgBackwardResp.ADAPTER.decode(body(data));
        return true;
    }
}
