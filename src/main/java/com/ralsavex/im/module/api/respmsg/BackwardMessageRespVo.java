package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZMsgBackwardResp;
import com.ralsavex.im.sdk.utils.ParseUtils;

import java.io.IOException;

/**
 * Answer to recalling a sent message: result 0 means it was recalled.
 */
public class BackwardMessageRespVo extends BaseRespDataVo {

    private CZZMsgBackwardResp resp;

    public int getResult() {
        return resp == null ? -1 : ParseUtils.intValueOrZero(resp.result);
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        resp = CZZMsgBackwardResp.ADAPTER.decode(body(data));
        return true;
    }
}
