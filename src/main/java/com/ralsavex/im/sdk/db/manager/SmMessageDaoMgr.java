package com.ralsavex.im.sdk.db.manager;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.sdk.db.IMDatabase;
import com.ralsavex.im.sdk.db.bean.SmMessageVo;
import com.ralsavex.im.sdk.db.greendao.SmMessageVoDao;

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

    public boolean insertMessage(SmMessageVo msg) {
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
}
