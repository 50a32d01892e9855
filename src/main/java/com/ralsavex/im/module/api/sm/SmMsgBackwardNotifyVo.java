package com.ralsavex.im.module.api.sm;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.zzsm.CSMBackwardMsgNotify;

import java.io.IOException;

/**
 * Pushed when the other side recalls an sm message.
 */
public class SmMsgBackwardNotifyVo extends BaseRespDataVo {

    private CSMBackwardMsgNotify responseVo;

    public CSMBackwardMsgNotify getResponseVo() {
        return responseVo;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        responseVo = CSMBackwardMsgNotify.ADAPTER.decode(body(data));
        return true;
    }
}
