package com.ralbenor.liveplayermodule.mvp.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * The live transfer page asks the backend where to go, opens that address and closes itself.
 */
@RunWith(AppTestRunner.class)
public class TransferLiveLivePlayActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void opensTheRoomItIsSentToAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        TransferLiveLivePlayActivity page = Robolectric.buildActivity(TransferLiveLivePlayActivity.class,
                new Intent(app, TransferLiveLivePlayActivity.class)).setup().get();
        Screens.settle(1500);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.toString(), String.valueOf(next.getExtras()).contains("room_id=501"));
        assertTrue(page.isFinishing());
    }
}
