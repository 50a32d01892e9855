package com.ralbenor.hdphone.mvp.view.bargain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * A bargain's detail as my bargains and the home open it (by class, with the bargain and join
 * ids): the product, the price cut so far and its helpers from the backend stand-in; buying before
 * the first target is cut shows what is still to cut and opens nothing.
 */
@RunWith(AppTestRunner.class)
public class BargainDetailActivityTest {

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
    public void showsTheBargainAndAsksForMoreCutsBeforeBuying() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        Intent intent = new Intent(app, BargainDetailActivity.class)
                .putExtra("bargain_id", "B501").putExtra("join_id", "J7001");
        BargainDetailActivity page = Robolectric.buildActivity(BargainDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(root).contains("小明"), 10000);

        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/bargain/detail") && r.query != null
                        && r.query.contains("bargain_id=B501") && r.query.contains("join_id=J7001")));
        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("iPhone 12 128G") && texts.contains("2人砍价")
                && texts.contains("-¥40.00") && texts.contains("我要购买"));

        Shadows.shadowOf(app).clearNextStartedActivities();
        root.findViewById(R.id.tv_bottom_action).performClick();
        Screens.settle(300);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("再砍40元就可以购买哦~", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_detail)).getText().toString());
    }
}
