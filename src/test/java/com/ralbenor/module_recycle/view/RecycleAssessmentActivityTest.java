package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.view.assessment.RecycleAssessmentActivity;
import com.ralbenor.module_recycle.view.assessment.RecycleAssessmentFragmentV3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The evaluation page (`/recycle/assessment`): the backend's A/B answer picks the page variant (here
 * the third), which asks for the model's evaluation items and shows the model in its title.
 */
@RunWith(AppTestRunner.class)
public class RecycleAssessmentActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheVariantTheBackendPicksWithTheModelsItems() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/recycle/assessment")
                .withString("extra_model_id", "M1")
                .withString("extra_brand_id", "B1")
                .navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleAssessmentActivity activity =
                Robolectric.buildActivity(RecycleAssessmentActivity.class, intent).setup().get();
        Screens.settle(3000);

        boolean askedVariant = false;
        boolean askedItems = false;
        for (BackendServer.Request r : BackendServer.requests()) {
            if (r.path.equals("/recycle/jqa/eva_ab") && r.query.contains("model_id=M1")) askedVariant = true;
            if (r.path.equals("/evaluate/property_list") && r.query.contains("model_id=M1")) askedItems = true;
        }
        assertTrue("the variant was not asked for", askedVariant);
        assertTrue("the items were not asked for", askedItems);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_assessment)
                instanceof RecycleAssessmentFragmentV3);
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("iPhone 13 估价信息"));
    }

    @Test
    public void backLeavesThePageWhenTheVariantRequestFails() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/recycle/assessment")
                .withString("extra_model_id", "M-NOAB")
                .withString("extra_brand_id", "B1")
                .navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecycleAssessmentActivity activity =
                Robolectric.buildActivity(RecycleAssessmentActivity.class, intent).setup().get();
        Screens.settleUntil(() -> BackendServer.requests().stream()
                .anyMatch(r -> r.path.equals("/recycle/jqa/eva_ab") && r.query.contains("model_id=M-NOAB")), 3000);
        Screens.settle(1000);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.frame_assessment));

        activity.onBackPressed();
        assertTrue("back does not leave the page", activity.isFinishing());
    }
}
