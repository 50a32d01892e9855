package com.ralsavex.im.sdk.db.manager;

import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.sdk.core.IMApi;
import com.ralsavex.im.sdk.core.notify.dispater.ContactsNotifyDispatcher;
import com.ralsavex.im.sdk.db.IMDatabase;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.bean.SmMessageVo;
import com.ralsavex.im.sdk.db.bean.SystemMessageVo;
import com.ralsavex.im.sdk.db.greendao.ContactsVoDao;
import com.ralsavex.im.sdk.utils.ParseUtils;
import com.ralsavex.im.sdk.utils.StringUtils;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @Description 会话的相关服务类
 */
public class ContactsDaoMgr {

    private volatile static ContactsDaoMgr instance;
    
    private ContactsDaoMgr() {}
    
    /**
     * 获取单例实现类
     */
    public static ContactsDaoMgr getInstance() {
        if (null == instance) {
            synchronized (ContactsDaoMgr.class) {
                if (null == instance) {
                    instance = new ContactsDaoMgr();
                }
            }
        }
        return instance;
    }
    
    /**
     * 会话的插入
     * @param contactsVo contactsVo
     * @param isNeedNotify isNeedNotify
     */
    public void insertContacts(ContactsVo contactsVo, boolean isNeedNotify) {
        if (!isDatabaseAvailable() || contactsVo == null) {
            return;
        }
        try {
            if (contactsVo.getUid() == null) {
                // 增加堆栈信息
                StringBuilder sb = new StringBuilder();
                for (StackTraceElement elem : new Throwable().getStackTrace()) {
                    sb.append(elem.toString()).append("\n");
                }
                IMLegoUtil.trace("imdb", "insertContacts", "stacktrace", sb.toString());
                return;
            }
            // 未读数以IMApi中的为准
            contactsVo.setUnreadCount(IMApi.getContactsProxy().getUnreadCount(contactsVo.getUid()));
            IMDatabase.getInstance().getContactsVoDao().insertOrReplace(contactsVo);
            if (isNeedNotify) {
                ContactsNotifyDispatcher.getInstance().notifyInsert(contactsVo);
            }
        } catch (Exception e) {
            ZLog.warnThrowable("insertOrReplace contacts error", e);
            IMLegoUtil.trace("imdb", "insertContacts", "error", e.toString(), "contacts", contactsVo.toString());
        }
    }
    
    /**
     * 会话的替换
     * @param contactsVo
     * @param isNeedNotify
     */
    public void replaceContacts(ContactsVo contactsVo, boolean isNeedNotify) {
        if (!isDatabaseAvailable() || contactsVo == null) {
            return;
        }
        try {
            // 未读数以IMApi中的为准
            contactsVo.setUnreadCount(IMApi.getContactsProxy().getUnreadCount(contactsVo.getUid()));
            IMDatabase.getInstance().getContactsVoDao().insertOrReplace(contactsVo);
            if (isNeedNotify) {
                ContactsNotifyDispatcher.getInstance().notifyReplace(contactsVo);
            }
        } catch (Exception e) {
            ZLog.warnThrowable("replace contacts error", e);
            IMLegoUtil.trace("imdb", "replaceContacts", "error", e.toString(), "contacts", contactsVo.toString());
        }
    }
    
    /**
     * 这里是一个开放的方法，这里需要保证最新的消息，草稿等已经完整
     * 需要保证当前是按照原来的消息类型更新的
     * @param contactsVo
     * @param isNeedNotify
     */
    public void updateContact(ContactsVo contactsVo, boolean isNeedNotify) {
        if (contactsVo == null || !isDatabaseAvailable()) {
            return;
        }
        boolean isNeedInsert = true;
        ContactsVo tempContactsVo = queryContact(contactsVo.getUid());
        if (tempContactsVo != null) {
            isNeedInsert = false;
            // 保留上次的草稿，targetReadTime等
            contactsVo.setDraft(tempContactsVo.getDraft());
            contactsVo.setTargetReadTime(tempContactsVo.getTargetReadTime());
            // 置顶操作相关
            contactsVo.setStickyTopOperationTime(tempContactsVo.getStickyTopOperationTime());
            contactsVo.setStickyTopMark(tempContactsVo.getStickyTopMark());
        }
        // 更新对应最后一条消息的相关信息，这个时候存储的应该是整个信息
        if (contactsVo.getMessage() != null) {
            // 先进行消息缓存，在查询，这个时候用客户端id
            if (!MessageDaoMgr.getInstance().isMsgExist(contactsVo.getMessage().getClientId())) {
                MessageDaoMgr.getInstance().insertOrReplaceMsg(contactsVo.getMessage());
            }
            MessageVo messageVo = MessageDaoMgr.getInstance().getContactsLatestMessage(contactsVo.getUid());
            if (messageVo != null) {
                // 消息内容以数据库中的消息为准
                contactsVo.setLatestMessage(messageVo);
                contactsVo.setTime(messageVo.getTime());
                // infoId 有效时同时设置 infoId 和 coterieId
                if (UtilGetter.getParseUtil().parseLong(messageVo.getInfoId(), 0L) > 0) {
                    contactsVo.setInfoId(messageVo.getInfoId());
                    contactsVo.setCoterieId(messageVo.getCoterieId());
                }
            }
        } else if (contactsVo.getSystemMessage() != null) {
            // 先进行消息缓存，在查询，这个时候用消息id
            if (!SysMessageDaoMgr.getInstance().isSysMessageExist(contactsVo.getSystemMessage().getMsgId())) {
                SysMessageDaoMgr.getInstance().insertMessage(contactsVo.getSystemMessage());
            }
            SystemMessageVo systemMessageVo = SysMessageDaoMgr.getInstance().queryLatestMessage(contactsVo.getUid());
            if (systemMessageVo != null) {
                // 消息内容以数据库中的消息为准
                SystemMessageVo systemMessageVo1 = contactsVo.getSystemMessage();
                if (ParseUtils.longValueOrZero(systemMessageVo1.getMsgId()) != ParseUtils.longValueOrZero(systemMessageVo.getMsgId())) {
                    IMLegoUtil.trace("zzim", "contactLastSysMsgNotMatch", "msgId1", String.valueOf(systemMessageVo1.getMsgId()), "time1", String.valueOf(systemMessageVo1.getTime()), "msgId2", String.valueOf(systemMessageVo.getMsgId()), "time2", String.valueOf(systemMessageVo.getTime()));
                }
                contactsVo.setLatestSysMsg(systemMessageVo);
                contactsVo.setTime(systemMessageVo.getTime());
            }
        } else if (contactsVo.getSmMessage() != null) {
            if (!SmMessageDaoMgr.getInstance().isSmMessageExist(contactsVo.getSmMessage().getClientId())) {
                SmMessageDaoMgr.getInstance().insertOrReplaceSmMessage(contactsVo.getSmMessage());
            }
            SmMessageVo smMessageVo = SmMessageDaoMgr.getInstance().queryLatestMessage(contactsVo.getUid());
            if (smMessageVo != null) {
                // 消息内容以数据库中的消息为准
                contactsVo.setLatestSmMessage(smMessageVo);
                contactsVo.setTime(smMessageVo.getTimestamp());
            }
        }
        // 新增或者替换；草稿和targetReadTime保留原有的
        if (isNeedInsert) {
            insertContacts(contactsVo, isNeedNotify);
        } else {
            replaceContacts(contactsVo, isNeedNotify);
        }
    }
    
    /**
     * 根据会话ID来删除这个会话相关的实体信息和会话
     * 删除会话后同时清空该会话相关的消息
     * @param uid 会话ID
     * @param contactsType 会话类型 1-聊天类型 2-系统消息类型 3-Sm消息类型
     */
    public void deleteContacts(long uid, int contactsType) {
        if (!isDatabaseAvailable()) {
            return;
        }
        try {
            IMDatabase.getInstance().getContactsVoDao().queryBuilder().where(ContactsVoDao.Properties.Uid.eq(uid), ContactsVoDao.Properties.Type.eq(contactsType)).buildDelete().executeDeleteWithoutDetachingEntities();
            if (contactsType == 2) {
                SysMessageDaoMgr.getInstance().deleteMessages(uid);
            } else if(contactsType == 1) {
                MessageDaoMgr.getInstance().deleteMessagesByUid(uid);
            } else if(contactsType == 3) {
                SmMessageDaoMgr.getInstance().deleteMessages(uid);
            }
        } catch (Exception e) {
            ZLog.warnThrowable("deleteContacts error", e);
            IMLegoUtil.trace("imdb", "deleteContacts", "error", e.toString());
        }
    }
    
    /**
     * 判断数据库是否可用
     * @return boolean
     */
    public boolean isDatabaseAvailable() {
        return IMDatabase.getInstance().getContactsVoDao() != null;
    }
    
    /**
     * 根据用户uid来清除未读消息数
     * @param uid
     */
    public void clearUnreadCount(long uid) {
        if (!isDatabaseAvailable()) {
            return;
        }
        ContactsVo contactsVo = queryContact(uid);
        if (contactsVo != null) {
            contactsVo.setUnreadCount(0);
            replaceContacts(contactsVo, true);
        }
    }
    
    /**
     * 更新草稿和草稿的时间
     * @param uid 用户uid
     * @param infoId infoId
     * @param coterieId coterieId
     * @param message 草稿信息
     */
    public void saveDraft(long uid, String infoId, String coterieId, String message) {
        if (StringUtils.isEmptyString(message) || !isDatabaseAvailable()) {
            return;
        }
        boolean needInsert = false;
        boolean isNeedNotify = true;
        ContactsVo contactsVo = null;
        try {
            contactsVo = IMDatabase.getInstance().getContactsVoDao().queryBuilder().where(ContactsVoDao.Properties.Uid.eq(uid)).limit(1).unique();
        } catch (Exception e) {
            ZLog.warnThrowable("saveDraft error", e);
            IMLegoUtil.trace("imdb", "saveDraft", "error", e.toString());
        }
        if (contactsVo != null) {
            // 表示当前的草稿和之前的是一样的，不需要通知
            if (contactsVo.getDraft() != null && contactsVo.getDraft().equals(message)) {
                isNeedNotify = false;
            } else {
                contactsVo.setDraft(message);
                contactsVo.setTime(System.currentTimeMillis());
            }
        } else {
            contactsVo = new ContactsVo();
            contactsVo.setUid(uid);
            contactsVo.setType(1);
            contactsVo.setUnreadCount(0);
            contactsVo.setDraft(message);
            contactsVo.setTime(System.currentTimeMillis());
            needInsert = true;
        }
        // infoId 非空时同时设置 infoId 和 coterieId
        if (!StringUtils.isEmptyString(infoId)) {
            contactsVo.setInfoId(infoId);
            contactsVo.setCoterieId(coterieId);
        }
        // 需要插入
        if (needInsert) {
            insertContacts(contactsVo, isNeedNotify);
        } else {
            replaceContacts(contactsVo, isNeedNotify);
        }
    }
    
    /**
     * 删除会话草稿
     * @param uid 用户uid
     * @param infoId infoId
     * @param coterieId coterieId
     */
    public void deleteDraft(long uid, String infoId, String coterieId) {
        if (!isDatabaseAvailable()) {
            return;
        }
        ContactsVo contactsVo = null;
        try {
            contactsVo = IMDatabase.getInstance().getContactsVoDao().queryBuilder().where(ContactsVoDao.Properties.Uid.eq(uid)).limit(1).unique();
        } catch (Exception e) {
            ZLog.warnThrowable("deleteDraft error", e);
            IMLegoUtil.trace("imdb", "deleteDraft", "error", e.toString());
        }
        // 会话存在且有草稿时才清除草稿
        if (contactsVo != null && !StringUtils.isEmptyString(contactsVo.getDraft())) {
            contactsVo.setDraft(null);
            if (contactsVo.getMessage() != null) {
                contactsVo.setTime(contactsVo.getMessage().getTime());
            } else {
                contactsVo.setTime(System.currentTimeMillis());
            }
            // infoId 有效时同时设置 infoId 和 coterieId
            if (UtilGetter.getParseUtil().parseLong(infoId, 0L) > 0) {
                contactsVo.setInfoId(infoId);
                contactsVo.setCoterieId(coterieId);
            }
            replaceContacts(contactsVo, true);
        }
    }
    
    /**
     * 查询会话实体信息--通过会话id
     * @param uid 会话id
     * @return 会话实体信息
     */
    public ContactsVo queryContact(Long uid) {
        if (uid == null || !isDatabaseAvailable()) {
            return null;
        }
        ContactsVo contactsVo = null;
        try {
            contactsVo = IMDatabase.getInstance().getContactsVoDao().queryBuilder().where(ContactsVoDao.Properties.Uid.eq(uid)).limit(1).unique();
        } catch (Exception e) {
            ZLog.warnThrowable("queryContacts error", e);
            IMLegoUtil.trace("imdb", "queryContacts", "error", e.toString());
        }
        return contactsVo;
    }
    
    /**
     * 查询会话实体信息
     * @param uid 会话id
     * @param type 会话类型
     * @return 会话实体信息
     */
    public ContactsVo queryContactByType(Long uid, int type) {
        if (uid == null || !isDatabaseAvailable()) {
            return null;
        }
        ContactsVo contactsVo = null;
        try {
            contactsVo = IMDatabase.getInstance().getContactsVoDao().queryBuilder().where(ContactsVoDao.Properties.Uid.eq(uid)).where(ContactsVoDao.Properties.Type.eq(type)).limit(1).unique();
        } catch (Exception e) {
            ZLog.warnThrowable("queryContacts error", e);
            IMLegoUtil.trace("imdb", "queryContacts", "error", e.toString());
        }
        return contactsVo;
    }
    
    /**
     * 查询会话实体信息列表--根据会话时间
     * @param uid 会话时间的查询起点
     * @param num 条数
     * @return 会话实体信息列表
     */
    public List<ContactsVo> queryContacts(long uid, int num) {
        if (!isDatabaseAvailable()) {
            return null;
        }
        List<ContactsVo> contactsVos = null;
        try {
            contactsVos = IMDatabase.getInstance().getContactsVoDao().queryBuilder().where(ContactsVoDao.Properties.Time.lt(uid)).orderDesc(ContactsVoDao.Properties.Time).limit(num).list();
        } catch (Exception e) {
            ZLog.warnThrowable("queryContacts error", e);
            IMLegoUtil.trace("imdb", "queryContacts", "error", e.toString());
        }
        return contactsVos;
    }
    
    /**
     * 查询会话实体列表--根据类型, 按会话时间从查询起点开始查询
     * @param uid 会话时间的查询起点
     * @param num 条数
     * @param types 会话类型
     * @return 会话实体列表
     */
    public List<ContactsVo> queryContactsByType(long uid, int num, int[] types) {
        if (!isDatabaseAvailable()) {
            return null;
        }
        List<ContactsVo> contactsVos = null;
        try {
            QueryBuilder<ContactsVo> builder = IMDatabase.getInstance().getContactsVoDao().queryBuilder().where(ContactsVoDao.Properties.Time.lt(uid));
            if (types != null && types.length > 0) {
                List<Integer> typeList = new ArrayList<>();
                for(int type: types) {
                    typeList.add(type);
                }
                builder.where(ContactsVoDao.Properties.Type.in(typeList));
            }
            contactsVos = builder.orderDesc(ContactsVoDao.Properties.Time).limit(num).list();
        } catch (Exception e) {
            ZLog.warnThrowable("queryContactsByType error", e);
            IMLegoUtil.trace("imdb", "queryContactsByType", "error", e.toString());
        }
        return contactsVos;
    }
    
    /**
     * 更新已读时间
     * @param uid 用户uid
     * @param targetReadTime 已读时间
     */
    public void updateTargetReadTime(long uid, long targetReadTime) {
        if (!isDatabaseAvailable()) {
            return;
        }
        ContactsVo contactsVo = queryContact(uid);
        if (contactsVo != null) {
            contactsVo.setTargetReadTime(targetReadTime);
            replaceContacts(contactsVo, false);
        }
    }

    public List<ContactsVo> queryContactsLocallyWithUnread(List<Long> ids) {
        if (!isDatabaseAvailable()) {
            return null;
        }
        List<ContactsVo> contactsVos = null;
        try {
            QueryBuilder<ContactsVo> queryBuilder = IMDatabase.getInstance().getContactsVoDao().queryBuilder();
            if (ids != null && !ids.isEmpty()) {
                queryBuilder.where(ContactsVoDao.Properties.Uid.in(ids));
            }
            queryBuilder.where(ContactsVoDao.Properties.UnreadCount.gt(0)).orderDesc(ContactsVoDao.Properties.Time).limit(1000);
            contactsVos = queryBuilder.list();
        } catch (Exception e) {
            ZLog.warnThrowable("queryContactsLocallyWithUnread error", e);
            IMLegoUtil.trace("imdb", "queryContactsLocallyWithUnread", "error", e.toString());
        }
        return contactsVos;
    }

    @Nullable
    public List<ContactsVo> queryNonStickyContacts(long uid, int num) {
        if (!isDatabaseAvailable()) {
            return null;
        }
        List<ContactsVo> contactsVos = null;
        try {
            contactsVos = IMDatabase.getInstance().getContactsVoDao().queryBuilder()
                    .where(ContactsVoDao.Properties.Time.lt(uid)).where(ContactsVoDao.Properties.Type.eq(1))
                    .whereOr(ContactsVoDao.Properties.StickyTopMark.isNull(),
                            ContactsVoDao.Properties.StickyTopMark.notEq("1"))
                    .orderDesc(ContactsVoDao.Properties.Time).limit(num).list();
        } catch (Exception e) {
            ZLog.warnThrowable("queryContacts error", e);
            IMLegoUtil.trace("imdb", "queryContactsWithoutStickyTopOnly", "error", e.toString());
        }
        return contactsVos;
    }

    @Nullable
    public List<ContactsVo> queryNonStickyContactsOfType(long lastContactVoTime, int querySize) {
        if (!isDatabaseAvailable()) {
            return null;
        }
        List<ContactsVo> contactsVos = null;
        try {
            contactsVos = IMDatabase.getInstance().getContactsVoDao().queryBuilder()
                    .where(ContactsVoDao.Properties.Time.lt(lastContactVoTime)).where(ContactsVoDao.Properties.Type.eq(1))
                    .whereOr(ContactsVoDao.Properties.StickyTopMark.isNull(),
                            ContactsVoDao.Properties.StickyTopMark.notEq("1"))
                    .orderDesc(ContactsVoDao.Properties.Time).limit(querySize).list();
        } catch (Exception e) {
            ZLog.warnThrowable("queryContacts error", e);
            IMLegoUtil.trace("imdb", "queryContactsWithoutStickyTopOnly", "error", e.toString());
        }
        return contactsVos;
    }

    @Nullable
    public List<ContactsVo> queryStickyTopContacts() {
        if (!isDatabaseAvailable()) {
            return null;
        }
        List<ContactsVo> contactsVos = null;
        try {
            contactsVos = IMDatabase.getInstance().getContactsVoDao().queryBuilder().where(ContactsVoDao.Properties.StickyTopMark.eq("1")).where(ContactsVoDao.Properties.Type.eq(1)).orderDesc(ContactsVoDao.Properties.Time).limit(100).list();
            if (contactsVos != null) {
                Collections.sort(contactsVos, new Comparator<ContactsVo>() {
                    @Override
                    public int compare(ContactsVo o1, ContactsVo o2) {
                        if (o1 == null) {
                            return 1;
                        }
                        if (o2 == null) {
                            return -1;
                        }
                        long leftVoValue = Math.max(ParseUtils.longValueOrZero(o1.getTime()), ParseUtils.longValueOrZero(o1.getStickyTopOperationTime()));
                        long rightVoValue = Math.max(ParseUtils.longValueOrZero(o2.getTime()), ParseUtils.longValueOrZero(o2.getStickyTopOperationTime()));
                        return Long.compare(rightVoValue, leftVoValue);
                    }
                });
            }
        } catch (Exception e) {
            ZLog.warnThrowable("queryContacts error", e);
            IMLegoUtil.trace("imdb", "queryContactsWithStickyTopOnly", "error", e.toString());
        }
        return contactsVos;
    }
    
    @Nullable
    public List<ContactsVo> queryStickyTopContactsAll() {
        if (!isDatabaseAvailable()) {
            return null;
        }
        List<ContactsVo> contactsVos = null;
        try {
            contactsVos = IMDatabase.getInstance().getContactsVoDao().queryBuilder().where(ContactsVoDao.Properties.StickyTopMark.eq("1")).orderDesc(ContactsVoDao.Properties.Time).limit(100).list();
            if (contactsVos != null) {
                Collections.sort(contactsVos, new Comparator<ContactsVo>() {
                    @Override
                    public int compare(ContactsVo o1, ContactsVo o2) {
                        if (o1 == null) {
                            return 1;
                        }
                        if (o2 == null) {
                            return -1;
                        }
                        long leftVoValue = Math.max(ParseUtils.longValueOrZero(o1.getTime()), ParseUtils.longValueOrZero(o1.getStickyTopOperationTime()));
                        long rightVoValue = Math.max(ParseUtils.longValueOrZero(o2.getTime()), ParseUtils.longValueOrZero(o2.getStickyTopOperationTime()));
                        return Long.compare(rightVoValue, leftVoValue);
                    }
                });
            }
        } catch (Exception e) {
            ZLog.warnThrowable("queryContacts error", e);
            IMLegoUtil.trace("imdb", "queryContactsWithStickyTopOnly", "error", e.toString());
        }
        return contactsVos;
    }
}
