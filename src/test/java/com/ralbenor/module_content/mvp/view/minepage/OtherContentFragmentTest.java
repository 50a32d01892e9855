package com.ralbenor.module_content.mvp.view.minepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_content.mvp.view.minepage.fragment.OtherContentFragment;
import com.ralsavex.base.page.JumpingEntrancePublicActivity;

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
 * Another user's page, shown by the app's fragment entrance page with the user's id: it asks the
 * backend stand-in for the user's page head and shows the name, the counts and a tab per tag.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OtherContentFragmentTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheUserTheirCountsAndTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpingEntrancePublicActivity.class)
                .putExtra("jumping_intent_target", OtherContentFragment.class.getName())
                .putExtra("jumping_intent_ignore_login", true)
                .putExtra("user_id", "9001");
        JumpingEntrancePublicActivity page = Robolectric.buildActivity(JumpingEntrancePublicActivity.class, intent)
                .setup().get();
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(500);

        BackendServer.Request head = null;
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals("/api/author/personal_page_base")) {
                head = request;
            }
        }
        assertNotNull(BackendServer.requests().toString(), head);
        assertEquals("content.api.example", head.host);
        assertTrue(head.body, head.body.contains("user_id=9001"));
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("二手机达人") && shown.contains("2048") && shown.contains("128"));
        assertTrue(shown, shown.contains("发布") && shown.contains("赞过"));
    }
}
