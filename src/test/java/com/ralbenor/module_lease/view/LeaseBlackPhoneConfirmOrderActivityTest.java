package com.ralbenor.module_lease.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.view.activity.LeaseBlackPhoneConfirmOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The black card drop-box order page by its route, as the drop box opens it with the picked boxes:
 * the order's devices come from the backend; ordering before the terms are ticked is refused.
 */
@RunWith(AppTestRunner.class)
public class LeaseBlackPhoneConfirmOrderActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheBoxesDevicesAndWantsTheTermsTicked() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/lease/black/phone/confirm").withString("selectedBoxIds", "B1").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        LeaseBlackPhoneConfirmOrderActivity page =
                Robolectric.buildActivity(LeaseBlackPhoneConfirmOrderActivity.class, intent).setup().get();
        Screens.settle(3000);

        assertTrue(BackendServer.requests().toString(), BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/api/order/new_order_confirm") && r.body.contains("box_ids=B1")));
        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 12 64G 黑色"));

        page.findViewById(R.id.tv_confirm).performClick();
        Screens.settle(500);
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        String told = Screens.texts(toast.getView());
        assertTrue(told, told.contains("请阅读并勾选同意服务协议"));
        assertTrue(BackendServer.requests().stream().noneMatch(r -> r.path.equals("/api/order/create_order")));
    }

    @Test
    public void pickUpOnlyBoxesOrderForPickUp() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/lease/black/phone/confirm").withString("selectedBoxIds", "B2").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        LeaseBlackPhoneConfirmOrderActivity page =
                Robolectric.buildActivity(LeaseBlackPhoneConfirmOrderActivity.class, intent).setup().get();
        Screens.settle(3000);

        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        page.findViewById(R.id.tv_confirm).performClick();
        Screens.settle(1000);
        assertTrue("a pick-up-only order is not sent for pick-up: " + BackendServer.requests(),
                BackendServer.requests().stream().anyMatch(r -> r.path.equals("/api/order/create_order")
                        && r.body.contains("box_ids=B2") && r.body.contains("bz_type=2")));
    }
}
