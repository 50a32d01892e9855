package com.ralsavex.im.module.api.sm;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.zzsm.CSMUserDeleteContactResp;

import java.io.IOException;

/**
 * Answer to deleting an sm conversation.
 */
public class SmDeleteContactsResponseVo extends BaseRespDataVo {

    private CSMUserDeleteContactResp responseVo;

    public CSMUserDeleteContactResp getResponseVo() {
        return responseVo;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        responseVo = CSMUserDeleteContactResp.ADAPTER.decode(body(data));
        return true;
    }
}
