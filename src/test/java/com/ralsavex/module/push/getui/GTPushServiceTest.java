package com.ralsavex.module.push.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.push.core.ZZPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** A Getui pass-through message reaches the app's push receivers as the common push broadcast. */
@RunWith(AppTestRunner.class)
public class GTPushServiceTest {

    @Test
    public void aPassThroughMessageIsHandedOnAndAnEmptyOneIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        GTPushService service = Robolectric.setupService(GTPushService.class);

        GTTransmitMessage empty = new GTTransmitMessage();
        empty.setPayload(new byte[0]);
        service.onReceiveMessageData(app, empty);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload("{\"title\":\"降价提醒\"}".getBytes(StandardCharsets.UTF_8));
        service.onReceiveMessageData(app, message);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent intent = sent.get(0);
        assertEquals("com.dortefen.ralsavex.push.common", intent.getAction());
        assertEquals(4, intent.getIntExtra("push_action", -1));
        ZZPushMessage pushed = intent.getParcelableExtra("push_value");
        assertEquals("{\"title\":\"降价提醒\"}", pushed.getContent());
        assertEquals(4096, pushed.getCHANNEL());
    }
}
