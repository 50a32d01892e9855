package com.ralsavex.im.module.api.sm;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.CZZMsgReadedResp;

import java.io.IOException;

/**
 * Answer to marking an sm conversation read.
 */
public class SmReadedMsgResponseVo extends BaseRespDataVo {

    @Override
    public boolean decode(byte[] data) throws IOException {
        CZZMsgReadedResp.ADAPTER.decode(body(data));
        return true;
    }
}
