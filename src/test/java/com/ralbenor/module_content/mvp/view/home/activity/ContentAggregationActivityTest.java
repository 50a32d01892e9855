package com.ralbenor.module_content.mvp.view.home.activity;

import static org.junit.Assert.assertEquals;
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
 * A model's content page, opened with the extras the zljgo content route passes: the head shows
 * the model from the backend stand-in, its channel tags, and the selected channel's articles.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContentAggregationActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheModelItsChannelsAndTheSelectedChannelsArticles() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ContentAggregationActivity.class)
                .putExtra("EXTRA_PRODUCT_ID", "5501").putExtra("extra_model_id", "3301");
        ContentAggregationActivity page = Robolectric.buildActivity(ContentAggregationActivity.class, intent)
                .setup().get();
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(1500);

        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("iPhone 13 专区") && shown.contains("iPhone 13 128G 国行"));
        assertTrue(shown, shown.contains("评测") && shown.contains("问答"));
        // The stream is asked for the channel the head marks selected.
        BackendServer.Request list = Screens.asked("/api/article/model/article_list");
        assertNotNull(BackendServer.requests().toString(), list);
        assertTrue(list.toString(), String.valueOf(list.query).contains("channel_id=11"));
        assertTrue(shown, shown.contains("iPhone 13 用了一年的真实感受"));
    }
}
