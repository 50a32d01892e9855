package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.data.pb.CZZSysMsgNotify;
import com.ralsavex.im.sdk.utils.ParseUtils;

import java.io.IOException;

/**
 * Pushed for a new system message.
 */
public class PushMsgNotifyRespVo extends BaseRespDataVo {

    private CZZSysMsgNotify notify;

    public String getData() {
        return notify == null ? null : notify.msg_data;
    }

    public long getGroupId() {
        return notify == null ? 0 : ParseUtils.longValueOrZero(notify.group_id);
    }

    public long getId() {
        return notify == null ? 0 : ParseUtils.longValueOrZero(notify.msg_id);
    }

    public long getTime() {
        return notify == null ? 0 : ParseUtils.longValueOrZero(notify.time);
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        notify = CZZSysMsgNotify.ADAPTER.decode(body(data));
        return true;
    }
}
