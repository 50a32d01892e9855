package com.ralsavex.module.push.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * A tapped push opens ZZPushActivity as the vivo client opens it: the page hands the push on to the
 * app's push receivers and closes; a push without a payload is handed on to nobody.
 */
@RunWith(AppTestRunner.class)
public class ZZPushActivityTest {

    private static Intent tappedPush(Application app, String payload) {
        Intent intent = new Intent(app, ZZPushActivity.class);
        intent.setAction("com.dortefen.ralsavex.push.common");
        intent.putExtra("action_channel", "16777216");
        intent.putExtra("payload", payload);
        return intent;
    }


    @Test
    public void aTappedPushIsHandedToTheAppAndAnEmptyOneIsNot() {
        Application app = RuntimeEnvironment.getApplication();
        int before = shadowOf(app).getBroadcastIntents().size();

        ActivityController<ZZPushActivity> page =
                Robolectric.buildActivity(ZZPushActivity.class, tappedPush(app, "{\"url\":\"zljgo://home\"}")).setup();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(before + 1, sent.size());
        Intent push = sent.get(sent.size() - 1);
        assertEquals("com.dortefen.ralsavex.push.common", push.getAction());
        ZZPushMessage message = push.getParcelableExtra("push_value");
        assertEquals("{\"url\":\"zljgo://home\"}", message.getContent());
        assertEquals(16777216, push.getIntExtra("push_ext_channel", 0));
        page.pause();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(page.get().isFinishing());

        Robolectric.buildActivity(ZZPushActivity.class, tappedPush(app, "")).setup();
        assertEquals(before + 1, shadowOf(app).getBroadcastIntents().size());
    }
}
