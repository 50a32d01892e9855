package com.ralsavex.im.module.api.sm;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.zzsm.CSMGetMsgReadedResp;

import java.io.IOException;

/**
 * The time up to which the other side of an sm conversation has read.
 */
public class SmGetMsgReadedResponseVo extends BaseRespDataVo {

    private CSMGetMsgReadedResp responseVo;

    public CSMGetMsgReadedResp getResponseVo() {
        return responseVo;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        responseVo = CSMGetMsgReadedResp.ADAPTER.decode(body(data));
        return true;
    }
}
