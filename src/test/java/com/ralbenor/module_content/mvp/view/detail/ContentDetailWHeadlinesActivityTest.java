package com.ralbenor.module_content.mvp.view.detail;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A short post's page, opened by its route (the trailing space is the route's, as every caller
 * writes it) with the post's id: its title and author from the detail answer, its comments below.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContentDetailWHeadlinesActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsThePostAndItsComments() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/content/detail/wHeadlinesActivity ").withString("extra_article_id", "80001")
                .navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        ContentDetailWHeadlinesActivity page = Robolectric.buildActivity(ContentDetailWHeadlinesActivity.class, intent)
                .setup().get();
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(1500);

        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("三分钟看懂二手机验机") && shown.contains("二手机达人"));
        assertTrue(shown, shown.contains("电池健康度怎么看？"));
    }
}
