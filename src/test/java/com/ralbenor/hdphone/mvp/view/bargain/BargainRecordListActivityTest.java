package com.ralbenor.hdphone.mvp.view.bargain;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The bargain record list as the bargain detail pages open it (by class, with the join id): the
 * helpers who knocked the price down, from the backend stand-in.
 */
@RunWith(AppTestRunner.class)
public class BargainRecordListActivityTest {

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
    public void showsTheHelpersOfTheJoin() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BargainRecordListActivity.class).putExtra("extra_join_id", "J7001");
        BargainRecordListActivity page = Robolectric.buildActivity(BargainRecordListActivity.class, intent).setup().get();
        Screens.settle(2000);
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Screens.settle(200);

        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/bargain/record_list") && r.query != null
                        && r.query.contains("join_id=J7001") && r.query.contains("page=1")));
        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("小明") && texts.contains("-¥12.50") && texts.contains("阿华"));
    }
}
