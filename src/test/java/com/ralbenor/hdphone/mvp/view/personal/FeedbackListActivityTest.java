package com.ralbenor.hdphone.mvp.view.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoUserGroup;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.stream.Collectors;

import backend.BackendServer;

/**
 * The feedback history as the user link 123 opens it (route "/setting/feedback/list"): the signed-in
 * user's feedback and the staff's reply, from the stand-in.
 */
@RunWith(AppTestRunner.class)
public class FeedbackListActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), new LoginInfoBean());
    }

    @Test
    public void showsTheUsersFeedbackAndTheReply() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson(
                "{\"data\":{\"token\":\"T-10001\",\"mobile_phone\":\"13800000000\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        new ZLJGoUserGroup.RouteCaseUserFeedbackList().routeByUrl(app, null);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackListActivity.class.getName(), opened.getComponent().getClassName());

        FeedbackListActivity page = Robolectric.buildActivity(FeedbackListActivity.class, opened).setup().get();
        Screens.settleUntil(() -> Screens.texts(page.findViewById(R.id.recyclerView)).contains("快递三天还没到"), 5000);

        String texts = Screens.texts(page.findViewById(R.id.recyclerView));
        assertTrue(texts, texts.contains("物流问题") && texts.contains("已为您催促快递"));
    }

    @Test
    public void asksAgainForTheNextPageAfterItFailed() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-MORE\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        FeedbackListActivity page = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        Screens.settleUntil(() -> Screens.texts(page.findViewById(R.id.recyclerView)).contains("订单页字体再大一点"), 5000);

        // The stand-in fails page 2, so the second pull asks for page 2 again.
        for (int i = 0; i < 2; i++) {
            pullUp(page.findViewById(R.id.trl_refresh));
            Screens.settle(1500);
        }
        assertEquals(Arrays.asList("page=1", "page=2", "page=2"), BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("/api/feedback/opinion_list") && r.query.contains("token=T-MORE"))
                .map(r -> r.query.replaceAll(".*(page=\\d+).*", "$1")).collect(Collectors.toList()));
    }

    private static void pullUp(View layout) {
        long now = SystemClock.uptimeMillis();
        float[][] steps = {{MotionEvent.ACTION_DOWN, 800}, {MotionEvent.ACTION_MOVE, 770}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}};
        for (float[] step : steps) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], 100, step[1], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
