package com.lanmetra.module_repair.view.classify;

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
 * The repair model classify page, opened by its route: the category tabs come from the repair
 * backend, the first category's brands fill the left column and the first brand's models the
 * right one, each asked for with the id chosen before it.
 */
@RunWith(AppTestRunner.class)
public class RepairClassifyActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsTheCategoriesThenTheFirstBrandsModels() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/repair/act/classify").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        RepairClassifyActivity activity =
                Robolectric.buildActivity(RepairClassifyActivity.class, intent).setup().get();
        Screens.settle(3000);
        Screens.layOut(activity.getWindow().getDecorView());
        Screens.settle(3000);
        Screens.layOut(activity.getWindow().getDecorView());

        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("平板"));
        assertTrue(texts, texts.contains("苹果"));
        assertTrue(texts, texts.contains("iPhone 13"));
        BackendServer.Request brands = Screens.asked("/v1/brand/get_list");
        assertNotNull(BackendServer.requests().toString(), brands);
        assertTrue(brands.query, brands.query.contains("category_id=1"));
        BackendServer.Request models = Screens.asked("/v1/model/get_list");
        assertNotNull(BackendServer.requests().toString(), models);
        assertTrue(models.query, models.query.contains("brand_id=11"));
    }
}
