package com.ralsavex.im.sdk.db.manager;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.sdk.core.IMApi;
import com.ralsavex.im.sdk.core.notify.dispater.UnreadCountNotifyDispatcher;
import com.ralsavex.im.sdk.core.parser.MessageXmlParser;
import com.ralsavex.im.sdk.db.IMDatabase;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.greendao.MessageVoDao;
import com.ralsavex.im.sdk.utils.ParseUtils;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 消息表数据库操作
 */
public class MessageDaoMgr {

    private static MessageDaoMgr instance = null;

    private boolean needReParseUnknownMsg = false;

    private MessageDaoMgr() {
    }

    /**
     * 获取instance
     */
    public static MessageDaoMgr getInstance() {
        // Double-checked locking creates the single instance only once when the first calls happen
        // at the same time.
        if (instance == null) {
            synchronized (MessageDaoMgr.class) {
                if (instance == null) {
                    instance = new MessageDaoMgr();
                }
            }
        }
        return instance;
    }

    /**
     * 将消息放入到消息表中
     *
     * @param message 消息对象
     * @param needCreateContact 如果没有对应的联系人表项是否需要新建
     * @param needUpdateTime 是否需要更新联系人表最新消息的时间
     */
    public void saveMessage(MessageVo message, boolean needCreateContact, boolean needUpdateTime) {
        if (!isDbReady()) {
            return;
        }

        if (message == null) {
            return;
        }

        // A message without a target uid is dropped. The current stack is traced so the caller can
        // be identified.
        if (message.getTargetUid() == null) {
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement e : new Throwable().getStackTrace()) {
                sb.append(e.toString()).append("\n");
            }
            IMLegoUtil.trace("imdb", "saveMessage", "stacktrace", sb.toString());
            return;
        }

        boolean isAddContact = false;
        boolean isContactExist = false;
        ContactsDaoMgr contactsDaoMgr = ContactsDaoMgr.getInstance();
        ContactsVo oldContact = contactsDaoMgr.queryContact(message.getTargetUid());
        if (oldContact != null) {
            isContactExist = true;
        }

        //系统消息记录到消息表但是不记录到联系人表中
        if (message.getType() != null && message.getType() >= 1000) {
            boolean result = getInstance().insertOrReplaceMsg(message);
            if (result && oldContact != null && UtilGetter.getParseUtil().parseLong(message.getInfoId(), 0L) > 0) {
                //只更新最新一条圈子消息,不记入会话区未读
                oldContact.setInfoId(message.getInfoId());
                oldContact.setCoterieId(message.getCoterieId());
                contactsDaoMgr.replaceContacts(oldContact,needUpdateTime);
            }
            return;
        }

        //判断是是否需要更新会话
        if (oldContact != null) {
            // 新消息到来，或同一条最新消息再次保存时更新会话
            if (oldContact.getTime() < message.getTime()
                    || oldContact.getTime().equals(message.getTime()) && oldContact.getLatestMessage() != null
                    && ParseUtils.longValueOrZero(oldContact.getLatestMessage().getClientId()) ==
                    ParseUtils.longValueOrZero(message.getClientId())) {
                oldContact.setTime(message.getTime());
                oldContact.setLatestMessage(message);
                if (UtilGetter.getParseUtil().parseLong(message.getInfoId(), 0L) > 0) {
                    oldContact.setInfoId(message.getInfoId());
                }
                oldContact.setCoterieId(message.getCoterieId());
                needUpdateTime = true;
            } else {
                needUpdateTime = false;
            }
        } else if (needCreateContact) {
            // 如果需要新建会话，要处理联系人不存在的情况
            oldContact = new ContactsVo();
            oldContact.setUid(message.getTargetUid());
            oldContact.setType(1);
            oldContact.setTime(message.getTime());
            oldContact.setLatestMessage(message);
            oldContact.setInfoId(message.getInfoId());
            oldContact.setCoterieId(message.getCoterieId());
            isAddContact = true;
        }

        // A read status of 1 counts as unread: the contact's unread count goes up by one and the
        // contact time is written even if the message is not newer. This applies only when a
        // contact exists or was just created.
        if (oldContact != null && message.getReadStatus() != null && message
                .getReadStatus() == 1) {
            // 消息未读要添加未读数统计
            IMApi.getContactsProxy().setUnreadCount(message.getTargetUid(), IMApi.getContactsProxy().getUnreadCount(message.getTargetUid()) + 1);
            UnreadCountNotifyDispatcher.getInstance().notifyUnreadCountChanged();
            needUpdateTime = true;
        }
        ZLog.info("messageDaoMgr saveMessage");
        boolean result = getInstance().insertOrReplaceMsg(message);
        // The contact is written only after the message write succeeds. An existing contact is
        // replaced. A new one is inserted only if it was created above. With no contact and
        // needCreateContact false, nothing is written to the contacts table.
        if (result && oldContact != null) {
            ZLog.infoFormat("messageDaoMgr saveContacts:%b", needUpdateTime);
            if (isContactExist) {
                contactsDaoMgr.replaceContacts(oldContact, needUpdateTime);
            } else {
                if (isAddContact) {
                    contactsDaoMgr.insertContacts(oldContact, needUpdateTime);
                }
            }
        }
    }

    /**
     * 标记需要下线的消息
     */
    public void markMessagesBackward(long clientId, long targetUid) {
        if (!isDbReady()) {
            return;
        }
        QueryBuilder<MessageVo> qb = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
        qb.where(MessageVoDao.Properties.ClientId.eq(clientId));
        qb.where(MessageVoDao.Properties.TargetUid.eq(targetUid));
        List<MessageVo> msgList = qb.build().list();
        // Matching rows are flagged in memory and then written back in one batch.
        if (msgList != null) {
            for (MessageVo messageVo : msgList) {
                messageVo.setIsBackward(true);
            }
            IMDatabase.getInstance().getMessageVoDao().updateInTx(msgList);
        }
    }

    /**
     * 将消息放入到消息表中
     *
     * @param msg 消息对象
     */
    public boolean insertOrReplaceMsg(MessageVo msg) {
        // A write failure is logged and reported as false rather than thrown, and saveMessage
        // relies on this to skip the contact update.
        if (!isDbReady()) {
            return false;
        }

        try {
            IMDatabase.getInstance().getMessageVoDao().insertOrReplace(msg);
            return true;
        } catch (Exception e) {
            ZLog.warnThrowable("insert or replace message error", e);
            IMLegoUtil.trace("imdb", "insertOrReplaceMsg", "error", e.toString());
        }

        return false;
    }

    /**
     * 将消息放入到消息表中
     *
     * @param msg 消息对象
     */
    public boolean insertOrReplaceMsgList(List<MessageVo> msg) {
        // A null or empty list returns false without touching the database.
        if (msg == null || msg.isEmpty() || !isDbReady()) {
            return false;
        }

        try {

            IMDatabase.getInstance().getMessageVoDao().insertOrReplaceInTx(msg);
            return true;
        } catch (Exception e) {
            ZLog.warnThrowable("insert or replace message error", e);
            IMLegoUtil.trace("imdb", "insertOrReplaceMsgList", "error", e.toString());
        }

        return false;
    }

    /**
     * 删除消息，根据Uid删除
     *
     * @param uid 对方uid
     */
    public void deleteMessagesByUid(long uid) {

        if (!isDbReady()) {
            return;
        }
        try {
            QueryBuilder<MessageVo> qb = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
            qb.where(MessageVoDao.Properties.TargetUid.eq(uid)).buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            ZLog.warnThrowable("message deleteMessageByUid error", e);
            IMLegoUtil.trace("imdb", "delMsgByUid", "error", e.toString());
        }
    }

    /**
     * 删除消息，根据服务端消息id删除 (the table holds no owner column: each user has a database of
     * its own, and the only caller passes the id of the withdrawn message)
     *
     * @param myuid 被撤回消息的服务端id
     */
    public void deleteMessagesByOwner(long myuid) {
        if (!isDbReady()) {
            return;
        }
        QueryBuilder<MessageVo> qb = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
        qb.where(MessageVoDao.Properties.ServerId.eq(myuid)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 判断消息是否存在
     *
     * @param clientId 消息的clientId
     */
    public boolean isMsgExist(long clientId) {
        if (!isDbReady()) {
            return false;
        }
        try {
            QueryBuilder<MessageVo> queryBuilder = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
            queryBuilder.where(MessageVoDao.Properties.ClientId.eq(clientId));
            long count = queryBuilder.count();

            return count > 0;
        } catch (Exception e) {
            ZLog.warnThrowable("message isExist error", e);
            IMLegoUtil.trace("imdb", "isMsgExist", "error", e.toString());
        }

        return false;
    }

    /**
     * 通过clientId查询消息
     *
     * @param clientId clientId
     */
    public MessageVo queryMsgByClientId(long clientId) {
        if (!isDbReady()) {
            return null;
        }
        try {
            return IMDatabase.getInstance().getMessageVoDao().load(clientId);
        } catch (Exception e) {
            ZLog.warnThrowable("message queryByClientId error", e);
            IMLegoUtil.trace("imdb", "queryMsgByClientId", "error", e.toString());
        }

        return null;
    }

    /**
     * 和某人聊天的记录的最后一条消息
     */
    public MessageVo getContactsLatestMessage(long uid) {
        if (!isDbReady()) {
            return null;
        }
        try {
            QueryBuilder<MessageVo> qb = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
            qb.where(MessageVoDao.Properties.TargetUid.eq(uid));
            qb.where(MessageVoDao.Properties.Type.lt(1000));
            qb.orderDesc(MessageVoDao.Properties.Time);
            qb.limit(1);
            List<MessageVo> msgList = qb.list();
            if (msgList != null && !msgList.isEmpty()) {
                return msgList.get(0);
            }
        } catch (Exception e) {
            ZLog.warnThrowable("message getContactsLatestMessage error", e);
            IMLegoUtil.trace("imdb", "getLatestMsg", "error", e.toString());
        }
        return null;
    }

    /**
     * 获取最新的消息time
     */
    public long getLatestMessageTime() {
        // Returns 0 when the database is not ready, when nothing matches, or when the query fails.
        if (!isDbReady()) {
            return 0;
        }
        try {
            QueryBuilder<MessageVo> qb = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
            qb.where(MessageVoDao.Properties.IsReceived.eq(true));
            qb.where(MessageVoDao.Properties.Type.le(100));
            qb.orderDesc(MessageVoDao.Properties.Time);
            qb.limit(1);
            List<MessageVo> msgList = qb.list();
            if (msgList != null && !msgList.isEmpty()) {
                return msgList.get(0).getTime();
            }
        } catch (Exception e) {
            ZLog.warnThrowable("message getLatestMessageTime error", e);
            IMLegoUtil.trace("imdb", "getLatestMessageTime", "error", e.toString());
        }
        return 0;
    }

    /**
     * 和某人聊天中收到的未读消息
     */
    public List<MessageVo> getUnreadReceivedMessages(long uid) {
        // Returns null both when the database is not ready and when the query fails.
        if (!isDbReady()) {
            return null;
        }
        try {
            QueryBuilder<MessageVo> qb = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
            qb.where(MessageVoDao.Properties.TargetUid.eq(uid));
            qb.where(MessageVoDao.Properties.ReadStatus.eq(1));
            qb.where(MessageVoDao.Properties.IsReceived.eq(true));
            qb.orderDesc(MessageVoDao.Properties.Time);
            return qb.list();
        } catch (Exception e) {
            ZLog.warnThrowable("getUnreadReceivedMessages error", e);
            IMLegoUtil.trace("imdb", "getUnreadReceivedMessages", "error", e.toString());
        }
        return null;
    }

    /**
     * 更新消息的发送状态，不需要监听
     *
     * @param message     message
     * @param sendStatues sendStatues
     */
    public void updateMessageSendStatus(MessageVo message, int sendStatues) {
        if (!isDbReady()) {
            return;
        }
        try {
            // The status goes through saveMessage with needCreateContact false. This only updates
            // a contact that already exists and never creates one.
            message.setSendStatus(sendStatues);
            saveMessage(message, false, true);
        } catch (Exception e) {
            ZLog.warnThrowable("message updateMessageSendStatus error", e);
            IMLegoUtil.trace("imdb", "updateMsgSendStatus", "error", e.toString());
        }
    }

    public void setMsgReadByUid(long toUid, long msgTime) {
        if (!isDbReady()) {
            return;
        }
        try {
            QueryBuilder<MessageVo> qb = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
            qb.where(MessageVoDao.Properties.TargetUid.eq(toUid));
            qb.where(MessageVoDao.Properties.SendStatus.eq(4));
            qb.where(MessageVoDao.Properties.Time.le(msgTime));
            List<MessageVo> messageVos = qb.list();
            if (messageVos == null || messageVos.isEmpty()) {
                return;
            }

            // Only messages with send status 4 that fall within msgTime for this uid are moved to
            // 5. An empty match writes nothing.
            for (MessageVo vo : messageVos) {
                vo.setSendStatus(5);
            }
            insertOrReplaceMsgList(messageVos);
        } catch (Exception e) {
            ZLog.warnThrowable("message setReadByUid error", e);
            IMLegoUtil.trace("imdb", "setMsgReadByUid", "error", e.toString());
        }
    }

    /**
     * 查询消息。加入时间排序，不需要为异步
     *
     * @param uid          uid
     * @param beforeMsgId  optional, 大于0时只查询时间早于该值的消息
     * @param count optional, 每页返回消息数量
     */
    public List<MessageVo> queryMsgByUid(long uid, long beforeMsgId, int count) {
        if (!isDbReady()) {
            return null;
        }
        try {
            QueryBuilder<MessageVo> qb = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
            qb.where(MessageVoDao.Properties.TargetUid.eq(uid));
            // A beforeMsgId of 0 or below means no time bound, so the latest page is returned.
            if (beforeMsgId > 0) {
                qb.where(MessageVoDao.Properties.Time.lt(beforeMsgId));
            }
            qb.orderDesc(MessageVoDao.Properties.Time);
            // A count of zero or below falls back to a page size of 20.
            qb.limit(count <= 0 ? 20 : count);
            List<MessageVo> msgList = qb.list();
            if (msgList != null && !msgList.isEmpty()) {
                // The fetched page is reversed before it is returned. A null or empty result is
                // returned as is.
                Collections.reverse(msgList);
            }
            return msgList;
        } catch (Exception e) {
            ZLog.warnThrowable("message queryMessageByUid error", e);
            IMLegoUtil.trace("imdb", "queryMsgByUid", "error", e.toString());
        }
        return null;
    }

    /**
     * 查询消息。加入时间排序，不需要为异步
     */
    public List<Long> queryMsgServerIdList(long uid, long beforeMsgId, int count) {
        if (!isDbReady()) {
            return null;
        }

        // Values below 10000000000 are treated as having too few digits and are scaled to 13
        // digits, ending in 999 so the whole last second is included. For example, 1700000000
        // becomes 1700000000999. Because 0 becomes 999, the > 0 check below still passes for it.
        // Only negative input skips the time filter.
        if (beforeMsgId < 10000000000L) {
            // 位数太少，转换为13位
            beforeMsgId = beforeMsgId * 1000 + 999;
        }

        try {
            QueryBuilder<MessageVo> qb = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
            qb.where(MessageVoDao.Properties.TargetUid.eq(uid));
            qb.where(MessageVoDao.Properties.IsReceived.eq(true));
            if (beforeMsgId > 0) {
                qb.where(MessageVoDao.Properties.Time.le(beforeMsgId));
            }
            qb.orderDesc(MessageVoDao.Properties.Time);
            qb.limit(count <= 0 ? 20 : count);
            List<MessageVo> msgList = qb.list();
            if (msgList != null && !msgList.isEmpty()) {
                List<Long> serverIds = new ArrayList<>();
                // Messages without a serverId are left out, so the result can be shorter than the
                // page size.
                for (MessageVo vo : msgList) {
                    if (vo.getServerId() != null) {
                        serverIds.add(vo.getServerId());
                    }
                }

                return serverIds;
            }
        } catch (Exception e) {
            ZLog.warnThrowable("message queryServerId error", e);
            IMLegoUtil.trace("imdb", "queryMsgServerIdList", "error", e.toString());
        }

        return null;
    }

    /**
     * Every public operation here becomes a no-op (returning false, null or 0) while the message
     * dao is not available.
     */
    private boolean isDbReady() {
        return IMDatabase.getInstance().getMessageVoDao() != null;
    }

    public void filterCloudMessageByClientMsgId(@NonNull List<MessageVo> list){
        ZLog.logFormat("filterCloudMessageByClientMsgId beforeSize=%s", list.size());
        List<Long> msgIds = new ArrayList<>();
        // Null entries and null clientIds are skipped. If no ids remain, the lookup returns null
        // and the list is left unchanged.
        for(MessageVo vo:list){
            if (vo == null || vo.getClientId() == null){
                continue;
            }
            msgIds.add(vo.getClientId());
        }
        List<MessageVo> msgList = getInstance().queryMessageByClientMsgIds(msgIds);
        if(msgList != null){
            Iterator<MessageVo> iterator = list.iterator();
            // Incoming messages are removed when a stored message with the same clientId already
            // has a serverId. Entries with a null clientId are kept.
            while (iterator.hasNext()){
                MessageVo vo = iterator.next();
                if (vo == null || vo.getClientId() == null){
                    continue;
                }

                for(MessageVo msg:msgList){
                    if(msg == null || msg.getServerId() == null){
                        continue;
                    }
                    if(vo.getClientId().equals(msg.getClientId())){
                        iterator.remove();
                        ZLog.logFormat("filterCloudMessageByClientMsgId deleteServerMsgByClientId=%s content=%s",vo.getClientId(),vo.getOriginalContent());
                    }
                }
            }
        }
        ZLog.logFormat("filterCloudMessageByClientMsgId afterSize=%s", list.size());
    }

    @Nullable
    public List<MessageVo> queryMessageByClientMsgIds(List<Long> msgClientIdList) {
        // An empty or null id list returns null without querying.
        if (msgClientIdList == null || msgClientIdList.isEmpty()){
            return null;
        }
        if (!isDbReady()) {
            return null;
        }
        try {
            QueryBuilder<MessageVo> builder = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
            builder.where(MessageVoDao.Properties.ClientId.in(msgClientIdList));
            return builder.list();
        } catch (Exception e) {
            ZLog.warnThrowable("message queryMessageByClientMsgIds error", e);
            IMLegoUtil.trace("imdb", "queryMessageByClientMsgIds", "error", e.toString());
        }
        return null;
    }

    /**
     * 重置消息状态
     */
    public void resetMsgSendStatus() {
        if (!isDbReady()) {
            return;
        }
        try {
            QueryBuilder<MessageVo> builder = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
            List<MessageVo> messages = builder.whereOr(MessageVoDao.Properties.SendStatus.eq(1), MessageVoDao.Properties.SendStatus.eq(6)).list();
            if (messages == null || messages.isEmpty()) {
                return;
            }
            LongSparseArray<MessageVo> sparseArray = new LongSparseArray<>();
            List<MessageVo> insertList = new ArrayList<>();
            for (MessageVo messageVo : messages) {
                messageVo.setSendStatus(2);
                // Messages are grouped by clientId. For each clientId, the entry with the latest
                // time goes through saveMessage so that its contact can be updated. Older entries
                // are only written back in one batch.
                MessageVo longSparseMsg = sparseArray.get(ParseUtils.longValueOrZero(messageVo.getClientId()));
                if (longSparseMsg == null) {
                    sparseArray.put(messageVo.getClientId(), messageVo);
                } else if (ParseUtils.longValueOrZero(longSparseMsg.getTime()) < ParseUtils.longValueOrZero(messageVo.getTime())) {
                    sparseArray.put(messageVo.getClientId(), messageVo);
                } else {
                    insertList.add(messageVo);
                }
            }
            // Each kept entry is saved with needCreateContact false, so a missing contact is not
            // created here.
            for (int i = 0; i < sparseArray.size(); i++) {
                updateMessageSendStatus(sparseArray.valueAt(i), 2);
            }
            insertOrReplaceMsgList(insertList);
        } catch (Exception e) {
            ZLog.warnThrowable("message resetSendStatus error", e);
            IMLegoUtil.trace("imdb", "resetMsgSendStatus", "error", e.toString());
        }
    }
    public void reparseUnknownMessages() {
        if (!isDbReady()) return;
        if (this.needReParseUnknownMsg) {
            // 只有应用内无法解析解析的消息才需要重新解析
            this.needReParseUnknownMsg = false;
            new Thread(() -> {
                // Locking on the singleton makes reparse threads started by separate calls run one
                // after another.
                synchronized (MessageDaoMgr.this) {
                    QueryBuilder<MessageVo> builder = IMDatabase.getInstance().getMessageVoDao().queryBuilder();
                    // 找到标记为未知类型的消息
                    builder.where(MessageVoDao.Properties.UnknowType.eq(true));
                    builder.where(MessageVoDao.Properties.IsReceived.eq(true));
                    builder.where(MessageVoDao.Properties.Type.eq(1));
                    final long total = builder.count();
                    QueryBuilder<MessageVo> pageBuilder = builder.orderDesc(MessageVoDao.Properties.Time)
                            .limit(20);
                    // The page count is rounded up so that a partial last page is read. For
                    // example, a total of 45 gives 3 pages of 20.
                    long pages = (long) Math.ceil(total * 1.0f / 20);
                    // Parsed rows leave the filter, so only rows still matching it are skipped.
                    int stillUnknown = 0;
                    for (int i = 0; i < pages; i++) {
                        List<MessageVo> msgList = pageBuilder.offset(stillUnknown).list();
                        // An empty page ends the whole thread, and any later pages are not read.
                        if (msgList == null || msgList.isEmpty()) return;
                        for (MessageVo vo : msgList) {
                            // The flag is cleared before parsing, and the batch write below stores
                            // both the flag and the parsed result.
                            vo.setUnknowType(false);
                            new MessageXmlParser(vo).parse();
                            if (Boolean.TRUE.equals(vo.getUnknowType()) && Integer.valueOf(1).equals(vo.getType())) {
                                stillUnknown++;
                            }
                        }
                        IMDatabase.getInstance().getMessageVoDao().insertOrReplaceInTx(msgList);
                    }
                }
            }).start();
        }
    }

    /**
     * 是否需要重新解析未解析消息
     */
    public void setPendingUnknownParse(boolean pending) {
        // Only arms the next reparseUnknownMessages call. It does not start parsing itself.
        this.needReParseUnknownMsg = pending;
    }
}
