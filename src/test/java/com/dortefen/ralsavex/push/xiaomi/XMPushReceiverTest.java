package com.dortefen.ralsavex.push.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.push.core.CommonsUtil;
import com.ralsavex.module.push.core.ZZPushActivity;
import com.ralsavex.module.push.core.ZZPushMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

/**
 * XMPushReceiver (declared in the manifest) keeps the token of a successful registration and hands
 * it to the app's push receivers, and opens the push page with a tapped notification's content.
 */
@RunWith(AppTestRunner.class)
public class XMPushReceiverTest {

    @After
    public void tearDown() {
        CommonsUtil.getSp(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @Test
    public void aRegistrationIsKeptAndATappedNotificationOpensThePushPage() {
        Application app = RuntimeEnvironment.getApplication();
        XMPushReceiver receiver = new XMPushReceiver();
        int before = shadowOf(app).getBroadcastIntents().size();

        MiPushCommandMessage registered = new MiPushCommandMessage();
        ReflectionHelpers.setField(registered, "command", "register");
        ReflectionHelpers.setField(registered, "commandArguments", Collections.singletonList("XM-REG-1"));
        receiver.onCommandResult(app, registered);
        assertEquals("XM-REG-1", CommonsUtil.getString(app, "xm_token", null));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(before + 1, sent.size());
        assertEquals("XM-REG-1", sent.get(before).getStringExtra("push_value"));

        MiPushMessage tapped = new MiPushMessage();
        ReflectionHelpers.setField(tapped, "content", "{\"url\":\"zljgo://home\"}");
        receiver.onNotificationMessageClicked(app, tapped);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ZZPushActivity.class.getName(), opened.getComponent().getClassName());
        ZZPushMessage message = opened.getParcelableExtra("push_value");
        assertEquals("{\"url\":\"zljgo://home\"}", message.getContent());
    }
}
