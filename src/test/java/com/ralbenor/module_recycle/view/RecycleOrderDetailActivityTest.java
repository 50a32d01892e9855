package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertEquals;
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

import java.util.List;

import backend.BackendServer;

/**
 * A recycle order's detail, opened by its route: it asks the backend for the order and shows its
 * state (the progress text and, for a mailed phone, where to send it).
 */
@RunWith(AppTestRunner.class)
public class RecycleOrderDetailActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheOrdersStateFromTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/recycle/orderDetail")
                .withString("extra_re_order_no", "R1001")
                .navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleOrderDetailActivity activity =
                Robolectric.buildActivity(RecycleOrderDetailActivity.class, intent).setup().get();
        Screens.settle(3000);

        List<BackendServer.Request> sent = BackendServer.requests();
        BackendServer.Request last = sent.get(sent.size() - 1);
        assertEquals("/order/rec_order_detail", last.path);
        assertTrue(last.query, last.query.contains("re_order_no=R1001"));
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("等待您寄出手机"));
        assertTrue(texts, texts.contains("深圳市南山区科技园1号"));
    }
}
