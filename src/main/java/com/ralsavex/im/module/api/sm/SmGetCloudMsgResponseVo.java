package com.ralsavex.im.module.api.sm;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.zzsm.CSMGetCloudMsgResp;

import java.io.IOException;

/**
 * Messages of one sm conversation fetched from the server.
 */
public class SmGetCloudMsgResponseVo extends BaseRespDataVo {

    private CSMGetCloudMsgResp responseVo;

    public CSMGetCloudMsgResp getResponseVo() {
        return responseVo;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        responseVo = CSMGetCloudMsgResp.ADAPTER.decode(body(data));
        return true;
    }
}
