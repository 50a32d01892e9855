package com.ralsavex.im.sdk.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.im.sdk.ZZIM;
import com.ralsavex.im.sdk.config.ConfigParam;
import com.ralsavex.im.sdk.db.DBOpenHelper;
import com.ralsavex.im.sdk.db.IMDatabase;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.MessageVo;
import com.ralsavex.im.sdk.db.greendao.DaoMaster;
import com.ralsavex.im.sdk.db.greendao.MessageVoDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The IM client's store: a received chat message goes into the user's SQLite database and makes its conversation. */
@RunWith(AppTestRunner.class)
public class IMDatabaseTest {

    private static MessageVo received(long clientId, Long from, long time, String text) {
        MessageVo vo = new MessageVo();
        vo.setClientId(clientId);
        vo.setTargetUid(from);
        vo.setIsReceived(true);
        vo.setReadStatus(1);
        vo.setType(1);
        vo.setTime(time);
        vo.setTextContent(text);
        return vo;
    }

    @Test
    public void receivedMessagesMakeAConversationAndADraftAndDeleteAreKept() {
        ZZIM.init(RuntimeEnvironment.getApplication(), ConfigParam.builder().build());
        assertTrue(IMDatabase.getInstance().switchUser("1001"));
        MessageDaoMgr messages = MessageDaoMgr.getInstance();
        ContactsDaoMgr contacts = ContactsDaoMgr.getInstance();

        messages.saveMessage(received(1L, 2002L, 1000L, "hello"), true, true);
        messages.saveMessage(received(2L, 2002L, 2000L, "still there?"), true, true);
        // A message with no peer is dropped, not stored.
        messages.saveMessage(received(3L, null, 3000L, "lost"), true, true);

        ContactsVo contact = contacts.queryContact(2002L);
        assertEquals(Integer.valueOf(2), contact.getUnreadCount());
        assertEquals(Long.valueOf(2000L), contact.getTime());
        assertEquals("still there?", contact.getLatestMessage().getTextContent());
        List<MessageVo> page = messages.queryMsgByUid(2002L, 0, 20);
        assertEquals(2, page.size());
        assertEquals("hello", page.get(0).getTextContent());
        assertNull(messages.queryMsgByClientId(3L));

        contacts.saveDraft(2002L, null, null, "typing");
        assertEquals("typing", contacts.queryContact(2002L).getDraft());
        assertEquals(1, contacts.queryContacts(Long.MAX_VALUE, 10).size());

        contacts.deleteContacts(2002L, 1);
        assertNull(contacts.queryContact(2002L));
        assertTrue(messages.queryMsgByUid(2002L, 0, 20).isEmpty());
    }

    @Test
    public void aDatabaseFromSchemaVersionOneUpgradesToTheCurrentVersion() {
        ZZIM.init(RuntimeEnvironment.getApplication(), ConfigParam.builder().build());
        SQLiteDatabase sqlite = SQLiteDatabase.create(null);
        Database db = new StandardDatabase(sqlite);
        db.execSQL("CREATE TABLE MESSAGE_VO (CLIENT_ID INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE CONTACTS_VO (UID INTEGER PRIMARY KEY)");

        new DBOpenHelper(RuntimeEnvironment.getApplication(), "upgrade-imdb", null)
                .onUpgrade(db, 1, DaoMaster.SCHEMA_VERSION);
        MessageDaoMgr.getInstance().setPendingUnknownParse(false);

        Cursor cursor = sqlite.rawQuery("SELECT * FROM CONTACTS_VO LIMIT 0", null);
        try {
            assertTrue(cursor.getColumnIndex("STICKY_TOP_MARK") >= 0);
            assertTrue(cursor.getColumnIndex("SM_MSG_CLIENT_ID") >= 0);
        } finally {
            cursor.close();
            sqlite.close();
        }
    }

    @Test
    public void reparsingMoreThanAPageOfUnknownMessagesParsesThemAll() throws InterruptedException {
        ZZIM.init(RuntimeEnvironment.getApplication(), ConfigParam.builder().build());
        MessageDaoMgr messages = MessageDaoMgr.getInstance();
        messages.setPendingUnknownParse(false);
        assertTrue(IMDatabase.getInstance().switchUser("1003"));
        List<MessageVo> unknown = new ArrayList<>();
        for (long i = 1; i <= 25; i++) {
            MessageVo vo = received(i, 2002L, i * 1000L, null);
            vo.setOriginalContent("<msg n=\"peer\"><text c=\"text " + i + "\"/></msg>");
            vo.setUnknowType(true);
            unknown.add(vo);
        }
        assertTrue(messages.insertOrReplaceMsgList(unknown));

        messages.setPendingUnknownParse(true);
        messages.reparseUnknownMessages();

        long stillUnknown = -1;
        for (int wait = 0; wait < 100 && stillUnknown != 0; wait++) {
            Thread.sleep(100);
            synchronized (messages) {
                stillUnknown = IMDatabase.getInstance().getMessageVoDao().queryBuilder()
                        .where(MessageVoDao.Properties.UnknowType.eq(true)).count();
            }
        }
        assertEquals(0, stillUnknown);
        assertEquals("text 1", messages.queryMsgByClientId(1L).getTextContent());
    }
}
