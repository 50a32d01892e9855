package com.ralsavex.im.sdk.db.manager;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.sdk.db.IMDatabase;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.SmMessageVo;
import com.ralsavex.im.sdk.db.greendao.SmMessageVoDao;

import com.ralsavex.im.sdk.utils.ParseUtils;

import java.util.Collections;
import java.util.List;

/**
 * 账户消息 (SM_MESSAGE_VO) 表数据库操作. An sm message's conversation is the contact of type 3 whose
 * uid is the message's mother uid.
 */
public class SmMessageDaoMgr {
    private static volatile SmMessageDaoMgr instance;

    private SmMessageDaoMgr() {
    }

    public static SmMessageDaoMgr getInstance() {
        if (instance == null) {
            synchronized (SmMessageDaoMgr.class) {
                if (instance == null) {
                    instance = new SmMessageDaoMgr();
                }
            }
        }
        return instance;
    }

    private SmMessageVoDao dao() {
        return IMDatabase.getInstance().getSmMessageVoDao();
    }

    public boolean isSmMessageExist(Long clientId) {
        if (clientId == null || dao() == null) {
            return false;
        }
        try {
            return dao().queryBuilder().where(SmMessageVoDao.Properties.ClientId.eq(clientId)).count() > 0;
        } catch (Exception e) {
            ZLog.warnThrowable("sm message isExist error", e);
            IMLegoUtil.trace("imdb", "isSmMessageExist", "error", e.toString());
        }
        return false;
    }

    public boolean insertOrReplaceSmMessage(SmMessageVo msg) {
        if (msg == null || dao() == null) {
            return false;
        }
        try {
            dao().insertOrReplace(msg);
            return true;
        } catch (Exception e) {
            ZLog.warnThrowable("insert or replace sm message error", e);
            IMLegoUtil.trace("imdb", "insertSmMessage", "error", e.toString());
        }
        return false;
    }

    public SmMessageVo querySmMessageByClientId(long clientId) {
        if (dao() == null) {
            return null;
        }
        try {
            return dao().load(clientId);
        } catch (Exception e) {
            ZLog.warnThrowable("querySmMessageByClientId error", e);
            IMLegoUtil.trace("imdb", "querySmMessageByClientId", "error", e.toString());
        }
        return null;
    }

    /**
     * 会话的最新一条账户消息
     */
    public SmMessageVo queryLatestMessage(Long motherUid) {
        if (motherUid == null || dao() == null) {
            return null;
        }
        try {
            List<SmMessageVo> list = dao().queryBuilder().where(SmMessageVoDao.Properties.MotherUid.eq(motherUid))
                    .orderDesc(SmMessageVoDao.Properties.Timestamp).limit(1).list();
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            ZLog.warnThrowable("sm message queryLatestMessage error", e);
            IMLegoUtil.trace("imdb", "querySmLatestMessage", "error", e.toString());
        }
        return null;
    }

    public void deleteMessages(long motherUid) {
        if (dao() == null) {
            return;
        }
        try {
            dao().queryBuilder().where(SmMessageVoDao.Properties.MotherUid.eq(motherUid))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            ZLog.warnThrowable("sm message deleteMessages error", e);
            IMLegoUtil.trace("imdb", "deleteSmMessages", "error", e.toString());
        }
    }

    public void insertOrReplaceSmMessageList(List<SmMessageVo> list) {
        if (list == null || list.isEmpty() || dao() == null) {
            return;
        }
        try {
            dao().insertOrReplaceInTx(list);
        } catch (Exception e) {
            ZLog.warnThrowable("insert or replace sm message list error", e);
            IMLegoUtil.trace("imdb", "insertOrReplaceSmMessageList", "error", e.toString());
        }
    }

    /**
     * Stores the message and makes it the latest of its conversation (type 3, by mother uid) when
     * it is newer; a received unread message raises the conversation's unread count.
     *
     * @param needCreateContact 如果没有对应的会话是否需要新建
     * @param needUpdateTime 是否通知会话的更新
     */
    public void saveSmMessage(SmMessageVo msg, boolean needCreateContact, boolean needUpdateTime) {
        if (msg == null || msg.getMotherUid() == null || !insertOrReplaceSmMessage(msg)) {
            return;
        }
        ContactsDaoMgr contactsDaoMgr = ContactsDaoMgr.getInstance();
        ContactsVo contact = contactsDaoMgr.queryContactByType(msg.getMotherUid(), 3);
        boolean exists = contact != null;
        if (!exists) {
            if (!needCreateContact) {
                return;
            }
            contact = new ContactsVo();
            contact.setUid(msg.getMotherUid());
            contact.setType(3);
        } else if (ParseUtils.longValueOrZero(contact.getTime()) > ParseUtils.longValueOrZero(msg.getTimestamp())) {
            return;
        }
        contact.setTime(msg.getTimestamp());
        contact.setLatestSmMessage(msg);
        if (exists) {
            contactsDaoMgr.replaceContacts(contact, needUpdateTime);
        } else {
            contactsDaoMgr.insertContacts(contact, needUpdateTime);
        }
    }

    public void updateSmMessageSendStatus(SmMessageVo msg, int sendStatus) {
        if (msg == null) {
            return;
        }
        msg.setSendStatus(sendStatus);
        saveSmMessage(msg, false, true);
    }

    /**
     * The messages sent to the conversation up to readTime are read by the other side (send status 4 to 5).
     */
    public void setSmMessageReadByUid(Long motherUid, long readTime) {
        if (motherUid == null || dao() == null) {
            return;
        }
        try {
            List<SmMessageVo> list = dao().queryBuilder().where(SmMessageVoDao.Properties.MotherUid.eq(motherUid),
                    SmMessageVoDao.Properties.SendStatus.eq(4), SmMessageVoDao.Properties.Timestamp.le(readTime)).list();
            for (SmMessageVo vo : list) {
                vo.setSendStatus(5);
            }
            insertOrReplaceSmMessageList(list);
        } catch (Exception e) {
            ZLog.warnThrowable("setSmMessageReadByUid error", e);
            IMLegoUtil.trace("imdb", "setSmMessageReadByUid", "error", e.toString());
        }
    }

    /**
     * Removes the other copies of the server message serverId, keeping the one of clientId.
     */
    public void deleteSmMessageByKeys(Long serverId, Long clientId) {
        if (serverId == null || clientId == null || dao() == null) {
            return;
        }
        try {
            dao().queryBuilder().where(SmMessageVoDao.Properties.ServerId.eq(serverId), SmMessageVoDao.Properties.ClientId.notEq(clientId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            ZLog.warnThrowable("deleteSmMessageByKeys error", e);
            IMLegoUtil.trace("imdb", "deleteSmMessageByKeys", "error", e.toString());
        }
    }

    public void markSmMessageBackward(Long clientId, Long motherUid) {
        if (clientId == null || motherUid == null || dao() == null) {
            return;
        }
        try {
            List<SmMessageVo> list = dao().queryBuilder().where(SmMessageVoDao.Properties.ClientId.eq(clientId),
                    SmMessageVoDao.Properties.MotherUid.eq(motherUid)).list();
            for (SmMessageVo vo : list) {
                vo.setIsBackward(true);
            }
            dao().updateInTx(list);
        } catch (Exception e) {
            ZLog.warnThrowable("markSmMessageBackward error", e);
            IMLegoUtil.trace("imdb", "markSmMessageBackward", "error", e.toString());
        }
    }

    /**
     * The newest count messages between the two accounts, oldest first.
     */
    public List<SmMessageVo> querySmMessageByUid(long motherUid, long sonUid, int count) {
        if (dao() == null) {
            return null;
        }
        try {
            List<SmMessageVo> list = dao().queryBuilder().where(SmMessageVoDao.Properties.MotherUid.eq(motherUid),
                    SmMessageVoDao.Properties.SonUid.eq(sonUid)).orderDesc(SmMessageVoDao.Properties.Timestamp).limit(count).list();
            Collections.reverse(list);
            return list;
        } catch (Exception e) {
            ZLog.warnThrowable("querySmMessageByUid error", e);
            IMLegoUtil.trace("imdb", "querySmMessageByUid", "error", e.toString());
        }
        return null;
    }
}
