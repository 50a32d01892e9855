/*
 * Models one conversation row as a greenDAO entity, keyed by uid and carrying time, unread count,
 * draft, sticky-top data and five reserve strings. Three foreign-key fields, messageId, sysMsgId
 * and smMsgClientId, point at the latest MessageVo, SystemMessageVo and SmMessageVo. The
 * getLatest* methods load those lazily through the attached DaoSession and cache each result
 * together with the key it was loaded for. __setDaoSession attaches the entity; until then
 * relation loading, delete, refresh and update throw DaoException. compareTo orders conversations
 * newest first.
 */
package com.ralsavex.im.sdk.db.bean;

import com.ralsavex.im.sdk.db.greendao.ContactsVoDao;
import com.ralsavex.im.sdk.db.greendao.DaoSession;
import com.ralsavex.im.sdk.db.greendao.MessageVoDao;
import com.ralsavex.im.sdk.db.greendao.SmMessageVoDao;
import com.ralsavex.im.sdk.db.greendao.SystemMessageVoDao;
import com.ralsavex.im.sdk.utils.IKey;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class ContactsVo implements IKey<ContactsVo> {
    public static final int CONTACTS_CUSTOM_TYPE_BASE = 1000;   // 客户端自定义的类型基准值

    /**
     * 非数据库字段，用于会话item展示类型
     */
    public static final transient int TYPE_MESSAGE = 1;
    public static final transient int TYPE_SYSTEM_MESSAGE = 2;
    public static final transient int TYPE_SM_MESSAGE = 3;

    /**
     * Primary key, also returned by getKey; values above 10000 count as normal conversations in
     * isNormalMessageType.
     */
    private Long uid;

    /**
     * Timestamp that compareTo sorts on, where null counts as 0.
     */
    private Long time;

    private Integer unreadCount;

    private Integer type;

    private String draft;

    private Long targetReadTime;

    private String infoId;

    private String coterieId;

    /**
     * Foreign key to the latest MessageVo's client id; changing it makes the next getLatestMessage
     * reload.
     */
    private Long messageId;

    /**
     * Foreign key to the latest SystemMessageVo's msg id.
     */
    private Long sysMsgId;

    /**
     * Foreign key to the latest SmMessageVo's client id.
     */
    private Long smMsgClientId;

    private String reserve1;

    private String reserve2;

    private String reserve3;

    private String reserve4;

    private String reserve5;

    private Long stickyTopOperationTime;

    private String stickyTopMark;

    /**
     * Cached relation targets; getMessage, getSmMessage and getSystemMessage return these directly
     * without loading.
     */
    private MessageVo latestMessage;

    private SystemMessageVo latestSysMsg;

    private SmMessageVo latestSmMessage;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ContactsVoDao myDao;

    /**
     * Key each cached relation was loaded or set for; a mismatch with the current foreign key
     * forces a reload.
     */
    private transient Long latestMessage__resolvedKey;

    private transient Long latestSmMessage__resolvedKey;

    private transient Long latestSysMsg__resolvedKey;

    public ContactsVo() {
    }

    /**
     * Sets only the persisted columns; the relation caches and session stay empty, so the relation
     * getters throw until the entity is attached.
     */
    public ContactsVo(Long uid, Long time, Integer unreadCount, Integer type, String draft, Long targetReadTime,
            String infoId, String coterieId, Long messageId, Long sysMsgId, Long smMsgClientId, String reserve1,
            String reserve2, String reserve3, String reserve4, String reserve5, Long stickyTopOperationTime, String stickyTopMark) {
        this.uid = uid;
        this.time = time;
        this.unreadCount = unreadCount;
        this.type = type;
        this.draft = draft;
        this.targetReadTime = targetReadTime;
        this.infoId = infoId;
        this.coterieId = coterieId;
        this.messageId = messageId;
        this.sysMsgId = sysMsgId;
        this.smMsgClientId = smMsgClientId;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
        this.stickyTopOperationTime = stickyTopOperationTime;
        this.stickyTopMark = stickyTopMark;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, after which myDao is null as well.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getContactsVoDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is only set by __setDaoSession, so entities built with a constructor fail here
        // until attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getCoterieId() {
        return coterieId;
    }

    public String getDraft() {
        return draft;
    }

    public String getInfoId() {
        return infoId;
    }

    @Override
    public long getKey() {
        // A null uid maps to key 0.
        return getUid() == null ? 0 : getUid();
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public MessageVo getLatestMessage() {
        // Reloads when nothing has been resolved yet or messageId has changed since. With a null
        // messageId the resolved key stays null, so the lookup repeats on every call. The load
        // runs outside the lock, and only the cache update is synchronized.
        Long __key = this.messageId;
        if (latestMessage__resolvedKey == null
                || !latestMessage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MessageVoDao targetDao = daoSession.getMessageVoDao();
            MessageVo latestMessageNew = targetDao.load(__key);
            synchronized (this) {
                latestMessage = latestMessageNew;
                latestMessage__resolvedKey = __key;
            }
        }
        return latestMessage;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public SmMessageVo getLatestSmMessage() {
        // Same lazy pattern as getLatestMessage, keyed by smMsgClientId.
        Long __key = this.smMsgClientId;
        if (latestSmMessage__resolvedKey == null
                || !latestSmMessage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SmMessageVoDao targetDao = daoSession.getSmMessageVoDao();
            SmMessageVo latestSmMessageNew = targetDao.load(__key);
            synchronized (this) {
                latestSmMessage = latestSmMessageNew;
                latestSmMessage__resolvedKey = __key;
            }
        }
        return latestSmMessage;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public SystemMessageVo getLatestSysMsg() {
        // Same lazy pattern, keyed by sysMsgId.
        Long __key = this.sysMsgId;
        if (latestSysMsg__resolvedKey == null
                || !latestSysMsg__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SystemMessageVoDao targetDao = daoSession.getSystemMessageVoDao();
            SystemMessageVo latestSysMsgNew = targetDao.load(__key);
            synchronized (this) {
                latestSysMsg = latestSysMsgNew;
                latestSysMsg__resolvedKey = __key;
            }
        }
        return latestSysMsg;
    }

    public MessageVo getMessage() {
        // Only the cached value, null until getLatestMessage or setLatestMessage has filled it.
        return latestMessage;
    }

    public Long getMessageId() {
        return messageId;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public String getReserve4() {
        return reserve4;
    }

    public String getReserve5() {
        return reserve5;
    }

    public SmMessageVo getSmMessage() {
        // Cache only, like getMessage.
        return latestSmMessage;
    }

    public Long getSmMsgClientId() {
        return smMsgClientId;
    }

    public String getStickyTopMark() {
        return stickyTopMark;
    }

    public Long getStickyTopOperationTime() {
        return stickyTopOperationTime;
    }

    public Long getSysMsgId() {
        return sysMsgId;
    }

    public SystemMessageVo getSystemMessage() {
        // Cache only, like getMessage.
        return latestSysMsg;
    }

    public Long getTargetReadTime() {
        return targetReadTime;
    }

    public Long getTime() {
        return time;
    }

    public Integer getType() {
        return type;
    }

    public Long getUid() {
        return uid;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public boolean isNormalMessageType() {
        // Example: uid 10001 is normal; 10000 or null is not.
        return uid != null && uid > 10000;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setCoterieId(String coterieId) {
        this.coterieId = coterieId;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    /**
     * To-one relationship, specified by name.
     */
    public void setLatestMessage(MessageVo latestMessage) {
        synchronized (this) {
            this.latestMessage = latestMessage;
            // Derives the foreign key from the message's client id and marks it resolved, so the
            // next getLatestMessage returns this object without a query; passing null clears both.
            this.messageId = latestMessage == null ? null : latestMessage.getClientId();
            this.latestMessage__resolvedKey = this.messageId;
        }
    }

    /**
     * To-one relationship, specified by name.
     */
    public void setLatestSmMessage(SmMessageVo latestSmMessage) {
        synchronized (this) {
            this.latestSmMessage = latestSmMessage;
            // Same as setLatestMessage, using the SM message's client id.
            this.smMsgClientId = latestSmMessage == null ? null : latestSmMessage.getClientId();
            this.latestSmMessage__resolvedKey = this.smMsgClientId;
        }
    }

    /**
     * To-one relationship, specified by name.
     */
    public void setLatestSysMsg(SystemMessageVo latestSysMsg) {
        synchronized (this) {
            this.latestSysMsg = latestSysMsg;
            // Uses the system message's msg id rather than a client id.
            this.sysMsgId = latestSysMsg == null ? null : latestSysMsg.getMsgId();
            this.latestSysMsg__resolvedKey = this.sysMsgId;
        }
    }

    public void setMessageId(Long messageId) {
        // Leaves the cached latestMessage in place; getLatestMessage sees the key change and
        // reloads, while getMessage keeps returning the old object.
        this.messageId = messageId;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }

    public void setSmMsgClientId(Long smMsgClientId) {
        this.smMsgClientId = smMsgClientId;
    }

    public void setStickyTopMark(String stickyTopMark) {
        this.stickyTopMark = stickyTopMark;
    }

    public void setStickyTopOperationTime(Long stickyTopOperationTime) {
        this.stickyTopOperationTime = stickyTopOperationTime;
    }

    public void setSysMsgId(Long sysMsgId) {
        this.sysMsgId = sysMsgId;
    }

    public void setTargetReadTime(Long targetReadTime) {
        this.targetReadTime = targetReadTime;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public int compareTo(ContactsVo o) {
        // A null other sorts after this one.
        if (o == null) return -1;
        long t1 = getTime() != null ? getTime() : 0;
        long t2 = o.getTime() != null ? o.getTime() : 0;
        // The arguments are swapped to get descending order. Example: this.time 200 and o.time 100
        // give Long.compare(100, 200) = -1, so the newer conversation comes first.
        return Long.compare(t2, t1);
    }
}
