package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZContactUnreadCountInfo;
import com.ralsavex.im.module.data.pb.CZZGetUnreadMsgCountResp;

import java.io.IOException;
import java.util.List;

/**
 * Unread message count of each contact.
 */
public class GetUnreadMsgCountRespVo extends BaseRespDataVo {

    private CZZGetUnreadMsgCountResp resp;

    public List<CZZContactUnreadCountInfo> getItems() {
        return resp == null ? null : resp.items;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        resp = CZZGetUnreadMsgCountResp.ADAPTER.decode(body(data));
        return true;
    }
}
