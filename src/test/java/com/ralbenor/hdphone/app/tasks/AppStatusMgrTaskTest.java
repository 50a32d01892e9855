package com.ralbenor.hdphone.app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralbenor.hdphone.mvp.view.customer.SelfServicesActivity;
import com.ralbenor.hdphone.mvp.view.main.NewMainActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * The status monitor that the start task registers: a process whose first screen is not the
 * launcher (restored by the system after it was killed) finishes that screen and starts again at
 * the launcher.
 */
@RunWith(AppTestRunner.class)
public class AppStatusMgrTaskTest {

    @Test
    public void aScreenOpenedBeforeTheLauncherSendsTheAppBackToIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The start runs its tasks once in the test JVM, for the first test's Application: the
        // task registers its monitor on this one (and marks this process as a restored one).
        new AppStatusMgrTask().run();
        Activity page = Robolectric.buildActivity(SelfServicesActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertTrue(page.isFinishing());
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
