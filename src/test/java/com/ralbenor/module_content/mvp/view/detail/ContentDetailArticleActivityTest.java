package com.ralbenor.module_content.mvp.view.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/**
 * An article's page, opened by its route with the article id the content lists pass: the author from the
 * detail answer in the title bar, the article's comments below it; a comment sent with nothing
 * written is refused.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContentDetailArticleActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheArticleAndItsComments() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/content/detail/articleActivity").withString("extra_article_id", "80001")
                .navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        ContentDetailArticleActivity page = Robolectric.buildActivity(ContentDetailArticleActivity.class, intent)
                .setup().get();
        Screens.settle(2000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.settle(1500);

        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("二手机达人"));
        assertTrue(shown, shown.contains("电池健康度怎么看？"));

        page.findViewById(com.ralbenor.module_content.R.id.tv_send).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg);
        assertEquals("请输入评论", toast.getText().toString());
    }

    @Test
    public void theShareSheetsCollectSendsTheCollectRequest() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        ZLJRouter.getInstance().build("/content/detail/articleActivity").withString("extra_article_id", "80001")
                .navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        ContentDetailArticleActivity page = Robolectric.buildActivity(ContentDetailArticleActivity.class, intent)
                .setup().get();
        Screens.settle(2000);

        page.findViewById(com.ralbenor.module_content.R.id.iv_share).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        BackendServer.clearRequests();
        ShadowDialog.getLatestDialog().findViewById(com.ralbenor.module_content.R.id.fl_collect).performClick();
        Screens.settle(1000);

        BackendServer.Request collect = Screens.asked("/api/favour/favour");
        assertNotNull(BackendServer.requests().toString(), collect);
        assertTrue(collect.toString(), collect.body.contains("action=2") && collect.body.contains("article_id=80001"));
    }
}
