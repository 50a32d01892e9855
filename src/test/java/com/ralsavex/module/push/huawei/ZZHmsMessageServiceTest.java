package com.ralsavex.module.push.huawei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.huawei.hms.push.RemoteMessage;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.push.core.CommonsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * ZZHmsMessageService (declared for HMS's messaging event) keeps a new token and hands it on, keeps
 * the last token when HMS hands an empty one, and hands a notification message to the app's push
 * receivers; a message without a notification is handed to nobody.
 */
@RunWith(AppTestRunner.class)
public class ZZHmsMessageServiceTest {

    @After
    public void tearDown() {
        CommonsUtil.getSp(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @Test
    public void aNewTokenIsKeptAndANotificationIsHandedOn() {
        Application app = RuntimeEnvironment.getApplication();
        ZZHmsMessageService service = Robolectric.setupService(ZZHmsMessageService.class);
        int before = shadowOf(app).getBroadcastIntents().size();

        service.onNewToken("HW-TOKEN-1");
        service.onNewToken("");
        assertEquals("HW-TOKEN-1", CommonsUtil.getString(app, "hw_token", null));
        service.onMessageReceived(new RemoteMessage(null));
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("降价提醒", 7)));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(before + 3, sent.size());
        assertEquals("HW-TOKEN-1", sent.get(before).getStringExtra("push_value"));
        assertEquals("HW-TOKEN-1", sent.get(before + 1).getStringExtra("push_value"));
        Intent message = sent.get(before + 2);
        assertEquals(3, message.getIntExtra("push_action", -1));
        assertEquals(256, message.getIntExtra("push_ext_channel", 0));
        RemoteMessage pushed = message.getParcelableExtra("push_value");
        assertEquals("降价提醒", pushed.getNotification().getTitle());
    }
}
