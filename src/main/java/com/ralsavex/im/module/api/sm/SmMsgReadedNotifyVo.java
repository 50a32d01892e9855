package com.ralsavex.im.module.api.sm;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.zzsm.CSMReadedMsgNotify;

import java.io.IOException;

/**
 * Pushed when the other side has read an sm conversation.
 */
public class SmMsgReadedNotifyVo extends BaseRespDataVo {

    private CSMReadedMsgNotify responseVo;

    public CSMReadedMsgNotify getResponseVo() {
        return responseVo;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        responseVo = CSMReadedMsgNotify.ADAPTER.decode(body(data));
        return true;
    }
}
