package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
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

/**
 * The coupon list, as the shop's link 169 opens it: its buy tab ({@link CouponHistoryFragment})
 * lists the stand-in's coupons of `api/coupon/list`.
 */
@RunWith(AppTestRunner.class)
public class CouponHistoryActivityTest {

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
    }

    @Test
    public void listsTheCoupons() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new ZLJGoShopGroup.RouteCaseCouponHistory().routeByUrl(from, "");
        Intent opened = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(CouponHistoryActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(CouponHistoryActivity.class, opened).setup().get();
        Screens.settle(2500);
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone专享券"));
    }
}
