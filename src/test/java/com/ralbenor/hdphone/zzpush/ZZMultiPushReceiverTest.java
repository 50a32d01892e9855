package com.ralbenor.hdphone.zzpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.push.core.ZZPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The push channels broadcast each message as push.common: the app's receiver takes it, and a
 * tapped notification opens the main page with the message's link.
 */
@RunWith(AppTestRunner.class)
public class ZZMultiPushReceiverTest {

    @Test
    public void aTappedNotificationOpensTheMainPageWithItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.dortefen.ralsavex.push.common").setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(push, 0);
        assertEquals(1, receivers.size());
        assertEquals(ZZMultiPushReceiver.class.getName(), receivers.get(0).activityInfo.name);

        ZZPushMessage message = new ZZPushMessage(1);
        message.setBiz("biz-1");
        message.setContent("{\"content\":\"{\\\"url\\\":\\\"zljgo://choiceness/hot_action\\\",\\\"pushid\\\":\\\"p1\\\"}\"}");
        new ZZMultiPushReceiver().onNotificationMessageClicked(app, message);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Intent main = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("no page opened", main);
        assertEquals("zljgo://choiceness/hot_action", main.getStringExtra("JPUSH_JUMP_URL"));
    }
}
