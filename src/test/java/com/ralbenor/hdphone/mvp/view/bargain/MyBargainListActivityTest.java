package com.ralbenor.hdphone.mvp.view.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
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

import backend.BackendServer;

/**
 * My bargains as the bargain home opens it (signed in): the user's bargains from the backend
 * stand-in, each with its countdown and action; a tap opens the bargain's detail.
 */
@RunWith(AppTestRunner.class)
public class MyBargainListActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
        BackendServer.clearRequests();
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void listsMyBargainsAndOpensOne() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        MyBargainListActivity page = Robolectric.buildActivity(MyBargainListActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return Screens.texts(root).contains("iPhone 12 128G");
        }, 10000);

        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/bargain/my_list") && r.query != null && r.query.contains("page=1")));
        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("继续砍价") && texts.contains("后结束"));

        Shadows.shadowOf(app).clearNextStartedActivities();
        ((androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rv_data)).getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(BargainDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("J7001", next.getStringExtra("join_id"));
    }
}
