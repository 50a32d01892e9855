package com.ralbenor.hdphone.mvp.view.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoOtherGroup;
import com.ralbenor.hdphone.mvp.view.personal.UsefulListActivity;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralsavex.zpm.ZPMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The comment and like messages pages as their zljgo links open them for a signed-in user, with the
 * lists of the backend stand-in (the comments page's list is EvaluateCommentListFragment).
 */
@RunWith(AppTestRunner.class)
public class CommentHomeActivityTest {

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        ZPMManager.INSTANCE.init(app, false, null);
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\",\"user_id\":\"10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        BackendServer.clearRequests();
    }

    @After
    public void signOut() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoHelper.setLogout();
    }

    @Test
    public void theLinkOpensTheRepliesToTheUsersReviews() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new ZLJGoOtherGroup.RouteCaseOtherCommentHome().routeByUrl(from, "zljgo://other/comment_home");
        Intent opened = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(CommentHomeActivity.class.getName(), opened.getComponent().getClassName());

        CommentHomeActivity page = Robolectric.buildActivity(CommentHomeActivity.class, opened).setup().get();
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("屏幕成色很好"), 8000);
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("机友小李") && shown.contains("iPhone 13 128G"));
        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/message/get_review_comment_list")));
    }

    @Test
    public void theLikesLinkOpensTheLikesOfReviewsAndAnswers() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new ZLJGoOtherGroup.RouteCaseOtherUsefulList().routeByUrl(from, "zljgo://other/useful_list");
        Intent opened = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(UsefulListActivity.class.getName(), opened.getComponent().getClassName());

        UsefulListActivity page = Robolectric.buildActivity(UsefulListActivity.class, opened).setup().get();
        Screens.settleUntil(() -> Screens.texts(page.getWindow().getDecorView()).contains("电池健康度很高"), 8000);
        String shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("机友小王") && shown.contains("支持无线充电吗"));
    }
}
