package com.ralsavex.im.module.api.sm;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.module.data.pb.zzsm.CSMResetUnreadNotify;
import com.ralsavex.im.sdk.utils.ParseUtils;

import java.io.IOException;

/**
 * Pushed when an sm conversation's unread count was reset on another device.
 */
public class SmResetUnreadNotifyRespVo extends BaseRespDataVo {

    private CSMResetUnreadNotify notify;

    public long getContactUid() {
        return notify == null ? 0 : ParseUtils.longValueOrZero(notify.contact_uid);
    }

    public int getUnreadCount() {
        return notify == null ? -1 : ParseUtils.intValueOrZero(notify.unread_count);
    }

    @Override
    public boolean decode(byte[] data) throws IOException {
        notify = CSMResetUnreadNotify.ADAPTER.decode(body(data));
        return true;
    }
}
