package com.ralsavex.im.module.api.respmsg.notify;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.notify.UniversalMessageNotify;

import java.io.IOException;

/**
 * A business notification pushed through the IM channel: its type and data.
 */
public class UniversalMessageNotifyVo extends BaseRespDataVo {

    private UniversalMessageNotify notify;

    public String getType() {
        return notify == null ? null : notify.type;
    }

    public String getData() {
        return notify == null ? null : notify.data;
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        notify = UniversalMessageNotify.ADAPTER.decode(body(data));
        return true;
    }
}
