package com.ralsavex.im.sdk.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.im.sdk.ZZIM;
import com.ralsavex.im.sdk.config.ConfigParam;
import com.ralsavex.im.sdk.db.IMDatabase;
import com.ralsavex.im.sdk.db.bean.ContactsVo;
import com.ralsavex.im.sdk.db.bean.MessageVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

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
}
