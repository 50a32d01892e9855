package com.ralsavex.im.sdk.core.proxy.impl;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.sdk.core.proxy.ContactsProxy;
import com.ralsavex.im.sdk.db.IMDatabase;
import com.ralsavex.im.sdk.db.bean.UnreadCount;
import com.ralsavex.im.sdk.db.greendao.UnreadCountDao;

/**
 * Keeps each conversation's unread count in the UNREAD_COUNT table of the user's database.
 */
public class ContactsProxyImpl extends ContactsProxy {
    private static volatile ContactsProxyImpl instance;

    public static ContactsProxyImpl getInstance() {
        if (instance == null) {
            synchronized (ContactsProxyImpl.class) {
                if (instance == null) {
                    instance = new ContactsProxyImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public int getUnreadCount(long uid) {
        UnreadCountDao dao = IMDatabase.getInstance().getUnreadCountDao();
        if (dao == null) {
            return 0;
        }
        try {
            UnreadCount count = dao.load(uid);
            return count == null || count.getUnreadCount() == null ? 0 : count.getUnreadCount();
        } catch (Exception e) {
            ZLog.warnThrowable("getUnreadCount error", e);
            return 0;
        }
    }

    @Override
    public void setUnreadCount(long uid, int count) {
        UnreadCountDao dao = IMDatabase.getInstance().getUnreadCountDao();
        if (dao == null) {
            return;
        }
        try {
            dao.insertOrReplace(new UnreadCount(uid, Math.max(count, 0)));
        } catch (Exception e) {
            ZLog.warnThrowable("setUnreadCount error", e);
        }
    }
}
