package com.ralbenor.hdphone.mvp.view.luckdraw;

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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The lucky draw: the home's product tab lists the draws from the backend stand-in, and the
 * confirm page refuses to pay before an address is chosen.
 */
@RunWith(AppTestRunner.class)
public class LuckDrawHomeActivityTest {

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
    public void homeShowsTheDrawProducts() {
        Application app = RuntimeEnvironment.getApplication();
        LuckDrawHomeActivity page = Robolectric.buildActivity(LuckDrawHomeActivity.class,
                new Intent(app, LuckDrawHomeActivity.class)).setup().get();
        View root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("iPhone 12 64G 黑色"), 10000);
        String texts = Screens.texts(root);

        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(r ->
                r.path.endsWith("/api/luckydraw/product_list") && r.query != null && r.query.contains("page=1")));
        assertTrue(texts, texts.contains("iPhone 12 64G 黑色") && texts.contains("仅剩3天"));
    }

    @Test
    public void payWithoutAnAddressAsksForOne() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LuckDrawSureOrderActivity.class)
                .putExtra("extra_activity_id", "3001").putExtra("extra_group_type", "1");
        LuckDrawSureOrderActivity page = Robolectric.buildActivity(LuckDrawSureOrderActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("iPhone 12 64G 黑色"), 10000);
        assertTrue(Screens.texts(root), Screens.texts(root).contains("iPhone 12 64G 黑色"));

        root.findViewById(com.ralbenor.hdphone.R.id.tv_pay).performClick();
        Screens.settle(500);

        String told = Screens.texts(ShadowToast.getLatestToast().getView());
        assertTrue(told, told.contains("请选择地址"));
        assertTrue(BackendServer.requests().stream().noneMatch(r -> r.path.endsWith("/api/luckydraw/pay")));
    }
}
