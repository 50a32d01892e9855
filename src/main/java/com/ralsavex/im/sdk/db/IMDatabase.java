/*
 * Holds one process-wide greenDAO database per signed-in user and hands out the DAOs for contacts,
 * messages, system messages, sm messages and unread counts. switchUser is the entry point: it
 * closes the current session, opens a database named after the user, rebuilds the session and
 * every DAO field, and only then records the user id. The DAO getters return whatever the last
 * successful open assigned, or null before the first open or after release. close only marks the
 * instance closed and clears the session cache; the underlying SQLite database is closed when the
 * next open replaces it.
 */
package com.ralsavex.im.sdk.db;

import android.content.Context;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.sdk.ZZIM;
import com.ralsavex.im.sdk.db.greendao.ContactsVoDao;
import com.ralsavex.im.sdk.db.greendao.DaoMaster;
import com.ralsavex.im.sdk.db.greendao.DaoSession;
import com.ralsavex.im.sdk.db.greendao.MessageVoDao;
import com.ralsavex.im.sdk.db.greendao.SmMessageVoDao;
import com.ralsavex.im.sdk.db.greendao.SystemMessageVoDao;
import com.ralsavex.im.sdk.db.greendao.UnreadCountDao;
import com.ralsavex.im.sdk.db.manager.MessageDaoMgr;
import com.ralsavex.im.sdk.utils.StringUtils;

public class IMDatabase {
    /**
     * Set true only at the end of a successful openDatabase; getUserId and the duplicate-login
     * check in switchUser both depend on it.
     */
    private boolean opened = false;

    private volatile static IMDatabase instance;

    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private ContactsVoDao contactsVoDao;
    private MessageVoDao messageVoDao;
    private SmMessageVoDao smMessageVoDao;
    private SystemMessageVoDao systemMessageVoDao;
    private UnreadCountDao unreadCountDao;

    private String userId;
    private String dbName;

    private IMDatabase() {

    }

    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a half-built
     * instance.
     */
    public static IMDatabase getInstance() {
        if (instance == null) {
            synchronized (IMDatabase.class) {
                if (instance == null) {
                    instance = new IMDatabase();
                }
            }
        }
        return instance;
    }

    private synchronized boolean openDatabase(String dbName) {
        Context context = ZZIM.getAppContext();
        if (context == null || StringUtils.isEmptyString(dbName)) {
            IMLegoUtil.trace("imdb", "initdbFail");
            return false;
        }
        IMLegoUtil.trace("imdb", "initdb");
        try {
            this.dbName = dbName;
            // The previous user's database is closed here, because close() leaves it open.
            if (daoMaster != null) {
                daoMaster.getDatabase().close();
            }
            DBOpenHelper helper = new DBOpenHelper(context, dbName, null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession();
            contactsVoDao = daoSession.getContactsVoDao();
            messageVoDao = daoSession.getMessageVoDao();
            smMessageVoDao = daoSession.getSmMessageVoDao();
            systemMessageVoDao = daoSession.getSystemMessageVoDao();
            unreadCountDao = daoSession.getUnreadCountDao();

            // Runs after the DAO fields are assigned but while opened is still false.
            MessageDaoMgr.getInstance().reparseUnknownMessages();
            opened = true;

            return true;
        } catch (Exception e) {
            ZLog.warnThrowable(dbName + " init error", e);
            IMLegoUtil.trace("imdb", "initdbFail", "error", e.toString());
            return false;
        }
    }

    /**
     * Clears the session's identity cache and marks the instance closed, without closing the
     * database or dropping the DAO references.
     */
    public synchronized void close() {
        if (daoSession != null) {
            daoSession.clear();
        }
        opened = false;
    }

    public ContactsVoDao getContactsVoDao() {
        return contactsVoDao;
    }

    public String getUserId() {
        if (isOpen()) {
            return userId;
        }
        return null;
    }

    public MessageVoDao getMessageVoDao() {
        return messageVoDao;
    }

    public SmMessageVoDao getSmMessageVoDao() {
        return smMessageVoDao;
    }

    public SystemMessageVoDao getSystemMessageVoDao() {
        return systemMessageVoDao;
    }

    public UnreadCountDao getUnreadCountDao() {
        return unreadCountDao;
    }

    /**
     * Returns true without reopening when the same user is already open. Example: switchUser("42")
     * opens "42-imdb" and sets userId to "42" only if that open succeeds, so a failed open keeps
     * the previous id even though the old session was already closed. A null or empty id returns
     * false and changes nothing.
     */
    public synchronized boolean switchUser(String userId) {
        if (!StringUtils.isEmptyString(userId)) {
            // 重复登录
            if (userId.equals(getUserId())) {
                return true;
            }

            // 关闭之前的db
            if (isOpen()) {
                close();
            }

            // 开启新db
            boolean result = openDatabase(userId + "-imdb");
            if (result) {
                this.userId = userId;
            }

            return result;
        }
        // invalid user id
        return false;
    }

    public boolean isOpen() {
        return opened;
    }

    /**
     * Drops the references without closing the database, so the next open finds no previous
     * database to close.
     */
    public void release() {
        dbName = null;
        daoMaster = null;
        daoSession = null;
        contactsVoDao = null;
        messageVoDao = null;
        systemMessageVoDao = null;
        unreadCountDao = null;
        opened = false;
        IMLegoUtil.trace("imdb", "releasedb");
    }
}
