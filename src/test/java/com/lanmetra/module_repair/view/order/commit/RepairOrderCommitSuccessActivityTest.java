package com.lanmetra.module_repair.view.order.commit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.lanmetra.module_repair.common.RepairParamsConstants;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The order success page as a created order opens it (its route with the order number): the
 * backend stand-in's visit time, tips and service steps for that order.
 */
@RunWith(AppTestRunner.class)
public class RepairOrderCommitSuccessActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheCreatedOrdersVisit() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/repair/act/commitOrderSuccess")
                .withString(RepairParamsConstants.Companion.getOrderNoKey(), "R20261214001")
                .navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RepairOrderCommitSuccessActivity page =
                Robolectric.buildActivity(RepairOrderCommitSuccessActivity.class, intent).setup().get();
        Screens.settle(1500);

        String texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts, texts.contains("12月15日 10:00-12:00") && texts.contains("工程师上门"));
        boolean asked = false;
        for (BackendServer.Request r : BackendServer.requests()) {
            asked |= r.path.equals("/v1/order/success_order") && r.query != null && r.query.contains("R20261214001");
        }
        assertTrue(BackendServer.requests().toString(), asked);
    }
}
