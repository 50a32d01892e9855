package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZCloudMsgInfo;
import com.ralsavex.im.module.data.pb.CZZGetCloudMsgResp;

import java.io.IOException;
import java.util.List;

/**
 * Messages of one conversation fetched from the server.
 */
public class GetCloudMessageRespVo extends BaseRespDataVo {

    private CZZGetCloudMsgResp resp;

    public List<CZZCloudMsgInfo> getItems() {
        return resp == null ? null : resp.msg_data;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        resp = CZZGetCloudMsgResp.ADAPTER.decode(body(data));
        return true;
    }
}
