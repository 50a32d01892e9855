package com.ralbenor.platformsdk.logic.core.safe.hijack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.util.Logger2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app-in-front watch: started, it runs in the foreground, reports the front app's name and polls until it is destroyed. */
@RunWith(AppTestRunner.class)
public class AntiServiceTest {

    private static final String[] LOGGER_STATE = {"minLevel", "showThreadInfo", "globalTag"};
    private final Object[] loggerWas = new Object[LOGGER_STATE.length];

    /** The service only logs what it finds; the app's start may have turned the log off (a release start), so the test turns it on and back. */
    @Before
    public void pastTheSplashWithTheLogOn() throws ReflectiveOperationException {
        Splash.agreed();
        for (int i = 0; i < LOGGER_STATE.length; i++) {
            Field f = Logger2.class.getDeclaredField(LOGGER_STATE[i]);
            f.setAccessible(true);
            loggerWas[i] = f.get(null);
        }
        Logger2.init(Log.VERBOSE, false, null);
    }

    @After
    public void logBack() throws ReflectiveOperationException {
        for (int i = 0; i < LOGGER_STATE.length; i++) {
            Field f = Logger2.class.getDeclaredField(LOGGER_STATE[i]);
            f.setAccessible(true);
            f.set(null, loggerWas[i]);
        }
    }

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
