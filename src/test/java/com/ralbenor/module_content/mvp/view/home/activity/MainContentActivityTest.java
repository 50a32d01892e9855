package com.ralbenor.module_content.mvp.view.home.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_content.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

import backend.BackendServer;

/**
 * The content home as a page of its own: it shows the channels from the backend stand-in, and
 * its back button, which the home shows only here, closes the page.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainContentActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheChannelsAndGoesBack() {
        MainContentActivity page = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(1500);

        boolean asked = false;
        for (BackendServer.Request request : BackendServer.requests()) {
            asked |= request.path.equals("/api/homepage/head_channel");
        }
        assertTrue(BackendServer.requests().toString(), asked);
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("推荐") && shown.contains("评测"));
        View back = page.findViewById(R.id.iv_back);
        assertNotNull(back);
        assertTrue(back.getVisibility() == View.VISIBLE);
        back.performClick();
        assertTrue(page.isFinishing());
    }
}
