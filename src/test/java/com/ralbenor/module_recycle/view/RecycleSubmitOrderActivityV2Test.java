package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.common.RecycleHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Submit order V2 (`/recycle/commit3`), opened as the evaluation pages open it (RecycleHelper with
 * the order A/B value "3"): it asks the backend for the model's offer and shows it, and refuses to
 * submit while the recycle terms are not agreed to.
 */
@RunWith(AppTestRunner.class)
public class RecycleSubmitOrderActivityV2Test {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheOfferAndRefusesToSubmitWithoutTheTerms() {
        Base2Activity evaluation = Robolectric.buildActivity(Base2Activity.class).setup().get();
        RecycleHelper.INSTANCE.startSubmitOrder(evaluation, "3", "M1", "B1", "", "2300", "0", false, null, null);
        Intent intent = Shadows.shadowOf(evaluation).getNextStartedActivity();
        assertNotNull("no page opened", intent);
        RecycleSubmitOrderActivityV2 activity =
                Robolectric.buildActivity(RecycleSubmitOrderActivityV2.class, intent).setup().get();
        Screens.settle(3000);

        BackendServer.Request detail = null;
        for (BackendServer.Request r : BackendServer.requests()) {
            if (r.path.equals("/order/confirm_detail")) detail = r;
        }
        assertNotNull("the offer was not asked for", detail);
        assertTrue(detail.body, detail.body.contains("model_id=M1"));
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 13 128G"));
        assertTrue(texts, texts.contains("提交领钱 320元"));

        activity.findViewById(R.id.rtv_submit_btn).performClick();
        Screens.settle(600);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("你未同意回收条款"));
        for (BackendServer.Request r : BackendServer.requests()) {
            assertTrue("an order went out", !r.path.equals("/order/confirm_reorder"));
        }
    }
}
