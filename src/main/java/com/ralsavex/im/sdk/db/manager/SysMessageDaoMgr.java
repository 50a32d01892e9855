package com.ralsavex.im.sdk.db.manager;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.sdk.db.IMDatabase;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.SystemMessageVo;
import com.ralsavex.im.sdk.db.greendao.SystemMessageVoDao;
import com.ralsavex.im.sdk.utils.ParseUtils;

import java.util.List;

/**
 * 系统消息表数据库操作. A system message's conversation is the contact of type 2 whose uid is the
 * message's group id.
 */
public class SysMessageDaoMgr {
    private static volatile SysMessageDaoMgr instance;

    private SysMessageDaoMgr() {
    }

    public static SysMessageDaoMgr getInstance() {
        if (instance == null) {
            synchronized (SysMessageDaoMgr.class) {
                if (instance == null) {
                    instance = new SysMessageDaoMgr();
                }
            }
        }
        return instance;
    }

    private SystemMessageVoDao dao() {
        return IMDatabase.getInstance().getSystemMessageVoDao();
    }

    public boolean isSysMessageExist(Long msgId) {
        if (msgId == null || dao() == null) {
            return false;
        }
        try {
            return dao().queryBuilder().where(SystemMessageVoDao.Properties.MsgId.eq(msgId)).count() > 0;
        } catch (Exception e) {
            ZLog.warnThrowable("sys message isExist error", e);
            IMLegoUtil.trace("imdb", "isSysMessageExist", "error", e.toString());
        }
        return false;
    }

    public boolean insertMessage(SystemMessageVo msg) {
        if (msg == null || dao() == null) {
            return false;
        }
        try {
            dao().insertOrReplace(msg);
            return true;
        } catch (Exception e) {
            ZLog.warnThrowable("insert or replace sys message error", e);
            IMLegoUtil.trace("imdb", "insertSysMessage", "error", e.toString());
        }
        return false;
    }

    public void insertOrReplaceSysMessageList(List<SystemMessageVo> list) {
        if (list == null || list.isEmpty() || dao() == null) {
            return;
        }
        try {
            dao().insertOrReplaceInTx(list);
        } catch (Exception e) {
            ZLog.warnThrowable("insert or replace sys message list error", e);
            IMLegoUtil.trace("imdb", "insertOrReplaceSysMessageList", "error", e.toString());
        }
    }

    /**
     * Stores the message and makes it the latest of its conversation when it is newer.
     */
    public void saveSysMessage(SystemMessageVo msg, boolean isNeedNotify) {
        if (msg == null || msg.getGroupId() == null || !insertMessage(msg)) {
            return;
        }
        ContactsDaoMgr contactsDaoMgr = ContactsDaoMgr.getInstance();
        ContactsVo contact = contactsDaoMgr.queryContactByType(msg.getGroupId(), 2);
        if (contact == null) {
            contact = new ContactsVo();
            contact.setUid(msg.getGroupId());
            contact.setType(2);
            contact.setTime(msg.getTime());
            contact.setLatestSysMsg(msg);
            contactsDaoMgr.insertContacts(contact, isNeedNotify);
        } else if (ParseUtils.longValueOrZero(contact.getTime()) <= ParseUtils.longValueOrZero(msg.getTime())) {
            contact.setTime(msg.getTime());
            contact.setLatestSysMsg(msg);
            contactsDaoMgr.replaceContacts(contact, isNeedNotify);
        }
    }

    public SystemMessageVo querySysMessageById(Long msgId) {
        if (msgId == null || dao() == null) {
            return null;
        }
        try {
            return dao().load(msgId);
        } catch (Exception e) {
            ZLog.warnThrowable("querySysMessageById error", e);
            IMLegoUtil.trace("imdb", "querySysMessageById", "error", e.toString());
        }
        return null;
    }

    /**
     * The newest count messages whose time lies from startTime to endTime.
     */
    public List<SystemMessageVo> querySysMessageByGroupId(long startTime, long endTime, int count) {
        if (dao() == null) {
            return null;
        }
        try {
            return dao().queryBuilder()
                    .where(SystemMessageVoDao.Properties.Time.ge(startTime), SystemMessageVoDao.Properties.Time.le(endTime))
                    .orderDesc(SystemMessageVoDao.Properties.Time).limit(count).list();
        } catch (Exception e) {
            ZLog.warnThrowable("querySysMessageByGroupId error", e);
            IMLegoUtil.trace("imdb", "querySysMessageByGroupId", "error", e.toString());
        }
        return null;
    }

    /**
     * 会话的最新一条系统消息
     */
    public SystemMessageVo queryLatestMessage(Long groupId) {
        if (groupId == null || dao() == null) {
            return null;
        }
        try {
            List<SystemMessageVo> list = dao().queryBuilder().where(SystemMessageVoDao.Properties.GroupId.eq(groupId))
                    .orderDesc(SystemMessageVoDao.Properties.Time).limit(1).list();
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            ZLog.warnThrowable("sys message queryLatestMessage error", e);
            IMLegoUtil.trace("imdb", "querySysLatestMessage", "error", e.toString());
        }
        return null;
    }

    public void deleteMessages(long groupId) {
        if (dao() == null) {
            return;
        }
        try {
            dao().queryBuilder().where(SystemMessageVoDao.Properties.GroupId.eq(groupId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            ZLog.warnThrowable("sys message deleteMessages error", e);
            IMLegoUtil.trace("imdb", "deleteSysMessages", "error", e.toString());
        }
    }
}
