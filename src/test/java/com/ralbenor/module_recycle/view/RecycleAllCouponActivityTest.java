package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The user's recycle coupons (`/recycle/couponList`, opened by the web pages and the zljgo rec
 * group): the backend's coupon states become tabs, and the first tab lists its coupons.
 */
@RunWith(AppTestRunner.class)
public class RecycleAllCouponActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheCouponTabsAndTheFirstTabsCoupons() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/recycle/couponList").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleAllCouponActivity activity =
                Robolectric.buildActivity(RecycleAllCouponActivity.class, intent).setup().get();
        Screens.settle(3000);

        boolean listAsked = false;
        for (BackendServer.Request r : BackendServer.requests()) {
            if (r.path.equals("/user/my_coupon") && r.query.contains("status=0")) listAsked = true;
        }
        assertTrue("the first tab's coupons were not asked for", listAsked);
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("未使用"));
        assertTrue(texts, texts.contains("已使用"));
        assertTrue(texts, texts.contains("回收加价券"));
    }
}
