package com.ralsavex.im.sdk.core.notify.dispater;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.sdk.db.bean.ContactsVo;

/**
 * Conversation changes written by ContactsDaoMgr. This version of the SDK holds no listener type
 * for them (the conversation list reads the database), so each change is logged.
 */
public class ContactsNotifyDispatcher {
    private static final ContactsNotifyDispatcher instance = new ContactsNotifyDispatcher();

    public static ContactsNotifyDispatcher getInstance() {
        return instance;
    }

    public void notifyInsert(ContactsVo contactsVo) {
        ZLog.infoFormat("im contacts inserted uid=%s", contactsVo.getUid());
    }

    public void notifyReplace(ContactsVo contactsVo) {
        ZLog.infoFormat("im contacts replaced uid=%s", contactsVo.getUid());
    }
}
