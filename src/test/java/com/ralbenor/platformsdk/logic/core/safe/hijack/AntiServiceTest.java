package com.ralbenor.platformsdk.logic.core.safe.hijack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app-in-front watch: started, it runs in the foreground, reports the front app's name and polls until it is destroyed. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class AntiServiceTest {

    @Test
    public void startedItReportsTheAppInFrontUntilDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app.getPackageName(), "Front");
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(front));
        String label = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();

        ServiceController<AntiService> controller = Robolectric.buildService(AntiService.class).create().startCommand(0, 1);
        AntiService service = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(19901008, Shadows.shadowOf(service).getLastForegroundNotificationId());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.endsWith("handleMessage: " + label)));
        assertTrue(service.timeoutHandler.hasMessages(0));

        controller.destroy();
        ShadowLooper.idleMainLooper(service.intervalMs, TimeUnit.MILLISECONDS);
        assertFalse(service.timeoutHandler.hasMessages(0));
    }
}
