package com.ralbenor.module_recycle.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_recycle.view.classify2.RecClassifyActivity;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The recycle classify page (`/recycle/classify`): the backend's categories become its tabs, and
 * the category asked for by the caller has its brands fetched.
 */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class RecClassifyActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
    }

    @After
    public void mockOff() {
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    @Test
    public void showsTheCategoriesAsTabsAndFetchesTheChosenOnesBrands() {
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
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
