package com.ralbenor.hdphone.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A tapped push notification: the push SDK's broadcast reaches the app's receiver (JPushNotificationReceiver), which opens the
 * transfer page; with no main page open, the transfer page starts it with the push's link.
 */
@RunWith(AppTestRunner.class)
public class JPushTransferActivityTest {

    @Test
    public void aTappedPushOpensTheMainPageWithItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"activity_link\":\"zljgo://web?url=x\"}");
        app.sendBroadcast(opened);
        Screens.settle(100);
        Intent transfer = shadowOf(app).getNextStartedActivity();
        assertEquals(JPushTransferActivity.class.getName(), transfer.getComponent().getClassName());

        JPushTransferActivity activity = Robolectric.buildActivity(JPushTransferActivity.class, transfer).create().get();
        // It starts the main page with the link only (see aLinkedPushStartsTheMainPageOnce).
        List<String> links = new ArrayList<>();
        for (Intent main; (main = shadowOf(activity).getNextStartedActivity()) != null; ) {
            links.add(main.getStringExtra("JPUSH_JUMP_URL"));
        }
        assertTrue(String.valueOf(links), links.contains("zljgo://web?url=x"));
    }

    @Test
    public void aLinkedPushStartsTheMainPageOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Intent transfer = new Intent(app, JPushTransferActivity.class)
                .putExtra("cn.jpush.android.EXTRA", "{\"activity_link\":\"zljgo://web?url=x\"}");
        JPushTransferActivity activity = Robolectric.buildActivity(JPushTransferActivity.class, transfer).create().get();
        List<String> links = new ArrayList<>();
        for (Intent main; (main = shadowOf(activity).getNextStartedActivity()) != null; ) {
            links.add(main.getStringExtra("JPUSH_JUMP_URL"));
        }
        assertEquals(String.valueOf(links), 1, links.size());
        assertEquals("zljgo://web?url=x", links.get(0));
    }
}
