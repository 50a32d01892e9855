package com.ralsavex.im.module.api.sm;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.zzsm.CSMSendMsgResp;

import java.io.IOException;

/**
 * Answer to sending an sm message.
 */
public class SmSendMessageResponseVo extends BaseRespDataVo {

    private CSMSendMsgResp responseVo;

    public CSMSendMsgResp getResponseVo() {
        return responseVo;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        responseVo = CSMSendMsgResp.ADAPTER.decode(body(data));
        return true;
    }
}
