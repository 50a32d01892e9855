package com.lanmetra.module_repair.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmetra.module_repair.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;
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
 * A repair order's detail, opened by its route with the order number as the order list opens it:
 * the status card with the progress steps (the reached ones white) and the visit time, the model
 * with its repair items and total, and the order's buttons.
 */
@RunWith(AppTestRunner.class)
public class RepairOrderDetailActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        Screens.settle(200);
    }

    @Test
    public void showsTheOrderFromTheBackend() {
        Application app = RuntimeEnvironment.getApplication();
        // The repair orders are a signed-in user's: the requests carry the user's token.
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        ARouter.getInstance().build("/repair/act/orderDetail").withString("extra_order_no", "R1001").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RepairOrderDetailActivity activity =
                Robolectric.buildActivity(RepairOrderDetailActivity.class, intent).setup().get();
        Screens.settle(3000);
        layOut(activity.getWindow().getDecorView());

        View decor = activity.getWindow().getDecorView();
        String texts = Screens.texts(decor);
        assertTrue(texts, texts.contains("等待工程师上门"));
        assertTrue(texts, texts.contains("2026-12-15 14:00-16:00"));
        assertTrue(texts, texts.contains("屏幕碎裂"));
        assertTrue(texts, texts.contains("128G 国行"));
        assertTrue(texts, texts.contains("取消订单"));
        // The steps the order has reached are drawn white, the ones still ahead grey.
        assertEquals(Color.WHITE, ((TextView) decor.findViewWithTag("200")).getCurrentTextColor());
        assertEquals(Color.parseColor("#80EEEEEE"), ((TextView) decor.findViewWithTag("300")).getCurrentTextColor());
        BackendServer.Request asked = null;
        for (BackendServer.Request r : BackendServer.requests()) {
            if ("/v1/order/order_info".equals(r.path)) {
                asked = r;
            }
        }
        assertNotNull(BackendServer.requests().toString(), asked);
        assertTrue(asked.query, asked.query.contains("order_no=R1001"));
        assertTrue(asked.query, asked.query.contains("token=T-10001"));
    }

    @Test
    public void theServiceIconOpensWhenTheOrderDoesNotLoad() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson("{\"data\":{\"token\":\"T-10001\"}}", LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
        // The backend refuses order R404, so no order detail reaches the screen.
        ARouter.getInstance().build("/repair/act/orderDetail").withString("extra_order_no", "R404").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RepairOrderDetailActivity activity =
                Robolectric.buildActivity(RepairOrderDetailActivity.class, intent).setup().get();
        Screens.settle(3000);
        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream().anyMatch(
                r -> "/v1/order/order_info".equals(r.path) && String.valueOf(r.query).contains("order_no=R404")));
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // only what the tap opens counts below
        }

        activity.findViewById(R.id.detail_iv_kefu).performClick();
        Screens.settle(500);
        assertNotNull("the customer-service icon opens nothing", Shadows.shadowOf(app).getNextStartedActivity());
    }
}
