package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** The special seckill list as its zljgo link (type 52) opens it: the activity's products from the backend stand-in. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SpecialSpikeListActivityTest {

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
    public void theLinkListsTheProductsOfTheActivity() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=52&content="
                + Uri.encode("{\"activityId\":\"5001\"}"), page);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(SpecialSpikeListActivity.class.getName(), opened.getComponent().getClassName());

        SpecialSpikeListActivity list = Robolectric.buildActivity(SpecialSpikeListActivity.class, opened).setup().get();
        View root = list.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("iPhone 12 64G 黑色"), 5000);

        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/panic/product_list") && r.query != null && r.query.contains("activity_id=5001")));
        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("iPhone 12 64G 黑色"));
    }

    /** A session whose answer holds no product list still shows its banner and countdown rows. */
    @Test
    public void aSessionWithoutProductsStillShowsItsCountdown() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=52&content="
                + Uri.encode("{\"activityId\":\"5003\"}"), page);
        Intent opened = shadowOf(page).getNextStartedActivity();
        SpecialSpikeListActivity list = Robolectric.buildActivity(SpecialSpikeListActivity.class, opened).setup().get();
        View root = list.getWindow().getDecorView();
        Screens.settleUntil(() -> BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/panic/product_list")), 5000);
        Screens.settle(500);

        String texts = Screens.texts(Screens.layOut(root));
        assertTrue(texts, texts.contains("后结束") && !texts.contains("网络连接失败"));
    }
}
