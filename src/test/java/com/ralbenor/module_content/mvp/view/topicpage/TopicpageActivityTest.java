package com.ralbenor.module_content.mvp.view.topicpage;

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
import org.robolectric.annotation.Config;

import java.time.Duration;

import backend.BackendServer;

/**
 * A topic's page, opened with the topic id the zljgo content route passes: the head shows the
 * topic from the backend stand-in with its counts, a tab per list head, and the first tab's
 * articles.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TopicpageActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheTopicItsTabsAndArticles() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TopicpageActivity.class).putExtra("topic_id", "801");
        TopicpageActivity page = Robolectric.buildActivity(TopicpageActivity.class, intent)
                .setup().get();
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(1500);

        BackendServer.Request info = Screens.asked("/api/topic/info");
        assertNotNull(BackendServer.requests().toString(), info);
        assertTrue(info.toString(), String.valueOf(info.query).contains("topic_id=801"));
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("#二手机选购") && shown.contains("12条讨论") && shown.contains("340人围观"));
        assertTrue(shown, shown.contains("最新") && shown.contains("热门"));
        assertNotNull(BackendServer.requests().toString(), Screens.asked("/api/article/article_list"));
        assertTrue(shown, shown.contains("验机时先看这三处"));
    }
}
