package com.ralbenor.module_content.mvp.view.topicpage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_content.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;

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
 * articles; a signed-in user's tap on the follow button asks to follow the topic.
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

    @Test
    public void aSignedInUsersTapFollowsTheTopic() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        Intent intent = new Intent(app, TopicpageActivity.class).putExtra("topic_id", "801");
        TopicpageActivity page = Robolectric.buildActivity(TopicpageActivity.class, intent)
                .setup().get();
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("#二手机选购"), 5000);

        page.findViewById(R.id.top_attention).performClick();
        Screens.settle(500);

        BackendServer.Request follow = Screens.asked("/api/focus/topic_collection");
        assertNotNull(BackendServer.requests().toString(), follow);
        assertTrue(follow.toString(), String.valueOf(follow.query).contains("status=1"));
    }

    @Test
    public void theTitleHugsItsTextSoTheDescriptionStaysInTheHead() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TopicpageActivity.class).putExtra("topic_id", "801");
        TopicpageActivity page = Robolectric.buildActivity(TopicpageActivity.class, intent)
                .setup().get();
        Screens.settleUntil(() -> Screens.shownWithText(page.getWindow().getDecorView(), "#二手机选购") != null, 5000);

        View head = page.findViewById(R.id.topicpage_top);
        View title = page.findViewById(R.id.topicpage_title);
        View desc = page.findViewById(R.id.topicpage_attr);
        String sizes = "head " + head.getHeight() + ", title " + title.getTop() + ".." + title.getBottom()
                + ", description " + desc.getTop() + ".." + desc.getBottom();
        assertTrue(sizes, desc.getBottom() <= head.getHeight());
    }
}
