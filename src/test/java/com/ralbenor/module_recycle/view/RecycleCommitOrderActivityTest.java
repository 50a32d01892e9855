package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_recycle.R;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The recycle submit page (`/recycle/commit`, which the web pages open through the zljgo rec
 * group): the model's offer from the backend, and no order while the courier pickup has no
 * address.
 */
@RunWith(AppTestRunner.class)
public class RecycleCommitOrderActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheOfferAndAsksForAnAddressBeforeOrdering() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/recycle/commit")
                .withString("extra_brand_id", "B1")
                .withString("extra_model_id", "M1")
                .withString("extra_max_price", "2300")
                .navigateFrom(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleCommitOrderActivity activity =
                Robolectric.buildActivity(RecycleCommitOrderActivity.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 13 128G"));
        assertTrue(texts, texts.contains("300元"));

        activity.findViewById(R.id.tv_commit_order).performClick();
        Screens.settle(600);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请选择上门取件地址"));
        for (BackendServer.Request r : BackendServer.requests()) {
            assertFalse("an order went out", r.path.equals("/order/confirm_reorder"));
        }
    }
}
