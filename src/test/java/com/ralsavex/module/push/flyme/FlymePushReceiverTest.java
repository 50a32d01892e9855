package com.ralsavex.module.push.flyme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.push.core.ZZPushMessage;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * FlymePushReceiver (declared in the manifest) hands what the Meizu SDK delivers to the app's push
 * receivers: the push id of a registration, the content of an arrived notification; a registration
 * without a push id is handed on to nobody.
 */
@RunWith(AppTestRunner.class)
public class FlymePushReceiverTest {

    @Test
    public void theRegisteredPushIdAndAnArrivedNotificationAreHandedOn() {
        Application app = RuntimeEnvironment.getApplication();
        FlymePushReceiver receiver = new FlymePushReceiver();
        int before = shadowOf(app).getBroadcastIntents().size();

        receiver.onRegisterStatus(app, new RegisterStatus());
        assertEquals(before, shadowOf(app).getBroadcastIntents().size());

        RegisterStatus registered = new RegisterStatus();
        ReflectionHelpers.setField(registered, "pushId", "MZ-PUSH-1");
        receiver.onRegisterStatus(app, registered);
        MzPushMessage arrived = new MzPushMessage();
        ReflectionHelpers.setField(arrived, "selfDefineContentString", "{\"url\":\"zljgo://home\"}");
        receiver.onNotificationArrived(app, arrived);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(before + 2, sent.size());
        Intent token = sent.get(before);
        assertEquals("com.dortefen.ralsavex.push.common", token.getAction());
        assertEquals(2, token.getIntExtra("push_action", -1));
        assertEquals("MZ-PUSH-1", token.getStringExtra("push_value"));
        ZZPushMessage message = sent.get(before + 1).getParcelableExtra("push_value");
        assertEquals("{\"url\":\"zljgo://home\"}", message.getContent());
        assertEquals(65536, sent.get(before + 1).getIntExtra("push_ext_channel", 0));
    }
}
