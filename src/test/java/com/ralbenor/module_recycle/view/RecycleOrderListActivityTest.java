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
 * The user's recycle orders, opened by their route: the status tabs come from the backend, and each
 * tab lists the orders of its status.
 */
@RunWith(AppTestRunner.class)
public class RecycleOrderListActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheStatusTabsAndTheOrdersFromTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/recycle/orderList").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleOrderListActivity activity =
                Robolectric.buildActivity(RecycleOrderListActivity.class, intent).setup().get();
        Screens.settle(4000);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("全部"));
        assertTrue(texts, texts.contains("iPhone 13 128G"));
        boolean listAsked = false;
        for (BackendServer.Request r : BackendServer.requests()) {
            if ("/order/rec_order_list".equals(r.path) && r.query.contains("status_type=0")) {
                listAsked = true;
            }
        }
        assertTrue("the first tab's orders are not asked for", listAsked);
    }
}
