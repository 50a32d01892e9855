package com.ralsavex.im.module.api.sm;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.zzsm.CSMSendMsgNotify;

import java.io.IOException;

/**
 * Pushed for a new sm message.
 */
public class SmMsgNotifyVo extends BaseRespDataVo {

    private CSMSendMsgNotify responseVo;

    public CSMSendMsgNotify getResponseVo() {
        return responseVo;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        responseVo = CSMSendMsgNotify.ADAPTER.decode(body(data));
        return true;
    }
}
