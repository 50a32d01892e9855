package com.ralbenor.module_content.mvp.view.minepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.view.home.dialog.AttentDialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

/**
 * A user's content page, opened as the content lists open it (by intent with the user's id): the
 * head shows the user from the backend stand-in, a tab a page for each of the user's tags, and a
 * tab whose list is empty says so; a signed-in user who follows the page's user mutually is asked
 * before unfollowing.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MineContentPageActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheUserTheirTabsAndAnEmptyTab() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MineContentPageActivity.class).putExtra("user_id", "9001");
        MineContentPageActivity page = Robolectric.buildActivity(MineContentPageActivity.class, intent)
                .setup().get();
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(1500);

        BackendServer.Request head = Screens.asked("/api/author/personal_page_base");
        assertNotNull(BackendServer.requests().toString(), head);
        assertEquals("content.api.example", head.host);
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("二手机达人"));
        assertTrue(shown, shown.contains("发布") && shown.contains("赞过"));
        assertNotNull(BackendServer.requests().toString(), Screens.asked("/api/author/personal_page_tag_list"));
        assertTrue(shown, shown.contains("TA还没有发布过任何内容"));
    }

    @Test
    public void aMutualFollowIsAskedBeforeUnfollowing() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        Intent intent = new Intent(app, MineContentPageActivity.class).putExtra("user_id", "9002");
        MineContentPageActivity page = Robolectric.buildActivity(MineContentPageActivity.class, intent)
                .setup().get();
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("互关的机友"), 5000);

        page.findViewById(R.id.attention_view).performClick();
        Screens.settle(500);

        assertNull(BackendServer.requests().toString(), Screens.asked("/api/focus/focus"));
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof AttentDialog);
    }
}
