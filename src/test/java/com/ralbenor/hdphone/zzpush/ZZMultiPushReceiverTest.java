package com.ralbenor.hdphone.zzpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.push.MessageHandleService;
import com.ralsavex.module.push.core.ZZPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Queue;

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

    /** A pass-through push that came without its message is skipped by the push service. */
    @Test
    public void aPassThroughPushWithoutItsMessageIsSkipped() {
        Application app = RuntimeEnvironment.getApplication();
        Queue<?> jobs = ReflectionHelpers.getStaticField(MessageHandleService.class, "jobs");
        jobs.clear();
        Intent push = new Intent("com.dortefen.ralsavex.push.common").setPackage(app.getPackageName())
                .putExtra("push_type", 0).putExtra("push_action", 3);
        new ZZMultiPushReceiver().onReceive(app, push);

        MessageHandleService service = Robolectric.buildService(MessageHandleService.class).create().get();
        // What the service's worker thread does with the start request.
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent(app, MessageHandleService.class)));
        assertTrue(jobs.isEmpty());
    }
}
