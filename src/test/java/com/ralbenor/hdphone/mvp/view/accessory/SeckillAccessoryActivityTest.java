package com.ralbenor.hdphone.mvp.view.accessory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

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

import backend.BackendServer;

/** The seckill accessory page as its zljgo link (type 38) opens it: the sku's detail from the backend stand-in. */
@RunWith(AppTestRunner.class)
public class SeckillAccessoryActivityTest {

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
    public void theLinkShowsTheSkuOfTheActivity() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=38&content="
                + Uri.encode("{\"skuId\":\"70001\",\"activityId\":\"5001\"}"), page);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(SeckillAccessoryActivity.class.getName(), opened.getComponent().getClassName());

        SeckillAccessoryActivity accessory = Robolectric.buildActivity(SeckillAccessoryActivity.class, opened).setup().get();
        Screens.settle(1500);

        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.endsWith("/api/panic/pat_detail")).findFirst().get();
        assertTrue(sent.query, sent.query.contains("sku_id=70001") && sent.query.contains("activity_id=5001"));
        String texts = Screens.texts(accessory.getWindow().getDecorView());
        assertTrue(texts, texts.contains("20W 快充头") && texts.contains("立即抢购"));
    }
}
