package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_recycle.view.classify2.RecClassifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;

/**
 * The recycle classify page (`/recycle/classify`): the backend's categories become its tabs, and
 * the category asked for by the caller has its brands fetched.
 */
@RunWith(AppTestRunner.class)
public class RecClassifyActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheCategoriesAsTabsAndFetchesTheChosenOnesBrands() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/recycle/classify")
                .withString("extra_category_id", "2")
                .navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RecClassifyActivity activity =
                Robolectric.buildActivity(RecClassifyActivity.class, intent).setup().get();
        Screens.settle(3000);

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("手机"));
        assertTrue(texts, texts.contains("平板"));
        boolean askedBrands = false;
        for (BackendServer.Request r : BackendServer.requests()) {
            if (r.path.equals("/evaluate/get_brand") && r.query != null && r.query.contains("category_id=2")) askedBrands = true;
        }
        assertTrue("the chosen category's brands were not asked for", askedBrands);
    }
}
