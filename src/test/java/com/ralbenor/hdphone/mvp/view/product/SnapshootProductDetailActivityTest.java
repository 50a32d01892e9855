package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGoShopGroup;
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
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The order snapshot as the shop link 168 opens it (route "/shopping/product/snapshootDetail",
 * with the order number): the product as it was ordered and its questions, from the stand-in.
 */
@RunWith(AppTestRunner.class)
public class SnapshootProductDetailActivityTest {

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
    public void showsTheProductAsOrdered() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoShopGroup.RouteCaseShopOrderShoot().routeByUrl(app, "{\"orderId\":\"O30001\"}");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SnapshootProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        SnapshootProductDetailActivity page = Robolectric.buildActivity(SnapshootProductDetailActivity.class, intent).setup().get();
        Screens.settle(2000);

        assertTrue(BackendServer.requests().stream().anyMatch(r -> r.path.endsWith("/api/order/order_snapshot")
                && r.query != null && r.query.contains("order_no=O30001")));
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("国行 95新") && texts.contains("2999"));
    }

    /**
     * A snapshot with product photos shows them in its banner: two photos make three pages with
     * the lead-in copy.
     */
    @Test
    public void showsTheProductPhotosInTheBanner() {
        Application app = RuntimeEnvironment.getApplication();
        new ZLJGoShopGroup.RouteCaseShopOrderShoot().routeByUrl(app, "{\"orderId\":\"O30002\"}");
        SnapshootProductDetailActivity page = Robolectric.buildActivity(SnapshootProductDetailActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.settle(2000);

        ViewPager banner = page.findViewById(R.id.guide_viewPager);
        assertTrue(banner.getAdapter() != null && banner.getAdapter().getCount() >= 3);
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("2999"));
    }
}
