package com.ralbenor.hdphone.mvp.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The search result relay as the classify pages open it by route: it hands the search's extras on
 * to the V3 result page and closes.
 */
@RunWith(AppTestRunner.class)
public class ProductSearchResultActivityTest {

    @Before
    public void runStartTasks() {
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void handsTheSearchOnToTheResultPage() {
        Application app = RuntimeEnvironment.getApplication();
        ZLJRouter.getInstance().build("/shopping/product/search/result/activity")
                .withString("extra_type_id", "1").withString("extra_brand_id", "7")
                .withString("extra_title", "手机").navigateFrom(app);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ProductSearchResultActivity.class.getName(), opened.getComponent().getClassName());

        ProductSearchResultActivity relay = Robolectric.buildActivity(ProductSearchResultActivity.class, opened).setup().get();
        Intent result = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ProductSearchResultV3Activity.class.getName(), result.getComponent().getClassName());
        assertEquals("7", result.getStringExtra("extra_brand_id"));
        assertEquals("手机", result.getStringExtra("extra_title"));
        assertTrue(relay.isFinishing());
    }
}
