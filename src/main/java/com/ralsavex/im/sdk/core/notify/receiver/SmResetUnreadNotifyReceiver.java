package com.ralsavex.im.sdk.core.notify.receiver;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.listener.PersistMsgListener;
import com.ralsavex.im.module.api.sm.SmResetUnreadNotifyRespVo;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.sdk.core.IMApi;
import com.ralsavex.im.sdk.core.notify.dispater.ContactsNotifyDispatcher;
import com.ralsavex.im.sdk.core.notify.dispater.UnreadCountNotifyDispatcher;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.manager.ContactsDaoMgr;
import com.ralsavex.util.impl.UtilGetter;

public class SmResetUnreadNotifyReceiver extends PersistMsgListener<SmResetUnreadNotifyRespVo> {

    private static volatile SmResetUnreadNotifyReceiver instance;

    private SmResetUnreadNotifyReceiver() {

    }

    public static SmResetUnreadNotifyReceiver getInstance() {
        if (instance == null) {
            synchronized (SmResetUnreadNotifyReceiver.class) {
                if (instance == null) {
                    instance = new SmResetUnreadNotifyReceiver();
                }
            }
        }
        return instance;
    }


    @Override
    public Cmd getListenCmd() {
        return CmdConfig.SM_RESET_UNREAD_NOTIFY;
    }

    @Override
    public void onError(IException exception) {


    }

    @Override
    public boolean onGetMsg(SmResetUnreadNotifyRespVo message) {

        if (message == null) {
            return true;
        }
        ZLog.info("receive SmResetUnreadNotify notify");
        long contactUserId = message.getContactUid();
        int unreadValue = message.getUnreadCount();

        if (contactUserId != 0 && unreadValue >= 0) {

            IMApi.getContactsProxy().setUnreadCount(contactUserId, unreadValue);
            ContactsVo contact = ContactsDaoMgr.getInstance().queryContact(contactUserId);
            // 更新 未读值
            if (contact != null && unreadValue != UtilGetter.getParseUtil().parseInteger(contact.getUnreadCount())) {
                contact.setUnreadCount(unreadValue);
                ContactsNotifyDispatcher.getInstance().notifyContactUpdated(contact);
            }
            UnreadCountNotifyDispatcher.getInstance().notifyUnreadCountChanged();
        }
        return true;
    }
}
