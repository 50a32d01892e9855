package com.ralsavex.im.module.api.respmsg.notify;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.notify.HangUpNotify;

import java.io.IOException;

/**
 * Pushed when the other side hangs up a voice call.
 */
public class HangUpNotifyVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        HangUpNotify.ADAPTER.decode(body(data));
        return true;
    }
}
