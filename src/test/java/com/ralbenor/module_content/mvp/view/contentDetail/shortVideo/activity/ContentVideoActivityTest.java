package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import backend.BackendServer;

/**
 * A short video's page, opened with the extras the content lists pass: the video list comes from
 * the backend stand-in and the page shows the first video's author and title.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContentVideoActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheVideoFromTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ContentVideoActivity.class)
                .putExtra("extra_article_id", "80001").putExtra("extra_video_can_slide", false);
        ContentVideoActivity page = Robolectric.buildActivity(ContentVideoActivity.class, intent)
                .setup().get();
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(1500);

        BackendServer.Request detail = Screens.asked("/api/article/static/detail");
        assertNotNull(BackendServer.requests().toString(), detail);
        assertTrue(detail.toString(), String.valueOf(detail.query).contains("80001"));
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("二手机达人"));
    }

    @Test
    public void takesAResultAfterItIsRecreated() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ContentVideoActivity.class)
                .putExtra("extra_article_id", "80001").putExtra("extra_video_can_slide", false);
        ActivityController<ContentVideoActivity> controller =
                Robolectric.buildActivity(ContentVideoActivity.class, intent).setup();
        Screens.settle(2000);
        // A rotation: the pager shows the restored video fragment, not the one the new
        // activity creates.
        controller.recreate();
        Screens.settle(1500);

        ContentVideoActivity page = controller.get();
        page.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertFalse("the page closed after the result", page.isFinishing());
    }

    @Test
    public void aTopicWithoutItsColourIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        // detail@80002.json: the video's one topic comes without bg_color
        Intent intent = new Intent(app, ContentVideoActivity.class)
                .putExtra("extra_article_id", "80002").putExtra("extra_video_can_slide", false);
        ContentVideoActivity page = Robolectric.buildActivity(ContentVideoActivity.class, intent)
                .setup().get();
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(1500);

        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("#换电池"));
    }
}
